// Part of the web-service stand-in (see Service): user accounts (a clinic's staff, an employer's
// employees), employer and examination pickers, and the clinics' appointment schedule.
package ahvstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Clinic {
	private Clinic() {
	}

	static final String[] ROLES = { "", "Admin", "Doctor", "Nurse", "Other", "Pathologist", "Radiologist", "Assistant",
			"Department Admin", "Viewer" };

	static void register(Service s) {
		s.method("GetAHVUserAccounts", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				if (q.get("userid").equals(u.get("clinic"))) {
					Map<String, String> r = new LinkedHashMap<>();
					r.put("UserId", u.get("id"));
					r.put("Name", Records.name(u));
					r.put("UserName", u.get("username"));
					r.put("Role", ROLES[Service.number(u.get("role"), 7)]);
					r.put("Email", u.get("email"));
					r.put("Phone", u.get("phonework"));
					r.put("Status", "1".equals(u.get("active")) ? "Enabled" : "Disabled");
					rows.add(r);
				}
			}
			Records.sort(rows, "Name", q.get("sortstatus"));
			for (int i = 0; i < rows.size(); i++) {
				rows.get(i).put("SrNo", String.valueOf(i + 1));
			}
			return Service.page(rows, q, "SrNo", "Name", "UserName", "Role", "Email", "Phone", "Status", "UserId");
		});
		s.method("GetFinalUserName", q -> {
			String base = (q.getOrDefault("firstname", "").trim().isEmpty() ? ""
					: q.get("firstname").trim().substring(0, 1)) + q.getOrDefault("lastname", "").trim().replace(" ", "");
			base = base.toLowerCase();
			String name = base;
			for (int i = 1; s.find("user", "username", name) != null; i++) {
				name = base + i;
			}
			return Service.row(Map.of("Username", name), "Username");
		});
		s.method("AddEditAHVUserAccounts", q -> {
			Map<String, String> u = s.find("user", "id", q.get("userid"));
			if (u == null) {
				if (q.getOrDefault("username", "").isEmpty() || s.find("user", "username", q.get("username")) != null) {
					return Service.message("This username is already taken.");
				}
				Map<String, String> login = s.find("user", "id", q.get("loginuserid"));
				u = new LinkedHashMap<>();
				u.put("id", s.nextId("user"));
				u.put("key", login.get("key"));
				u.put("org", login.get("org"));
				u.put("active", "1");
				u.put("expired", "0");
				if ("k".equalsIgnoreCase(q.get("cregtype"))) {
					u.put("cregtype", "a");
					u.put("regtype", "Patient");
					u.put("employer", login.get("id"));
				} else {
					u.put("cregtype", login.get("cregtype"));
					u.put("regtype", login.get("regtype"));
					u.put("clinic", login.get("id"));
				}
				s.table("user").add(u);
			}
			String[][] fields = { { "firstname", "first" }, { "middlename", "middle" }, { "lastname", "last" },
					{ "username", "username" }, { "password", "password" }, { "email", "email" }, { "secondaryemail", "email2" },
					{ "workphone", "phonework" }, { "homephone", "phonehome" }, { "mobilephone", "phonemobile" },
					{ "address", "address" }, { "state", "state" }, { "city", "city" }, { "zip", "zip" },
					{ "userrole", "role" }, { "employeeid", "employeeid" }, { "dept_id", "dept" }, { "deptadminfor", "adminfor" },
					{ "jobtitleid", "jobtitle" } };
			String protocol = u.get("jobtitle");
			for (String[] f : fields) {
				String v = q.get(f[0]);
				if (v != null && !(v.isEmpty() && f[1].equals("password"))) {
					u.put(f[1], v);
				}
			}
			Map<String, String> country = s.find("country", "id", q.get("locationid"));
			u.put("country", country == null ? u.getOrDefault("country", "") : country.get("name"));
			u.put("active", "Dis".equalsIgnoreCase(q.get("status")) ? "0" : "1");
			for (String key : new String[] { "first", "middle", "last", "email", "email2", "phonework", "phonehome", "phonemobile",
					"address", "state", "city", "zip", "dept", "role", "username", "password" }) {
				u.putIfAbsent(key, "");
			}
			if (!String.valueOf(protocol).equals(u.get("jobtitle"))) {
				u.put("duedate", q.getOrDefault("duedate", ""));
				Employer.assign(s, u.get("id"), u.get("jobtitle"), u.get("duedate"));
			}
			return Service.message("User saved successfully.");
		});
		s.method("GetSelectedUserInfo", q -> {
			Map<String, String> u = s.find("user", "id", q.get("userid"));
			if (u == null) {
				return Service.message("No Record Found");
			}
			Map<String, String> country = s.find("country", "name", u.get("country"));
			Map<String, String> r = new LinkedHashMap<>();
			r.put("Fname", u.get("first"));
			r.put("Mname", u.getOrDefault("middle", ""));
			r.put("Lname", u.get("last"));
			r.put("Email", u.get("email"));
			r.put("SecondaryEmail", u.getOrDefault("email2", ""));
			r.put("Status", "1".equals(u.get("active")) ? "Act" : "Dis");
			r.put("PhoneHome", u.get("phonehome"));
			r.put("PhoneMobile", u.get("phonemobile"));
			r.put("PhoneWork", u.get("phonework"));
			r.put("Address", u.get("address"));
			r.put("LocationID", country == null ? "0" : country.get("id"));
			r.put("State", u.get("state"));
			r.put("City", u.get("city"));
			r.put("Zip", u.get("zip"));
			r.put("UserName", u.get("username"));
			r.put("UserRole", u.get("role"));
			r.put("Password", u.get("password"));
			return Service.row(r, r.keySet().toArray(new String[0]));
		});
		s.method("GetEmployerForSearch", q -> {
			String name = q.getOrDefault("employername", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				if ("k".equals(u.get("cregtype")) && u.get("org").toLowerCase().contains(name)) {
					rows.add(Map.of("Employer", u.get("org"), "iUserId", u.get("id")));
				}
			}
			return rows.isEmpty() ? Service.message("No Record Found") : Service.rows(rows, "Employer", "iUserId");
		});
		s.method("GetDepartmentByEmployer", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> d : s.table("department")) {
				if (d.get("employer").equals(q.get("employerid"))) {
					rows.add(Map.of("Dept_Name", d.get("name"), "Dept_id", d.get("id")));
				}
			}
			return Service.rows(rows, "Dept_Name", "Dept_id");
		});
		s.method("GetEmployeeByEmployer", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				if (q.getOrDefault("employerid", "").equals(u.get("employer"))) {
					rows.add(Map.of("Employee", Records.name(u), "iuserid", u.get("id")));
				}
			}
			return Service.rows(rows, "Employee", "iuserid");
		});
		s.method("GetMedicalExamination", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> e : s.table("examination")) {
				rows.add(Map.of("Recordsubdesc", e.get("name"), "Recordsubid", e.get("id")));
			}
			return Service.rows(rows, "Recordsubdesc", "Recordsubid");
		});
		s.method("GetClinicScheduleList", q -> {
			String status = q.getOrDefault("status", "3");
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> e : s.table("medprofile")) {
				Map<String, String> r = Profiles.row(s, e);
				if (e.get("clinic").equals(q.get("userid")) && !"0".equals(e.get("status"))
						&& (status.equals("3") || status.isEmpty() || status.equals(e.get("status")))
						&& Records.matches(q.get("employeesearch"), e.get("employee"))
						&& Records.matches(q.get("employersearch"), r.get("EmployerId"))
						&& Profiles.within(e.get("appdate"), q.get("appstartdate"), q.get("appenddate"))) {
					rows.add(r);
				}
			}
			rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("Employer")).thenComparing(r -> Integer.valueOf(r.get("iuserrecordid"))));
			if ("desc".equalsIgnoreCase(q.get("sortstatus"))) {
				java.util.Collections.reverse(rows);
			}
			return Service.page(rows, q, "iuserrecordid", "EmpMedicalProtocolId", "Name", "Dept_Name", "Status", "DueDate",
					"vrecordsubdesc", "EmployerId", "Employeeid", "Employer", "AppointmentDate");
		});
		s.method("Schedule", q -> book(s, q, false));
		s.method("ReSchedule", q -> book(s, q, true));
	}

	static List<String> ids(String list) {
		List<String> ids = new ArrayList<>();
		for (String id : (list == null ? "" : list).split(",")) {
			if (!id.trim().isEmpty() && !id.trim().equals("null")) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	/**
	 * Books (or, for a reschedule, moves) the appointments of the chosen examinations for all the
	 * employer's employees (type 1), those of the chosen departments (2) or the chosen employees (4).
	 */
	static String book(Service s, Map<String, String> q, boolean move) {
		List<String> exams = ids(q.get("serviceid"));
		String type = q.getOrDefault("scheduletype", "1");
		List<String> depts = ids(q.get("departmentid")), people = ids(q.get("employeeid"));
		// the employer picked (a clinic's screen), or the employer signed in (its own screen)
		String employer = q.getOrDefault("employerid", q.get("_user"));
		if (exams.isEmpty() || Records.date(move ? q.get("newappointmentdate") : q.get("appointmentdate")) == null) {
			return Service.row(Map.of("Result", "Nothing to book"), "Result");
		}
		int booked = 0;
		for (Map<String, String> u : new ArrayList<>(s.table("user"))) {
			boolean chosen = type.equals("4") ? people.contains(u.get("id"))
					: type.equals("2") ? u.containsKey("employer") && depts.contains(u.get("dept"))
							: u.get("employer") != null && u.get("employer").equals(employer);
			if (!chosen) {
				continue;
			}
			for (String exam : exams) {
				booked += move ? moveOne(s, q, u.get("id"), exam) : bookOne(s, q, u.get("id"), exam);
			}
		}
		if (booked == 0) {
			return Service.row(Map.of("Result", "No appointment matched"), "Result");
		}
		return Service.message("Success");
	}

	private static int bookOne(Service s, Map<String, String> q, String employee, String exam) {
		Map<String, String> entry = null;
		for (Map<String, String> e : s.table("medprofile")) {
			if (e.get("employee").equals(employee) && e.get("exam").equals(exam) && e.get("status").equals("0")) {
				entry = e;
				break;
			}
		}
		if (entry == null) {
			entry = Profiles.add(s, employee, exam, "0", q.get("appointmentdate"), "Once");
		}
		entry.put("status", "2");
		entry.put("clinic", q.get("clinicid"));
		entry.put("appdate", q.get("appointmentdate"));
		entry.put("apptime", q.getOrDefault("appointmenttime", ""));
		return 1;
	}

	private static int moveOne(Service s, Map<String, String> q, String employee, String exam) {
		int moved = 0;
		for (Map<String, String> e : s.table("medprofile")) {
			if (e.get("employee").equals(employee) && e.get("exam").equals(exam) && e.get("status").equals("2")
					&& Records.date(e.get("appdate")).equals(Records.date(q.get("appointmentdate")))
					&& e.get("apptime").equals(q.get("appointmenttime"))) {
				e.put("appdate", q.get("newappointmentdate"));
				e.put("apptime", q.getOrDefault("newappointmenttime", ""));
				if (!q.getOrDefault("newclinicid", "").isEmpty()) {
					e.put("clinic", q.get("newclinicid"));
				}
				moved++;
			}
		}
		return moved;
	}
}
