// Part of the web-service stand-in (see Service): notes of a record, sharing a record with
// providers, and e-mailing a record. Each note and mail is kept as an activity of the record.
package ahvstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Notes {
	private Notes() {
	}

	static void register(Service s) {
		s.method("GetAHVNotesList", q -> {
			Map<String, String> record = s.find("record", "id", q.get("userrecordid"));
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> note : s.table("note")) {
				// a private note is seen by its author only
				if (note.get("record").equals(q.get("userrecordid"))
						&& ("1".equals(note.get("type")) || note.get("user").equals(q.get("loginuserid")))) {
					Map<String, String> r = new LinkedHashMap<>();
					r.put("NoteID", note.get("id"));
					r.put("NotesType1", "1".equals(note.get("type")) ? "Public" : "Private");
					r.put("DateTime", note.get("date"));
					r.put("name1", Records.name(s.find("user", "id", note.get("user"))));
					r.put("Title", note.get("title"));
					r.put("iUserId", note.get("user"));
					rows.add(r);
				}
			}
			if (record == null) {
				return Service.message("No Record Found");
			}
			// the app shows "No Record Found" for a total of 0
			Map<String, String> head = Map.of("PatientDetail", Records.name(s.find("user", "id", record.get("patient"))));
			return Service.listing(Records.numbered(rows), q, head, "srno", "NoteID", "NotesType1", "DateTime", "name1", "Title",
					"iUserId");
		});
		s.method("GetAHVNotesAdd", q -> {
			if (q.getOrDefault("title", "").isEmpty() || q.getOrDefault("description", "").isEmpty()) {
				return Service.message("Please enter title and description.");
			}
			Map<String, String> note;
			if ("Edit".equalsIgnoreCase(q.get("mode"))) {
				note = s.find("note", "id", q.get("noteid"));
				if (note == null || !note.get("user").equals(q.get("userid"))) {
					return Service.message("You can not edit this Note as it is not created by you.");
				}
			} else {
				if (s.find("record", "id", q.get("userrecordid")) == null) {
					return Service.message("This record is deleted.");
				}
				note = new LinkedHashMap<>();
				note.put("id", s.nextId("note"));
				note.put("record", q.get("userrecordid"));
				note.put("user", q.get("userid"));
				s.table("note").add(note);
				Records.activity(s, note.get("record"), note.get("user"), "Notes", note.get("id"));
			}
			note.put("type", "1".equals(q.get("type")) ? "1" : "2");
			note.put("title", q.get("title"));
			note.put("desc", q.get("description"));
			note.put("date", now());
			return Service.message("Note saved successfully.");
		});
		s.method("GetAHVNotesEditDetail", q -> {
			Map<String, String> note = s.find("note", "id", q.get("noteid"));
			if (note == null) {
				return Service.message("This record is deleted.");
			}
			Map<String, String> r = new LinkedHashMap<>();
			r.put("Title", note.get("title"));
			r.put("Description", note.get("desc"));
			r.put("NotesType", note.get("type"));
			r.put("iUserId", note.get("user"));
			return Service.row(r, "Title", "Description", "NotesType", "iUserId");
		});
		s.method("GetAHVNotesDelete", q -> {
			Map<String, String> note = s.find("note", "id", q.get("noteid"));
			if (note == null) {
				return Service.message("This record is deleted.");
			}
			s.table("note").remove(note);
			return Service.message("Note deleted successfully.");
		});
		s.method("GetSharedUserRecord", q -> {
			String search = q.getOrDefault("provider_search_text", "").toLowerCase();
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> user : s.table("user")) {
				String name = provider(user);
				if (user.get("cregtype").equalsIgnoreCase(q.get("cregtype")) && !user.containsKey("clinic")
						&& name.toLowerCase().contains(search)) {
					Map<String, String> r = new LinkedHashMap<>();
					r.put("Name", name);
					r.put("UserId", user.get("id"));
					r.put("UserName", user.get("username"));
					r.put("City", user.get("city"));
					r.put("Country", user.get("country"));
					r.put("Address", user.get("address"));
					rows.add(r);
				}
			}
			if (rows.isEmpty()) {
				return Service.message("No Record Found");
			}
			rows.sort(Comparator.comparing(r -> r.get("Name")));
			return Service.rows(rows, "Name", "UserId", "UserName", "City", "Country", "Address");
		});
		s.method("SaveSharedRecord", q -> {
			Map<String, String> record = s.find("record", "id", q.get("userrecordid"));
			Map<String, String> provider = s.find("user", "id", q.get("providerid"));
			if (record == null || provider == null) {
				return Service.message("Record or provider not found.");
			}
			String key = record.get("id") + "/" + provider.get("id");
			Map<String, String> share = s.find("share", "key", key);
			if (share == null) {
				share = new LinkedHashMap<>();
				share.put("key", key);
				share.put("record", record.get("id"));
				share.put("provider", provider.get("id"));
				s.table("share").add(share);
			}
			share.put("by", q.get("userid"));
			share.put("date", new SimpleDateFormat("M/d/yyyy").format(new Date()));
			share.put("time", new SimpleDateFormat("h:mm a").format(new Date()));
			return Service.message("This Clinic is now provided access of selected record");
		});
		s.method("SharedRecordList", q -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> share : s.table("share")) {
				if (share.get("record").equals(q.get("userrecordid"))) {
					rows.add(Map.of("Name", provider(s.find("user", "id", share.get("provider"))), "Date", share.get("date"),
							"Time", share.get("time")));
				}
			}
			if (rows.isEmpty()) {
				return Service.message("No Record Found");
			}
			return Service.rows(rows, "Name", "Date", "Time");
		});
		s.method("EmailActivity", q -> {
			if (s.find("record", "id", q.get("userrecordid")) == null) {
				return Service.message("This record is deleted.");
			}
			if (q.getOrDefault("toemail", "").isEmpty() || q.getOrDefault("subject", "").isEmpty()) {
				return Service.message("Please enter email and subject.");
			}
			Map<String, String> mail = SignIn.keep(s, q.get("toemail"), q.get("subject"), q.getOrDefault("comment", ""));
			mail.put("cc", q.getOrDefault("cc", ""));
			mail.put("bcc", q.getOrDefault("bcc", ""));
			mail.put("from", q.get("userid"));
			Records.activity(s, q.get("userrecordid"), q.get("userid"), "Email", mail.get("id"));
			return Service.message("Mail sent successfully.");
		});
	}

	/** A provider is shown by its organisation, else by its name. */
	static String provider(Map<String, String> user) {
		return user.get("org").isEmpty() ? Records.name(user) : user.get("org");
	}

	static String now() {
		return new SimpleDateFormat("M/d/yyyy h:mm a").format(new Date());
	}
}
