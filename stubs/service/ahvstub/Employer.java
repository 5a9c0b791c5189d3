// Part of the web-service stand-in (see Service): an employer's employees, departments, medical
// protocols and the employees' medical profiles.
package ahvstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Employer {
	private Employer() {
	}

	static void register(Service s) {
		s.method("GetEmployeeList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				if (q.get("userid").equals(u.get("employer")) && Records.matches(q.get("employee"), u.get("id"))
						&& Records.matches(q.get("department"), u.get("dept"))) {
					Map<String, String> d = s.find("department", "id", u.get("dept"));
					Map<String, String> r = new LinkedHashMap<>();
					r.put("vFname", Records.name(u));
					r.put("Department", d == null ? "" : d.get("name"));
					r.put("vUserName", u.get("username"));
					r.put("Role", Clinic.ROLES[Service.number(u.get("role"), 9)]);
					r.put("MobilePhone", u.get("phonemobile"));
					r.put("vStatus", "1".equals(u.get("active")) ? "Enabled" : "Disabled");
					r.put("iUserId", u.get("id"));
					r.put("JobTitleId", u.getOrDefault("jobtitle", "0"));
					rows.add(r);
				}
			}
			Records.sort(rows, "vFname", q.get("sortstatus"));
			return Service.page(rows, q, "vFname", "Department", "vUserName", "Role", "MobilePhone", "vStatus", "iUserId",
					"JobTitleId");
		});
		s.method("GetAHVEmployeeDetailForEdit", q -> {
			Map<String, String> u = s.find("user", "id", q.get("id"));
			if (u == null) {
				return Service.message("No Record Found");
			}
			Map<String, String> country = s.find("country", "name", u.get("country"));
			Map<String, String> protocol = s.find("protocol", "id", u.getOrDefault("jobtitle", "0"));
			Map<String, String> r = new LinkedHashMap<>();
			r.put("iUserRole", u.get("role"));
			r.put("vFName", u.get("first"));
			r.put("vMname", u.getOrDefault("middle", ""));
			r.put("vLname", u.get("last"));
			r.put("vUserName", u.get("username"));
			r.put("vPassword", u.get("password"));
			r.put("vEmail", u.get("email"));
			r.put("vSecondaryEmail", u.getOrDefault("email2", ""));
			r.put("vPhoneWork", u.get("phonework"));
			r.put("vPhoneHome", u.get("phonehome"));
			r.put("vPhoneMobile", u.get("phonemobile"));
			r.put("vAddrss", u.get("address"));
			r.put("iLocationID", country == null ? "0" : country.get("id"));
			r.put("vState", u.get("state"));
			r.put("vCity", u.get("city"));
			r.put("vZip", u.get("zip"));
			r.put("vStatus", "1".equals(u.get("active")) ? "Act" : "Dis");
			r.put("Dept_Id", u.getOrDefault("dept", "0"));
			r.put("EmployeeId", u.getOrDefault("employeeid", ""));
			r.put("JobTitle", protocol == null ? "" : protocol.get("name"));
			r.put("JobTitleId", protocol == null ? "0" : protocol.get("id"));
			r.put("DueDate", u.getOrDefault("duedate", ""));
			return Service.row(r, r.keySet().toArray(new String[0]));
		});
		s.method("GetDeaprtmentList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> d : s.table("department")) {
				if (d.get("employer").equals(q.get("_user"))) {
					rows.add(Map.of("DeptID", d.get("id"), "Department", d.get("name"), "status", d.get("status")));
				}
			}
			Records.sort(rows, "Department", q.get("sortstatus"));
			return rows.isEmpty() ? Service.message("No Record Found") : Service.rows(rows, "DeptID", "Department", "status");
		});
		s.method("GetDeptAdminFor", q -> {
			Map<String, String> u = s.find("user", "id", q.get("id"));
			List<Map<String, String>> rows = new ArrayList<>();
			for (String id : Clinic.ids(u == null ? "" : u.get("adminfor"))) {
				Map<String, String> d = s.find("department", "id", id);
				if (d != null) {
					rows.add(Map.of("dept_id", id, "dept_name", d.get("name")));
				}
			}
			return Service.rows(rows, "dept_id", "dept_name");
		});
		s.method("AddEditDepartment", q -> {
			Map<String, String> d = s.find("department", "id", q.get("deptid"));
			if (d == null) {
				d = new LinkedHashMap<>();
				d.put("id", s.nextId("department"));
				d.put("employer", q.get("_user"));
				s.table("department").add(d);
			}
			d.put("name", q.getOrDefault("department", ""));
			d.put("status", "2".equals(q.get("status")) ? "Disabled" : "Enabled");
			return Service.message("Department saved successfully.");
		});
		s.method("EmployerProfile", q -> {
			Map<String, String> u = s.find("user", "username", q.get("loginuserid"));
			if (u == null) {
				u = s.find("user", "id", q.get("loginuserid"));
			}
			Map<String, String> d = s.find("department", "id", u.get("dept"));
			Map<String, String> r = new LinkedHashMap<>();
			r.put("Name", Records.name(u));
			r.put("vusername", u.get("username"));
			r.put("UserRole", Clinic.ROLES[Service.number(u.get("role"), 9)]);
			r.put("employeeid", u.getOrDefault("employeeid", u.get("id")));
			r.put("dept_name", d == null ? "" : d.get("name"));
			return Service.row(r, r.keySet().toArray(new String[0]));
		});
		s.method("GetMedicalProtocolList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> p : s.table("protocol")) {
				if (p.get("employer").equals(q.get("_user"))) {
					List<String> names = new ArrayList<>();
					for (String id : Clinic.ids(p.get("exams"))) {
						names.add(s.find("examination", "id", id).get("name"));
					}
					Map<String, String> r = new LinkedHashMap<>();
					r.put("MedProid", p.get("id"));
					r.put("MedicalProtocol", p.get("name"));
					r.put("MedicalExaminationTooltip", String.join(",", names));
					r.put("MedicalExaminationId", p.get("exams"));
					r.put("Frequency", p.get("frequency"));
					r.put("status", "1".equals(p.get("status")) ? "Enabled" : "Disabled");
					rows.add(r);
				}
			}
			Records.sort(rows, "MedicalProtocol", q.get("sortstatus"));
			return rows.isEmpty() ? Service.message("No Record Found")
					: Service.rows(rows, "MedProid", "MedicalProtocol", "MedicalExaminationTooltip", "MedicalExaminationId",
							"Frequency", "status");
		});
		s.method("AddEditMedicalProtocol", q -> {
			if (q.getOrDefault("medicalprotocol", "").isEmpty()) {
				return Service.row(Map.of("Result", "No title"), "Result");
			}
			Map<String, String> p = s.find("protocol", "id", q.get("medicalprotocolid"));
			if (p == null) {
				p = new LinkedHashMap<>();
				p.put("id", s.nextId("protocol"));
				p.put("employer", q.get("_user"));
				s.table("protocol").add(p);
			}
			p.put("name", q.get("medicalprotocol"));
			p.put("frequency", q.getOrDefault("frequency", ""));
			p.put("exams", String.join(",", Clinic.ids(q.get("medicalexamid"))));
			p.put("status", "0".equals(q.get("status")) ? "0" : "1");
			return Service.message("Medical protocol saved successfully.");
		});
		s.method("GetEmployeeMedicalProfileList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> e : Profiles.entries(s, q, null, null)) {
				Map<String, String> u = s.find("user", "id", e.get("employee"));
				if (q.get("userid").equals(u.get("employer")) && Records.matches(q.get("employeesearch"), u.get("id"))
						&& Records.matches(q.get("departmentsearch"), u.get("dept"))
						&& (Records.matches(q.get("clinicsearch"), e.get("clinic")) || "0".equals(q.get("clinicsearch")))) {
					rows.add(Profiles.row(s, e));
				}
			}
			return Service.page(rows, q, "iuserrecordid", "EmpMedicalProtocolId", "Name", "Dept_Name", "vrecordsubdesc",
					"ClinicName", "AppointmentDate", "DueDate", "Frequency", "Status", "CompletionDate", "AppointmentTime",
					"ServiceId", "ClinicId");
		});
		s.method("EmployeeAddServicesToMedicalProfile", q -> {
			int added = 0;
			for (String employee : Clinic.ids(q.get("employeeid"))) {
				for (String exam : Clinic.ids(q.get("serviceid"))) {
					Map<String, String> e = Profiles.add(s, employee, exam, "0", q.getOrDefault("duedate", ""),
							q.getOrDefault("frequency", ""));
					if (Records.date(q.get("appointmentdate")) != null && !Clinic.ids(q.get("clinicid")).isEmpty()) {
						e.put("status", "2");
						e.put("clinic", q.get("clinicid"));
						e.put("appdate", q.get("appointmentdate"));
						e.put("apptime", q.getOrDefault("appointmenttime", ""));
					}
					added++;
				}
			}
			return Service.message(added > 0 ? "Success" : "Nothing added");
		});
		s.method("GetClinicForSearch", q -> {
			String name = q.getOrDefault("clinicname", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> u : s.table("user")) {
				if ("c".equals(u.get("cregtype")) && !u.containsKey("clinic") && u.get("org").toLowerCase().contains(name)) {
					rows.add(Map.of("ClinicName", u.get("org"), "ClinicId", u.get("id")));
				}
			}
			return rows.isEmpty() ? Service.message("No Record Found") : Service.rows(rows, "ClinicName", "ClinicId");
		});
	}

	/** Pending entries for the protocol's examinations, due on the date, for the employee. */
	static void assign(Service s, String employee, String protocolId, String due) {
		Map<String, String> p = s.find("protocol", "id", protocolId);
		if (p == null || Records.date(due) == null) {
			return;
		}
		for (String exam : Clinic.ids(p.get("exams"))) {
			Profiles.add(s, employee, exam, protocolId, due, p.get("frequency"));
		}
	}
}
