// Part of the web-service stand-in (see Service): the employees' medical-profile entries (an
// examination due, its appointment at a clinic, its status), read by the patient, clinic and
// employer screens.
package ahvstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Profiles {
	private Profiles() {
	}

	static final String[] STATUS = { "Pending", "Completed", "Scheduled" };

	/** An entry with no appointment yet is sent this date, which the app can read. */
	static final String NO_DATE = "01/01/1900 00:00:00";

	/**
	 * The entries whose field has the value, narrowed by the query's status (0-2; 3 or none is all)
	 * and due-date (startDate, EndDate) and appointment-date (AppStartDate, AppEndDate) ranges,
	 * sorted by due date.
	 */
	static List<Map<String, String>> entries(Service s, Map<String, String> q, String field, String value) {
		String status = q.getOrDefault("status", "3");
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> e : s.table("medprofile")) {
			if ((field == null || e.get(field).equals(value))
					&& (status.isEmpty() || status.equals("3") || status.equals(e.get("status")))
					&& within(e.get("due"), q.get("startdate"), q.get("enddate"))
					&& within(e.get("appdate"), q.get("appstartdate"), q.get("appenddate"))) {
				rows.add(e);
			}
		}
		rows.sort(Comparator.comparing(e -> Records.date(e.get("due"))));
		if ("desc".equalsIgnoreCase(q.get("sortstatus"))) {
			java.util.Collections.reverse(rows);
		}
		return rows;
	}

	static boolean within(String date, String from, String to) {
		Date d = Records.date(date), start = Records.date(from), end = Records.date(to);
		if (start == null && end == null) {
			return true;
		}
		return d != null && (start == null || !d.before(start)) && (end == null || !d.after(end));
	}

	/** "M/D/YYYY" and a time "HH:mm" as "MM/dd/yyyy HH:mm:ss". */
	static String full(String date, String time) {
		Date d = Records.date(date);
		if (d == null) {
			return NO_DATE;
		}
		String t = time == null || time.isEmpty() ? "00:00" : time;
		return new SimpleDateFormat("MM/dd/yyyy").format(d) + " " + t + ":00";
	}

	/** A new pending entry, with no appointment yet. */
	static Map<String, String> add(Service s, String employee, String exam, String protocol, String due, String frequency) {
		Map<String, String> e = new LinkedHashMap<>();
		e.put("id", s.nextId("medprofile"));
		e.put("employee", employee);
		e.put("exam", exam);
		e.put("protocol", protocol);
		e.put("due", due);
		e.put("frequency", frequency);
		e.put("status", "0");
		e.put("clinic", "");
		e.put("appdate", "");
		e.put("apptime", "");
		e.put("done", "");
		s.table("medprofile").add(e);
		return e;
	}

	static Map<String, String> row(Service s, Map<String, String> e) {
		Map<String, String> employee = s.find("user", "id", e.get("employee"));
		Map<String, String> dept = s.find("department", "id", employee.get("dept"));
		Map<String, String> clinic = s.find("user", "id", e.get("clinic"));
		Map<String, String> employer = s.find("user", "id", employee.get("employer"));
		Map<String, String> r = new LinkedHashMap<>();
		r.put("iuserrecordid", e.get("id"));
		r.put("EmpMedicalProtocolId", e.get("protocol"));
		r.put("Employer", employer == null ? "" : employer.get("org"));
		r.put("EmployerId", employee.get("employer"));
		r.put("Employeeid", employee.get("id"));
		r.put("Name", Records.name(employee));
		r.put("Dept_Name", dept == null ? "" : dept.get("name"));
		r.put("Status", STATUS[Integer.parseInt(e.get("status"))]);
		r.put("DueDate", full(e.get("due"), ""));
		r.put("vrecordsubdesc", s.find("examination", "id", e.get("exam")).get("name"));
		r.put("CompletionDate", e.get("done"));
		r.put("jobtitle", employee.getOrDefault("jobtitle", ""));
		r.put("value", "");
		r.put("ClinicName", clinic == null ? "" : clinic.get("org"));
		r.put("ClinicId", e.get("clinic"));
		r.put("AppointmentDate", full(e.get("appdate"), e.get("apptime")));
		r.put("AppointmentTime", e.get("apptime"));
		r.put("Frequency", e.get("frequency"));
		r.put("ServiceId", e.get("exam"));
		return r;
	}
}
