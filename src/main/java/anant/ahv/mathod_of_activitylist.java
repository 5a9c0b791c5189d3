/*
 * Fetches the activity list and the details behind one activity from the web service, keeping
 * every result in statics reached through activity_list, which the screen reads after each call.
 * Each fetch first resets the fields it owns, then builds its request through open. It then walks
 * the reply with nextEnd, which leaves the text of the element just closed in the shared static
 * text; the tag's name picks the field that text goes to. A "Message" element ends the walk early.
 * fun_activitylist returns true on an empty page, a Message or any exception, while the three view
 * fetches return true only when the reply is not readable XML.
 */
package anant.ahv;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The fetches behind activity_list: they read the screen's statics, call the web service and
 * write the reply back into them. Each returns true when there is nothing to show.
 */
public class mathod_of_activitylist extends activity_list {

	/**
	 * Stores the full request address in the shared static url, so it keeps the last address asked
	 * for. Any network or parser setup failure is thrown to the caller, whose catch decides the
	 * boolean result.
	 */
	private static XmlPullParser open(String method) throws Exception {
		url = veriable_file.host + method;
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(java_notes.getUrlData(url)));
		return parser;
	}

	/** The name of the next closing tag, text holding the text read before it; null at the document's end. */
	private static String nextEnd(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Start tags and other events are skipped. Each TEXT event overwrites text, so at a
		// closing tag text holds the last text seen: whitespace between child elements, or the
		// previous element's text when this element is empty. The callers trim it for that reason.
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text = parser.getText();
			} else if (parser.getEventType() == XmlPullParser.END_TAG) {
				return parser.getName();
			}
		}
		// Returning null here is what ends every caller's for loop.
		return null;
	}

	/** The user's activities, one page. True when the reply has no rows or cannot be read. */
	public static boolean fun_activitylist() {
		// Reset before the request, so a failed or empty fetch leaves a count of 0 and no message,
		// not the previous page's values.
		activity_count = 0;
		activity_total = 0;
		activity_message = "";
		try {
			// The search text is URL-encoded as UTF-8, so "blood count" is sent as "blood+count".
			search = edtsearch.getText().toString().trim();
			curr = String.valueOf(current_page);
			XmlPullParser parser = open("GetAHVActivityList?LoginUserId=" + veriable_file.userid
					+ "&PageSize=" + pagesize + "&CurrentPage=" + curr
					+ "&SortColumn=activity_id&SortStatus=" + sort
					+ "&SearchText=" + URLEncoder.encode(search, "UTF-8"));
			// One write index per column. Each tag fills its own array on its own, so entry i of
			// every array describes the same row only when every row carries every tag.
			int sr = 0, ai = 0, ri = 0, aui = 0, ad = 0, at = 0, pn = 0, apn = 0, rt = 0, att = 0;
			for (String name; (name = nextEnd(parser)) != null;) {
				// TotalNoofRecord has to arrive before the row tags and be at least the number of
				// rows on the page. Otherwise a row write throws and the catch returns true. The
				// arrays are sized by the total over all pages: with 12 activities and pages of
				// 10, each array has 12 slots and only 0 to 9 are filled.
				if (name.equals("TotalNoofRecord")) {
					// A non-numeric total throws NumberFormatException, which the catch turns into
					// true.
					activity_total = Integer.valueOf(text.trim());
					activity_srno = new String[activity_total];
					activity_id = new String[activity_total];
					activity_recorduserid = new String[activity_total];
					activity_type = new String[activity_total];
					activity_providename = new String[activity_total];
					activity_patientname = new String[activity_total];
					activity_recordtitle = new String[activity_total];
					activity_userid = new String[activity_total];
					activity_date = new String[activity_total];
					activity_att_name = new String[activity_total];
				} else if (name.equals("srno")) {
					activity_srno[sr++] = text.trim();
					// activity_count counts srno tags only, so it is the number of rows on this
					// page.
					activity_count++;
				} else if (name.equals("Activity_Id")) {
					activity_id[ai++] = text.trim();
				} else if (name.equals("iUserRecordId")) {
					activity_recorduserid[ri++] = text.trim();
				} else if (name.equals("Activity_User_Id")) {
					activity_userid[aui++] = text.trim();
				} else if (name.equals("Activity_Date")) {
					activity_date[ad++] = text.trim();
				} else if (name.equals("Activity_Type")) {
					activity_type[at++] = text.trim();
				} else if (name.equals("Provider_Name")) {
					activity_providename[pn++] = text.trim();
				} else if (name.equals("Patient_Name")) {
					activity_patientname[apn++] = text.trim();
				} else if (name.equals("Record_Title")) {
					activity_recordtitle[rt++] = text.trim();
				} else if (name.equals("Attachment_Name")) {
					activity_att_name[att++] = text.trim();
				} else if (name.equals("Message")) {
					// The message is kept untrimmed, and any rows already stored stay in the
					// arrays, but the caller is told there is nothing to show.
					activity_message = text;
					return true;
				}
			}
			// True when the reply held no srno, for example a page past the last one.
			return activity_count == 0;
		} catch (Exception e) {
			return true;
		}
	}

	/** The details of the record a "View" activity was done on; none (and no attachment) when it is deleted. */
	public static boolean fun_view_activity() {
		// Every display field starts empty, so a deleted record or a failed fetch shows blanks
		// rather than the last record viewed.
		activity_view_dateofrecord = activity_view_username = activity_view_typeof = activity_view_category = "";
		activity_view_createdby = activity_view_recordtitle = activity_view_name = activity_view_doctorname = "";
		activity_view_recordremark = "";
		// "0" is kept when the reply has no Attachment_Count tag.
		activity_view_attachmentcount = "0";
		try {
			XmlPullParser parser = open("GetAHVActivityView?UserRecordId=" + activity_selected_recordid
					+ "&LoginUserId=" + veriable_file.userid);
			for (String name; (name = nextEnd(parser)) != null;) {
				if (name.equals("DateofRecord")) {
					activity_view_dateofrecord = text.trim();
				} else if (name.equals("UserName")) {
					activity_view_username = text.trim();
				} else if (name.equals("vRecordSubDesc")) {
					activity_view_typeof = text.trim();
				} else if (name.equals("vRecordDesc")) {
					activity_view_category = text.trim();
				} else if (name.equals("vOrganizationName")) {
					activity_view_createdby = text.trim();
				} else if (name.equals("Attachment_Count")) {
					activity_view_attachmentcount = text.trim();
				} else if (name.equals("Record_Title")) {
					activity_view_recordtitle = text.trim();
				} else if (name.equals("Name")) {
					activity_view_name = text.trim();
				} else if (name.equals("DoctorName")) {
					activity_view_doctorname = text.trim();
				} else if (name.equals("vRecordRemark1")) {
					activity_view_recordremark = text.trim();
				} else if (name.equals("Message")) {
					activity_view_message = text;
					// Unlike the list fetch, a Message returns false here, so success and a
					// service message differ only in the fields that were set.
					return false;
				}
			}
			return false;
		} catch (XmlPullParserException e) {
			// Only a malformed reply reports true. A network failure falls to the next catch,
			// returns false and leaves the reset defaults.
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The note of a "Notes" activity; note_flag tells whether the note still exists. */
	public static boolean fun_activity_notes() {
		// note_flag turns true only once a Title arrives and is cleared again by a Message, so it
		// tells the caller whether the note was found.
		note_flag = false;
		activity_note_title = activity_note_description = activity_note_type = "";
		try {
			XmlPullParser parser = open("GetAHVNotesEditDetail?NoteId=" + activity_note_activtyid);
			for (String name; (name = nextEnd(parser)) != null;) {
				if (name.equals("Title")) {
					activity_note_title = text.trim();
					note_flag = true;
				} else if (name.equals("Description")) {
					activity_note_description = text.trim();
				} else if (name.equals("NotesType")) {
					// "1" maps to Public. Any other value, empty included, maps to Private.
					activity_note_type = text.trim().equals("1") ? "Public" : "Private";
				} else if (name.equals("Message")) {
					note_flag = false;
					return false;
				}
			}
			return false;
		} catch (XmlPullParserException e) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The mail of an "Email" activity. */
	public static boolean fun_activity_view() {
		// Reset so that fields missing from the reply, such as an empty cc, show blank.
		activity_view_to = activity_view_cc = activity_view_bcc = activity_view_sub = activity_view_data = "";
		try {
			XmlPullParser parser = open("GetAHVActivityEmailView?ActivityId=" + activity_view_activtyid
					+ "&LoginUserId=" + veriable_file.userid);
			for (String name; (name = nextEnd(parser)) != null;) {
				if (name.equals("toemail")) {
					activity_view_to = text.trim();
				} else if (name.equals("cc")) {
					activity_view_cc = text.trim();
				} else if (name.equals("bcc")) {
					activity_view_bcc = text.trim();
				} else if (name.equals("subject")) {
					activity_view_sub = text.trim();
				} else if (name.equals("comment")) {
					activity_view_data = text.trim();
				} else if (name.equals("Message")) {
					activity_view_message = text;
					return false;
				}
			}
			return false;
		} catch (XmlPullParserException e) {
			// As in the other view fetches, only a parse error returns true.
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
