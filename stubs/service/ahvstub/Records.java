// Part of the web-service stand-in (see Service): patients, their health records, the employer's
// record search with its pickers, record details, deletion, attachments and record activities.
package ahvstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Records {
	private Records() {
	}

	static void register(Service s) {
		s.method("GetAHVPatientList", q -> {
			// the patients that have a record made or shared by the signed-in user
			String search = q.getOrDefault("searchtext", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> patient : s.table("user")) {
				if ("a".equals(patient.get("cregtype")) && visible(s, patient.get("id"), q.get("userid"))
						&& name(patient).toLowerCase().contains(search)) {
					Map<String, String> r = new LinkedHashMap<>();
					r.put("PatientId", patient.get("id"));
					r.put("PatientName", name(patient));
					r.put("UserName", patient.get("username"));
					r.put("iLocationId", patient.get("id"));
					r.put("vLocationDesc", patient.get("country"));
					r.put("City", patient.get("city"));
					r.put("address", patient.get("address"));
					r.put("Age", patient.get("age"));
					rows.add(r);
				}
			}
			sort(rows, "PatientName", q.get("sortstatus"));
			return Service.page(rows, q, "PatientId", "PatientName", "UserName", "iLocationId", "vLocationDesc", "City",
					"address", "Age");
		});
		s.method("GetAHVPatientInfo", q -> {
			Map<String, String> patient = s.find("user", "id", q.get("patientid"));
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> record : byDate(records(s, q.get("patientid"), null))) {
				rows.add(recordRow(s, record));
			}
			if (patient == null || rows.isEmpty()) {
				return Service.message("No Record Found");
			}
			Map<String, String> head = new LinkedHashMap<>();
			head.put("Name", name(patient));
			head.put("address", patient.get("address"));
			head.put("City", patient.get("city"));
			head.put("State", patient.get("state"));
			head.put("Country", patient.get("country"));
			head.put("Zip", patient.get("zip"));
			head.put("vPhoneHome", patient.get("phonehome"));
			head.put("vPhoneMobile", patient.get("phonemobile"));
			head.put("vPhoneWork", patient.get("phonework"));
			return Service.page(numbered(rows), q, head, "srno", "DateofRecord", "vRecordDesc", "vRecordSubDesc",
					"vorganizationname", "FileCount", "iUserRecordId", "vRecordTitle", "vOwnerUser", "ProviderId");
		});
		s.method("GetAHVPatientAllMedicalRecordList", q -> medicalList(s, q, null));
		s.method("GetAHVPatientMedicalReportsList", q -> medicalList(s, q, q.get("irecordid")));
		s.method("GetEmployeeHealthRecordsList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			String title = q.getOrDefault("recordtitlesearch", "").toLowerCase();
			Date start = date(q.get("startdate")), end = date(q.get("enddate"));
			for (Map<String, String> record : s.table("record")) {
				Map<String, String> employee = s.find("user", "id", record.get("patient"));
				Date when = date(record.get("date"));
				if (!q.get("userid").equals(employee.get("employer"))
						|| !matches(q.get("employeesearch"), employee.get("id"))
						|| !matches(q.get("departmentsearch"), employee.get("dept"))
						|| !matches(q.get("recordtypesearch"), record.get("type"))
						|| !record.get("title").toLowerCase().contains(title)
						|| (start != null && when.before(start)) || (end != null && when.after(end))) {
					continue;
				}
				Map<String, String> r = new LinkedHashMap<>();
				r.put("DateOfRecord", record.get("date"));
				r.put("EmpName", name(employee));
				r.put("DeptName", s.find("department", "id", employee.get("dept")).get("name"));
				r.put("vRecordSubDesc", s.find("recordtype", "id", record.get("type")).get("desc"));
				r.put("vRecordTitle", record.get("title"));
				r.put("filecount", record.get("file").isEmpty() ? "" : "1");
				r.put("iuserrecordid", record.get("id"));
				r.put("vOwnerUser", s.find("user", "id", record.get("owner")).get("username"));
				rows.add(r);
			}
			rows.sort(Comparator.comparing(r -> date(r.get("DateOfRecord"))));
			if ("desc".equalsIgnoreCase(q.get("sortstatus"))) {
				Collections.reverse(rows);
			}
			return Service.page(rows, q, "DateOfRecord", "EmpName", "DeptName", "vRecordSubDesc", "vRecordTitle", "filecount",
					"iuserrecordid", "vOwnerUser");
		});
		s.method("GetEmployeeForSearch", q -> picker(s, q, "user", q.get("employeename"), "Employee", "iUserId"));
		s.method("GetDepartmentForSearch", q -> picker(s, q, "department", q.get("department"), "Department", "Dept_Id"));
		s.method("GetRecordTypeForSearch", q -> picker(s, q, "recordtype", q.get("recordtype"), "TypeofRecord", "irecordsubid"));
		s.method("GetAHVView", q -> view(s, q, true));
		s.method("GetAHVActivityView", q -> view(s, q, false));
		s.method("DeleteRecords", q -> {
			Map<String, String> record = s.find("record", "id", q.get("userrecordid"));
			if (record == null || !record.get("owner").equals(q.get("userid"))) {
				return Service.message("You can not delete this record as it is not created by you.");
			}
			s.table("record").remove(record);
			// the record's activities keep showing its patient and title
			for (Map<String, String> activity : s.table("activity")) {
				if (activity.get("record").equals(record.get("id"))) {
					activity.put("patientname", name(s.find("user", "id", record.get("patient"))));
					activity.put("title", record.get("title"));
				}
			}
			return Service.message("Record deleted successfully.");
		});
		s.method("GetAHVAttachment", q -> {
			Map<String, String> record = s.find("record", "id", q.get("iuserrecordid"));
			if (record == null || record.get("file").isEmpty()) {
				return Service.message("No attachment found.");
			}
			Map<String, String> file = s.find("file", "name", record.get("file"));
			return Service.row(Map.of("vFileName", file.get("name"), "vDocument_Type", file.get("type"), "iDocument_Bin",
					file.get("data")), "vFileName", "vDocument_Type", "iDocument_Bin");
		});
		s.method("GetRecordActivityList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> activity : s.table("activity")) {
				if (activity.get("record").equals(q.get("userrecordid"))) {
					rows.add(activityRow(s, activity));
				}
			}
			if ("desc".equalsIgnoreCase(q.get("sortstatus"))) {
				Collections.reverse(rows);
			}
			return Service.page(numbered(rows), q, ACTIVITY_FIELDS);
		});
		s.method("GetAHVActivityList", q -> {
			// what the user did on records, and what was done on the user's own records
			String user = q.get("loginuserid");
			String search = q.getOrDefault("searchtext", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> activity : s.table("activity")) {
				Map<String, String> record = s.find("record", "id", activity.get("record"));
				if (!activity.get("user").equals(user) && (record == null || !record.get("patient").equals(user))) {
					continue;
				}
				Map<String, String> r = activityRow(s, activity);
				String shown = String.join("|", r.get("Provider_Name"), r.get("Patient_Name"), r.get("Activity_Type"),
						r.get("Record_Title")).toLowerCase();
				if (shown.contains(search)) {
					rows.add(r);
				}
			}
			if ("desc".equalsIgnoreCase(q.get("sortstatus"))) {
				Collections.reverse(rows);
			}
			return Service.page(numbered(rows), q, ACTIVITY_FIELDS);
		});
		s.method("GetAHVActivityEmailView", q -> {
			Map<String, String> mail = s.find("mail", "id", q.get("activityid"));
			if (mail == null) {
				return Service.message("No Record Found");
			}
			Map<String, String> r = new LinkedHashMap<>();
			r.put("toemail", mail.get("to"));
			r.put("cc", mail.get("cc"));
			r.put("bcc", mail.get("bcc"));
			r.put("subject", mail.get("subject"));
			r.put("comment", mail.get("text"));
			return Service.row(r, "toemail", "cc", "bcc", "subject", "comment");
		});
	}

	static final String[] ACTIVITY_FIELDS = { "srno", "Activity_Id", "iUserRecordId", "Activity_User_Id", "Activity_Date",
			"Activity_Type", "Provider_Name", "Patient_Name", "Record_Title", "Attachment_Name" };

	static String name(Map<String, String> user) {
		return (user.get("first") + " " + user.get("last")).trim();
	}

	/** Whether the user made a record of the patient, a record was shared with the user, or the user is the patient. */
	static boolean visible(Service s, String patient, String user) {
		for (Map<String, String> record : records(s, patient, null)) {
			if (record.get("owner").equals(user) || s.find("share", "key", record.get("id") + "/" + user) != null) {
				return true;
			}
		}
		return patient.equals(user);
	}

	/** The patient's records, of one category or all. */
	static List<Map<String, String>> records(Service s, String patient, String category) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> record : s.table("record")) {
			if (record.get("patient").equals(patient) && (category == null || category.equals(record.get("category")))) {
				rows.add(record);
			}
		}
		return rows;
	}

	static List<Map<String, String>> byDate(List<Map<String, String>> records) {
		records.sort(Comparator.comparing((Map<String, String> r) -> date(r.get("date"))).reversed());
		return records;
	}

	private static Map<String, String> recordRow(Service s, Map<String, String> record) {
		Map<String, String> owner = s.find("user", "id", record.get("owner"));
		Map<String, String> r = new LinkedHashMap<>();
		r.put("DateofRecord", record.get("date"));
		r.put("vRecordDesc", s.find("category", "id", record.get("category")).get("desc"));
		r.put("vRecordSubDesc", s.find("recordtype", "id", record.get("type")).get("desc"));
		r.put("vorganizationname", owner.get("org").isEmpty() ? name(owner) : owner.get("org"));
		r.put("FileCount", record.get("file").isEmpty() ? "0" : "1");
		r.put("iUserRecordId", record.get("id"));
		r.put("vRecordTitle", record.get("title"));
		r.put("vOwnerUser", owner.get("username"));
		r.put("ProviderId", owner.get("id"));
		return r;
	}

	private static String medicalList(Service s, Map<String, String> q, String category) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> record : byDate(records(s, q.get("loginuserid"), category))) {
			Map<String, String> r = recordRow(s, record);
			r.put("cActive", "1".equals(record.get("active")) ? "Active" : "Inactive");
			rows.add(r);
		}
		return Service.page(rows, q, "DateofRecord", "vRecordTitle", "vOwnerUser", "cActive", "FileCount", "iUserRecordId");
	}

	/**
	 * Rows whose name holds the typed text, for a typeahead popup; of the users, the employees. The
	 * requests name no employer: a signed-in employer is offered its own employees and departments only.
	 */
	private static String picker(Service s, Map<String, String> q, String table, String typed, String nameElement,
			String idElement) {
		List<Map<String, String>> rows = new ArrayList<>();
		String prefix = typed == null ? "" : typed.toLowerCase();
		Map<String, String> asker = s.find("user", "id", q.get("_user"));
		String employer = asker != null && "k".equals(asker.get("cregtype")) ? asker.get("id") : null;
		for (Map<String, String> row : s.table(table)) {
			String shown = row.containsKey("name") ? row.get("name") : row.containsKey("desc") ? row.get("desc") : name(row);
			String owner = row.get("employer");
			boolean offered = owner == null ? !"user".equals(table) : employer == null || employer.equals(owner);
			if (offered && shown.toLowerCase().contains(prefix)) {
				rows.add(Map.of(nameElement, shown, idElement, row.get("id")));
			}
		}
		if (rows.isEmpty()) {
			return Service.message("No Record Found");
		}
		return Service.rows(rows, nameElement, idElement);
	}

	/** A record's details; a view by the signed-in user is kept as an activity of the record. */
	private static String view(Service s, Map<String, String> q, boolean keep) {
		Map<String, String> record = s.find("record", "id", q.get("userrecordid"));
		if (record == null) {
			return Service.message("This record is deleted.");
		}
		if (keep) {
			activity(s, record.get("id"), q.get("loginuserid"), "View", "");
		}
		Map<String, String> patient = s.find("user", "id", record.get("patient"));
		Map<String, String> owner = s.find("user", "id", record.get("owner"));
		Map<String, String> r = new LinkedHashMap<>();
		r.put("DateofRecord", record.get("date"));
		r.put("UserName", patient.get("username"));
		r.put("vRecordSubDesc", s.find("recordtype", "id", record.get("type")).get("desc"));
		r.put("vRecordDesc", s.find("category", "id", record.get("category")).get("desc"));
		r.put("vOrganizationName", owner.get("org"));
		r.put("Attachment_Count", record.get("file").isEmpty() ? "0" : "1");
		r.put("Record_Title", record.get("title"));
		r.put("Name", name(patient));
		r.put("DoctorName", record.get("doctor"));
		r.put("vRecordRemark1", record.get("remark"));
		return Service.row(r, r.keySet().toArray(new String[0]));
	}

	/** Keeps a view, note or e-mail done on a record. */
	static Map<String, String> activity(Service s, String record, String user, String type, String ref) {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("id", s.nextId("activity"));
		a.put("record", record);
		a.put("user", user);
		a.put("type", type);
		a.put("ref", ref);
		a.put("date", new SimpleDateFormat("M/d/yyyy h:mm a").format(new Date()));
		s.table("activity").add(a);
		return a;
	}

	static Map<String, String> activityRow(Service s, Map<String, String> activity) {
		Map<String, String> record = s.find("record", "id", activity.get("record"));
		Map<String, String> user = s.find("user", "id", activity.get("user"));
		Map<String, String> r = new LinkedHashMap<>();
		r.put("Activity_Id", activity.get("ref").isEmpty() ? activity.get("id") : activity.get("ref"));
		r.put("iUserRecordId", activity.get("record"));
		r.put("Activity_User_Id", activity.get("user"));
		r.put("Activity_Date", activity.get("date"));
		r.put("Activity_Type", activity.get("type"));
		r.put("Provider_Name", user == null ? "" : user.get("org").isEmpty() ? name(user) : user.get("org"));
		r.put("Patient_Name", record == null ? activity.get("patientname") : name(s.find("user", "id", record.get("patient"))));
		r.put("Record_Title", record == null ? activity.get("title") : record.get("title"));
		r.put("Attachment_Name", record == null ? "" : record.get("file"));
		return r;
	}

	static List<Map<String, String>> numbered(List<Map<String, String>> rows) {
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("srno", String.valueOf(i + 1));
		}
		return rows;
	}

	/** Whether a filter is unset or names this value. */
	static boolean matches(String wanted, String value) {
		return wanted == null || wanted.isEmpty() || wanted.equals(value);
	}

	static void sort(List<Map<String, String>> rows, String field, String status) {
		rows.sort(Comparator.comparing((Map<String, String> r) -> r.get(field).toLowerCase()));
		if ("desc".equalsIgnoreCase(status)) {
			Collections.reverse(rows);
		}
	}

	/** A M/D/YYYY date (a time after it is left out); null for none. */
	static Date date(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		try {
			return new SimpleDateFormat("M/d/yyyy").parse(text.trim());
		} catch (java.text.ParseException e) {
			return null;
		}
	}
}
