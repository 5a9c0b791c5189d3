// Part of the web-service stand-in (see Service): profiles, countries, trusted contacts, trustees
// and a patient's medical-profile entries.
package ahvstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Patients {
	private Patients() {
	}

	/** Profile elements and the user fields that hold them. */
	static final String[][] PROFILE = { { "FirstName", "first" }, { "MiddleName", "middle" }, { "LastName", "last" },
			{ "Email", "email" }, { "SecondaryEmail", "email2" }, { "HomePhone", "phonehome" }, { "MobilePhone", "phonemobile" },
			{ "WorkPhone", "phonework" }, { "WorkPhoneFax", "faxwork" }, { "HomePhoneFax", "faxhome" }, { "Address", "address" },
			{ "State", "state" }, { "City", "city" }, { "Zip", "zip" }, { "UserName", "username" }, { "DateOfBirth", "dob" },
			{ "Sex", "sex" }, { "BloodGroup", "blood" }, { "Height", "height" }, { "HeightUnitType", "heightunit" },
			{ "Weight", "weight" }, { "WeightUnitType", "weightunit" }, { "PIN", "pin" }, { "PAN", "pan" }, { "SSN", "ssn" },
			{ "UserPhoto", "photo" }, { "Status", "status" }, { "HealthRemarks", "remarks" }, { "Allergies", "allergies" },
			{ "OrganizationName", "org" }, { "RegType", "regtype" } };

	/** Query names of EditUserProfileInfo and the user fields they set. */
	static final String[][] EDIT = { { "fname", "first" }, { "mname", "middle" }, { "lname", "last" }, { "email", "email" },
			{ "secondaryemail", "email2" }, { "username", "username" }, { "workphone", "phonework" },
			{ "workphonefax", "faxwork" }, { "homephone", "phonehome" }, { "homephonefax", "faxhome" },
			{ "mobilephone", "phonemobile" }, { "address", "address" }, { "state", "state" }, { "city", "city" },
			{ "zip", "zip" }, { "dob", "dob" }, { "sex", "sex" }, { "bloodgroup", "blood" }, { "height", "height" },
			{ "heightunittype", "heightunit" }, { "weight", "weight" }, { "weightunittype", "weightunit" },
			{ "healthremarks", "remarks" }, { "allergies", "allergies" }, { "pin", "pin" }, { "ssn", "ssn" },
			{ "organizationname", "org" } };

	static void register(Service s) {
		s.method("GetProfileInfo", q -> {
			Map<String, String> user = s.find("user", "id", q.get("userid"));
			if (user == null) {
				return Service.message("No Record Found");
			}
			Map<String, String> r = new LinkedHashMap<>();
			for (String[] p : PROFILE) {
				r.put(p[0], user.getOrDefault(p[1], ""));
			}
			Map<String, String> country = s.find("country", "name", user.get("country"));
			r.put("LocationID", country == null ? "0" : country.get("id"));
			return Service.row(r, r.keySet().toArray(new String[0]));
		});
		s.method("GetCountry", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> c : s.table("country")) {
				rows.add(Map.of("LocationID", c.get("id"), "LocationDesc", c.get("name")));
			}
			return Service.rows(rows, "LocationID", "LocationDesc");
		});
		s.method("EditUserProfileInfo", q -> {
			Map<String, String> user = s.find("user", "id", q.get("userid"));
			if (user == null) {
				return Service.message("No Record Found");
			}
			for (String[] e : EDIT) {
				if (q.containsKey(e[0])) {
					user.put(e[1], q.get(e[0]));
				}
			}
			Map<String, String> country = s.find("country", "id", q.get("locationid"));
			if (country != null) {
				user.put("country", country.get("name"));
			}
			return Service.message("Profile updated successfully.");
		});
		s.method("GetTrustedContactList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> c : s.table("contact")) {
				if (c.get("owner").equals(q.get("userid"))) {
					Map<String, String> u = s.find("user", "id", c.get("contact"));
					Map<String, String> r = new LinkedHashMap<>();
					r.put("UserContactID", c.get("id"));
					r.put("Name", Records.name(u));
					r.put("Email", u.get("email"));
					r.put("City", u.get("city"));
					r.put("State", u.get("state"));
					r.put("HomePhone", u.get("phonehome"));
					r.put("WorkPhone", u.get("phonework"));
					r.put("MobilePhone", u.get("phonemobile"));
					rows.add(r);
				}
			}
			Records.sort(rows, "Name", q.get("sortstatus"));
			return Service.page(rows, q, "UserContactID", "Name", "Email", "City", "State", "HomePhone", "WorkPhone",
					"MobilePhone");
		});
		s.method("SearchTrustedContacts", q -> {
			String text = q.getOrDefault("searchtext", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				String shown = (u.get("username") + " " + Records.name(u)).toLowerCase();
				if ("a".equals(u.get("cregtype")) && !u.get("id").equals(q.get("loginid")) && shown.contains(text)
						&& contact(s, q.get("loginid"), u.get("id")) == null && rows.size() < 100) {
					Map<String, String> r = new LinkedHashMap<>();
					r.put("UserID", u.get("id"));
					r.put("UserName", u.get("username"));
					r.put("FirstName", u.get("first"));
					r.put("LastName", u.get("last"));
					r.put("City", u.get("city"));
					r.put("LocationDescription", u.get("country"));
					rows.add(r);
				}
			}
			if (rows.isEmpty()) {
				return Service.message("No Record Found");
			}
			return Service.rows(rows, "UserID", "UserName", "FirstName", "LastName", "City", "LocationDescription");
		});
		s.method("SaveTrustedContact", q -> {
			Map<String, String> u = s.find("user", "id", q.get("userid"));
			if (u == null || !u.get("username").equals(q.get("name"))) {
				return Service.message("Please select a contact.");
			}
			if (contact(s, q.get("sessionuserid"), u.get("id")) != null) {
				return Service.message("This contact is already in your trusted contacts.");
			}
			Map<String, String> c = new LinkedHashMap<>();
			c.put("id", s.nextId("contact"));
			c.put("owner", q.get("sessionuserid"));
			c.put("contact", u.get("id"));
			s.table("contact").add(c);
			return Service.message("Trusted contact saved successfully.");
		});
		s.method("DeleteTrustedContact", q -> {
			Map<String, String> c = s.find("contact", "id", q.get("contactid"));
			if (c == null) {
				return Service.message("No Record Found");
			}
			s.table("contact").remove(c);
			return Service.message("Trusted contact deleted successfully.");
		});
		s.method("GetTrusteeList", q -> {
			Map<String, String> me = s.find("user", "username", q.get("username"));
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> c : s.table("contact")) {
				if (me != null && c.get("contact").equals(me.get("id"))) {
					Map<String, String> u = s.find("user", "id", c.get("owner"));
					Map<String, String> r = new LinkedHashMap<>();
					r.put("ContactID", u.get("id"));
					r.put("ContactName", Records.name(u));
					r.put("ContactEmail", u.get("email"));
					r.put("City", u.get("city"));
					r.put("State", u.get("state"));
					r.put("ContactHomePhone", u.get("phonehome"));
					r.put("ContactWorkPhone", u.get("phonework"));
					r.put("ContactMobile", u.get("phonemobile"));
					rows.add(r);
				}
			}
			Records.sort(rows, "ContactName", q.get("sortstatus"));
			return Service.page(rows, q, "ContactID", "ContactName", "ContactEmail", "City", "State", "ContactHomePhone",
					"ContactWorkPhone", "ContactMobile");
		});
		s.method("GetPatientMedicalProfileList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> entry : Profiles.entries(s, q, "employee", q.get("userid"))) {
				rows.add(Profiles.row(s, entry));
			}
			return Service.page(Records.numbered(rows), q, "srno", "iuserrecordid", "Name", "Dept_Name", "Status", "DueDate",
					"vrecordsubdesc", "CompletionDate", "jobtitle", "value", "ClinicName", "AppointmentDate", "Frequency",
					"AppointmentTime");
		});
	}

	static Map<String, String> contact(Service s, String owner, String contact) {
		for (Map<String, String> c : s.table("contact")) {
			if (c.get("owner").equals(owner) && c.get("contact").equals(contact)) {
				return c;
			}
		}
		return null;
	}
}
