// Part of the web-service stand-in (see Service): sign-in, password and username reminders,
// support mail, the record-category menu and password change.
package ahvstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SignIn {
	private SignIn() {
	}

	static void register(Service s) {
		s.method("AHVLogin", q -> {
			Map<String, String> user = s.find("user", "username", q.get("username"));
			if (user == null || !user.get("password").equals(q.get("password"))) {
				return Service.message("Username and password do not match.");
			}
			if (!user.get("key").equals(q.get("key"))) {
				return Service.message("Username, password and key do not match.");
			}
			if (!"1".equals(user.get("active"))) {
				return Service.message("Your Sample Care Account is not yet activated");
			}
			if ("1".equals(user.get("expired"))) {
				return Service.message("Trial duration expired.Contact support@samplecare.example");
			}
			q.put("_signin", user.get("id"));
			Map<String, String> r = new LinkedHashMap<>();
			r.put("UserId", user.get("id"));
			r.put("CregType", user.get("cregtype"));
			r.put("UserName", user.get("username"));
			r.put("OrganizationName", user.get("org"));
			r.put("RegType", user.get("regtype"));
			r.put("iUserRole", user.get("role"));
			r.put("Dept_id", user.get("dept"));
			return Service.row(r, "UserId", "CregType", "UserName", "OrganizationName", "RegType", "iUserRole", "Dept_id");
		});
		s.method("ForgotPassword", q -> {
			Map<String, String> user = s.find("user", "username", q.get("username"));
			if (user == null || !user.get("key").equals(q.get("key"))) {
				return Service.message("Username and key do not match.");
			}
			keep(s, user.get("email"), "Your password", "Your password is " + user.get("password"));
			return Service.message("Your password has been sent to your e-mail address.");
		});
		s.method("ForgotUserName", q -> {
			Map<String, String> user = s.find("user", "email", q.get("email"));
			if (user == null || !user.get("key").equals(q.get("key"))) {
				return Service.message("Email and key do not match.");
			}
			keep(s, user.get("email"), "Your username", "Your username is " + user.get("username"));
			return Service.message("Your username has been sent to your e-mail address.");
		});
		s.method("SupportLogin", q -> {
			if (s.find("user", "key", q.get("key")) == null) {
				return Service.message("Invalid key.");
			}
			return support(s, q);
		});
		s.method("Support", q -> support(s, q));
		s.method("GetAHVPatientOtherDetail", q -> {
			Map<String, String> user = s.find("user", "id", q.get("patientid"));
			if (user == null) {
				return Service.message("No Record Found");
			}
			return Service.row(Map.of("vEmail", user.get("email")), "vEmail");
		});
		s.method("GetPatientMenu", q -> {
			// the categories the user has records in, in category order
			TreeMap<Integer, Map<String, String>> menu = new TreeMap<>();
			for (Map<String, String> record : s.table("record")) {
				if (record.get("patient").equals(q.get("iuserid"))) {
					Map<String, String> category = s.find("category", "id", record.get("category"));
					menu.put(Integer.valueOf(category.get("id")),
							Map.of("vRecordDesc", category.get("desc"), "iRecordID", category.get("id")));
				}
			}
			if (menu.isEmpty()) {
				return Service.message("No Record Found");
			}
			return Service.rows(new ArrayList<>(menu.values()), "vRecordDesc", "iRecordID");
		});
		s.method("ChangePassword", q -> {
			Map<String, String> user = s.find("user", "id", q.get("userid"));
			if (user == null || !user.get("password").equals(q.get("currentpassword"))) {
				return Service.message("Current password is not correct.");
			}
			String password = q.getOrDefault("newpassword", "");
			if (password.isEmpty()) {
				return Service.message("Please enter new password.");
			}
			if (!password.equals(q.get("confirmpassword"))) {
				return Service.message("New password and Confirm password does not match");
			}
			user.put("password", password);
			return Service.message("Password Changed successfully.");
		});
	}

	private static String support(Service s, Map<String, String> q) {
		String from = q.getOrDefault("from", "");
		if (from.isEmpty() || q.getOrDefault("subject", "").isEmpty()) {
			return Service.message("Please enter from and subject.");
		}
		Map<String, String> mail = keep(s, "support@samplecare.example", q.get("subject"), q.getOrDefault("message", ""));
		mail.put("from", from);
		return Service.message("Your message has been sent to support.");
	}

	/** Mails are kept, never sent. */
	static Map<String, String> keep(Service s, String to, String subject, String text) {
		Map<String, String> mail = new LinkedHashMap<>();
		mail.put("id", s.nextId("mail"));
		mail.put("to", to);
		mail.put("subject", subject);
		mail.put("text", text);
		s.table("mail").add(mail);
		return mail;
	}

	static List<Map<String, String>> mails(Service s) {
		return s.table("mail");
	}
}
