/*
 * Calls an XML web service for a patient record's notes, record view, sharing and e-mail, and
 * keeps all inputs and results in static fields shared with patient_health_record and
 * veriable_file. Each public method builds a GET URL from those fields, opens the reply through
 * getUrlData, and walks it with an XmlPullParser. The latest TEXT event is kept in text and copied
 * into a field when a matching end tag arrives. Callers set the input fields, call one method,
 * then read the output fields; url, text and res are shared by every call, so each call overwrites
 * them. Every boolean method but sharerecordlist returns true only when the request or the XML
 * parse fails; sharerecordlist returns true when the server sends a Message.
 */
package anant.ahv;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Web service calls for notes, records, sharing and e-mail.
 */
public class java_notes extends patient_health_record {

	
	/**
	 * Loads the current page of notes into the shared arrays.
	 * @return true if the request failed or its response could not be parsed, else false
	 */
	public static boolean getAllXML1(){
		// A null veriable_file.userid makes trim throw a NullPointerException, which the generic
		// catch below turns into a false result.
		try{	
    		boolean f = false; 
    		String UserId_dup = veriable_file.userid;
    		UserId_dup = UserId_dup.trim();
        	
        	// The page number is sent as text, so page 2 becomes "2" in the CurrentPage parameter.
        	curr1 = note_currentpage + "";
	        
        	// Reset here and set again only when TotalNoofRecord reads as zero, so a stale flag
        	// from the last page never survives a new request.
        	norecordfound =false;
        	f = false;
			// None of these values is URL-encoded, so the ids and page values must already be safe
			// URL text; a space in any of them makes getUrlData fail.
			url = veriable_file.host + "GetAHVNotesList?LoginUserId="
					+ UserId_dup + "&UserRecordId=" + veriable_file.recordid
					+ "&PageSize=" + note_pagesize + "&CurrentPage=" + curr1;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			// getUrlData throws IOException on any request failure, which returns true below.
			parser.setInput(new InputStreamReader(getUrlData(url)));

			// Each repeated tag has its own write index. The i-th srno, NoteID, Title and so on
			// share slot i only when the server sends every tag once per note.
			int sr=0,nm=0,t=0,dt=0,nt=0,ni=0,id=0,eventType = 0;
			// count1 ends as the number of srno tags, the notes on this page. total1 ends as the
			// server's total across all pages.
			count1 = 0;
			total1 = 0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			// next() runs before the checks, so the START_DOCUMENT event is skipped. The loop
			// stops after END_DOCUMENT has been read.
			do {
				parser.next();
				eventType = parser.getEventType();
				// text keeps its value across events, so each end tag takes the last text seen
				// before it, including whitespace between tags.
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					// The arrays are created only here, so TotalNoofRecord must come before any
					// note tag. With a total of 0, or text that fails to parse, the arrays are
					// empty. A later srno then throws, and the generic catch returns false.
					if(name.equals("TotalNoofRecord")){
						try{ total1 = Integer.valueOf(text.trim()); }catch(Exception e){}
						if(total1==0){
							norecordfound =true;
						}
						// Arrays are sized from total1, the number of notes on all pages.
						notes_srno = new String[total1];
	        			type = new String[total1];
	        			datetime = new String[total1];
	        			name1 = new String[total1];
	        			title = new String[total1];
	        			note_id = new String[total1];
	        			iuserid = new String[total1];
					}else if(name.equals("srno")){
						// Example: with total1 25 and a page size of 10, slots 0 to 9 are filled,
						// count1 ends at 10, and slots 10 to 24 stay null.
						notes_srno[sr] = text.trim();
						count1 += 1;
						sr += 1;
					}else if(name.equals("NoteID")){
						note_id[ni] = text.trim();
						ni += 1;
					}else if(name.equals("NotesType1")){
						type[nt] = text.trim();
						nt += 1;
					}else if(name.equals("DateTime")){
						datetime[dt] = text.trim();
						dt += 1;
					}else if(name.equals("name1")){
						name1[nm] = text.trim();
						nm += 1;
					}else if(name.equals("Title")){
						title[t] = text.trim();
						t += 1;
					}else if(name.equals("iUserId")){
						iuserid[id] = text.trim();
						Log.i("vlocation",text);
						id += 1;
					}else if(name.equals("PatientDetail")){
						patient_detail = text.trim();
					}else if(name.equals("Message")){
						message1 = "No Record Found";
						f = false;
						text="Failed..";
						return false;
					}				
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);
		}
		catch (XmlPullParserException | IOException e) {
			// Only request and XML errors report true; any other exception falls to the catch
			// below and reports false.
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
		
	}

	 /**
	  * msg holds the Message text from the two delete calls. res holds the response of the latest
	  * getUrlData call and is replaced on each request.
	  */
	 static String msg;
	 static HttpResponse res;
	/**
	 * Get Url data 
	 * @param url the address to request
	 * @return InputStream
	 * @throws IOException if the request failed
	 */
	public static InputStream getUrlData(String url) throws IOException {
		InputStream content = null;
		try {		
			 // new URI rejects unescaped characters such as spaces, which is why callers swap
			 // spaces for '+' before calling.
			 HttpGet get = new HttpGet(new URI(url));
			 // Every request goes through the single client held by Ahv_mainActivity.
			 res = Ahv_mainActivity.client.execute(get);
			// The stream is returned still open. The caller reads the body from it through the
			// parser.
			content = res.getEntity().getContent();		
		} catch (Exception e) {		
			// Every failure, runtime ones included, is rethrown as IOException, so callers can
			// treat any failed request as a true result.
			throw new IOException(e);
		}
		return content;
	}

	/**
	 * ADD new Notes
	 * @return true if the request failed or its response could not be parsed, else false
	 */
	public static boolean addnotes(){
		// f is never set to true here, so the only true result comes from the request or parse
		// catch.
		boolean f = false; 
		try{	
    		String UserId_dup = veriable_file.userid;
    		UserId_dup = UserId_dup.trim();
	        
        	f = false;
			// add_type, mode, the record id, the user id and noteid are inserted without encoding;
			// only the title and description pass through Uri.encode.
			url = veriable_file.host + "GetAHVNotesAdd?Type="+ add_type+"&Title="+Uri.encode(add_title)+"&Description="+Uri.encode(add_disc)+"&Mode="+mode+"&UserRecordId="+veriable_file.recordid+"&UserId="+UserId_dup+"&NoteId="+noteid;
			// The title and description are encoded; spaces and newlines left in the other values
			// become '+' and %0d.
			url=url.replace(' ', '+');
			url=url.replace("\n", "%0d");
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int eventType = 0;
			// count1 and total1 are shared with the note list, so adding a note clears the counts
			// getAllXML1 left.
			count1 = 0;
			total1 = 0;
			eventType = parser.getEventType();

			do {
				parser.next();
				eventType = parser.getEventType();
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					// The first Message end tag is taken as the whole reply. Its text goes to
					// message and the method returns false, whatever the text says.
					if(name.equals("Message")){
						message = text;
						return f;
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return f;
		}
		return f;
		
	}
	
	/**
	 * Reads the entity of res2 into a local string; read errors are printed and not rethrown.
	 */
	private static void fun_dispaly(final HttpResponse res2) {
		try {
			 HttpEntity r_entity = res2.getEntity();
			 String xmlString = EntityUtils.toString(r_entity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * View the notes
	 * @return true if the request failed or its response could not be parsed, else false
	 */
	public static boolean fun_view_notes(){
		boolean f = false;  
		try{	
	        
			// The note to show comes from veriable_file.note_id, which the caller must set first.
			url = veriable_file.host + "GetAHVNotesEditDetail?NoteId="
					+ veriable_file.note_id;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int eventType = 0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do {
				parser.next();
				eventType = parser.getEventType();					
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					// A tag missing from the reply leaves its selected_note field holding the
					// value from an earlier note.
					if(name.equals("Title")){
						selected_note_title = text.trim();
					}else if(name.equals("Description")){
						selected_note_description = text.trim();
					}else if(name.equals("NotesType")){
						selected_note_type = text.trim();
					}else if(name.equals("iUserId")){
						selected_userid = text.trim();
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return f;
		}
		return f;
		
	}
	
	
	/**
	 * Delete the Notes
	 * @return true if the request failed or its response could not be parsed, otherwise false
	 */
	public static boolean fun_delete_notes(){
		boolean f = false;  
		try{	
	        
			// The result does not depend on whether the server deleted the note. The caller must
			// read msg for that.
			url = veriable_file.host + "GetAHVNotesDelete?NoteId="
					+ veriable_file.note_id;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int eventType = 0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do {
				parser.next();
				eventType = parser.getEventType();					
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					if(name.equals("Message")){
						// No early return, so when several Message tags arrive the last one is
						// kept in msg.
						msg = text.trim();
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);
		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return f;
		}
		return f;
	}
	
	
	public static boolean fun_view_record(){
		try{
			boolean f=false;
			url = veriable_file.host+"GetAHVView?UserRecordId="+veriable_file.recordid+"&LoginUserId="+veriable_file.userid;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			
			int eventType = 0;
			// count is reset though this method never adds to it.
			count=0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do{
				parser.next();
				eventType = parser.getEventType();
				Log.i("event type"," "+eventType);
				
				if (eventType== XmlPullParser.START_TAG){
					Log.i("start tag",text);
					
				}
				if(eventType==XmlPullParser.TEXT){
					text = parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG){
					String name = parser.getName();
					
					// Each end tag overwrites one view_ field; tags the reply omits leave the
					// previous record's values in place.
					if(name.equals("DateofRecord")){
						view_dateofrecord=text.trim();
					}else if(name.equals("UserName")){
						view_username = text.trim();
					}else if(name.equals("vRecordSubDesc")){
						view_typeofrecord  = text.trim();
					}else if(name.equals("vRecordDesc")){
						view_category = text.trim();
					}else if(name.equals("vOrganizationName")){
						view_orgname = text.trim();
					}else if(name.equals("Attachment_Count")){
						view_attachment = text.trim();
					}else if(name.equals("Record_Title")){
						view_recordtitle = text.trim();
					}else if(name.equals("Name")){
						view_name= text.trim();
					}else if(name.equals("DoctorName")){
						view_doctorname = text.trim();
					}else if(name.equals("vRecordRemark1")){
						// Unlike the other view_ fields, the remark keeps its surrounding
						// whitespace.
						view_recordremark =text;
					}else if(name.equals("Message")){
						message = text;
						f=false;
						text = "Failed..";
						return false;
					}
				}
		}while(eventType!=XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
	}
		
	
	public static boolean delete_record(){
		try{
			boolean f=false;
			int delete_userid = 0;
			try{
				// The user id is sent as a number. Text that does not parse, such as "12 " with a
				// trailing space, leaves it at 0.
				delete_userid = Integer.valueOf(veriable_file.userid);
			}catch(Exception e){
				
			}
			url = veriable_file.host+"DeleteRecords?UserRecordId="+veriable_file.recordid+"&UserId="+delete_userid;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			
			int eventType = 0;
			
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do{
				parser.next();
				eventType = parser.getEventType();		
				
				if(eventType==XmlPullParser.TEXT){
					text = parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG){
					String name = parser.getName();
					if(name.equals("Message")){
						// The reply text is left in msg; the return value says only whether the
						// request and parse got through.
						msg = text.trim();
					}
				}
		}while(eventType!=XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
	}
	
	public static boolean sharerecord(String temp){
		boolean f = false; 
		try{	
	        
	        
			// temp is placed in ProviderId as given. Spaces in provider_name or other values
			// become '+' on the next line; other characters are not encoded.
			url = veriable_file.host + "SaveSharedRecord?UserRecordId="+veriable_file.recordid+"&ProviderId="+ temp+"&UserId="+veriable_file.userid+"&Providername="+provider_name;
			url=url.replace(' ', '+');
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int eventType = 0;
			eventType = parser.getEventType();
			do {
				parser.next();
				eventType = parser.getEventType();
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();		
					Log.i("tag name", name);
					if(name.equals("Message")){
						share_message = text;
						// q counts successful shares across calls. It rises only when the Message
						// text matches this sentence exactly, ignoring case.
						if(share_message.equalsIgnoreCase("This Clinic is now provided access of selected record")){
							q=q+1;
						}
						Log.i("msg",share_message);
						// The first Message ends the parse and returns false, the value of f.
						return f;
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return f;
		}
		return f;
		
	}

	
	
	/**
	 * Only a Message reply returns true here. Request errors reach the generic catch, and parse
	 * errors are printed, so both end in false.
	 */
	public static boolean sharerecordlist(){
		try{	
    		boolean f = false; 

        	f = false;
			url = veriable_file.host + "SharedRecordList?UserRecordId="+veriable_file.recordid;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int dn=0,d=0,t=0,eventType = 0;
			// display_share_count counts Name tags, one per shared entry.
			display_share_count = 0;
			eventType = parser.getEventType();

			do {
				parser.next();
				eventType = parser.getEventType();
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					if(name.equals("Name")){
						// The display_share arrays are not created here and must already be sized;
						// a Name, Date or Time past their length throws and ends in false.
						display_share_name[dn] = text.trim();
						dn += 1;
						display_share_count+=1;
					}else if(name.equals("Date")){
						display_share_date[d] = text.trim();
						d += 1;
					}else if(name.equals("Time")){
						display_share_time[t] = text.trim();
						t += 1;
					}else if(name.equals("Message")){
						message = text;
						f=true;
						return f;
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		catch(Exception e){
		}
		return false;
		
	}
	
	public static boolean shared(String type,String search){
		try{	
    		boolean f = false; 
	        // Room for 100 results at most. A 101st Name or other tag throws, the generic catch
	        // returns false, and nothing is published.
	        String uname[] = new String[100];
	        String uid[] =  new String[100];
	        String uaddress[] =  new String[100];
	        String ucity[] =  new String[100];
	        String ucontry[] =  new String[100];
	        String n[] =  new String[100];
        	f = true;
        	// This local count is the number of Name tags and is later copied into the matching
        	// share_ count field.
        	int count=0;
			// Only the search text is encoded; type goes into the URL as given.
			url = veriable_file.host + "GetSharedUserRecord?CRegType="+type+"&Provider_Search_Text="+Uri.encode(search);
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));

			int un=0,co = 0,n1=0,uc=0,id=0,ua=0,eventType = 0;
			eventType = parser.getEventType();

			do {
				parser.next();
				eventType = parser.getEventType();
				if (eventType== XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();			
					if(name.equals("Name")){
						uname[un] = text.trim();
						un += 1;
						count+=1;
					}else if(name.equals("UserId")){
						uid[id] = text.trim();
						id += 1;
					}else if(name.equals("UserName")){
						n[n1] = text.trim();
						n1 += 1;
					}else if(name.equals("City")){
						ucity[uc] = text.trim();
						uc += 1;
					}else if(name.equals("Country")){
						ucontry[co] = text.trim();
						co += 1;
					}else if(name.equals("Address")){
						uaddress[ua] = text.trim();
						ua += 1;
					}else if(name.equals("Message")){
						share_message = text;
						if(share_message.equalsIgnoreCase("This Clinic is now provided access of selected record")){
						}
						f=false;
						// break leaves the loop and still runs the publish step below with
						// whatever was read before the Message.
						break;
					}
				}
			}while (eventType != XmlPullParser.END_DOCUMENT);
			
			// A Message reply publishes an empty list.
			// == compares references, so these branches only match when the caller passes an
			// interned literal such as "c". A string built at runtime matches none of them, and
			// the results are discarded.
			if(type=="c"){
				share_c_uid = uid;
				share_c_address = uaddress;
				share_c_city = ucity;
				share_c_country  = ucontry ;
				share_c_name = n;
				share_c_uname = uname;
				share_count = count;
			}else if(type=="r"){
				share_p_uid = uid;
				share_p_address = uaddress;
				share_p_city = ucity;
				share_p_country  = ucontry ;
				share_p_name = n;
				share_p_uname = uname;
				share_p_count=count;
			}else if(type=="f"){
				share_f_uid = uid;
				share_f_address = uaddress;
				share_f_city = ucity;
				share_f_country  = ucontry ;
				share_f_name = n;
				share_f_uname = uname;
				share_f_count = count;
			}else if(type=="o"){
				share_o_uid = uid;
				share_o_address = uaddress;
				share_o_city = ucity;
				share_o_country  = ucontry ;
				share_o_name = n;
				share_o_uname = uname;
				share_o_count = count;	
			}else if(type=="k"){
				share_k_uid = uid;
				share_k_address = uaddress;
				share_k_city = ucity;
				share_k_country  = ucontry ;
				share_k_name = n;
				share_k_uname = uname;
				share_k_count = count;	
			}else if(type=="h"){
				share_h_uid = uid;
				share_h_address = uaddress;
				share_h_city = ucity;
				share_h_country  = ucontry ;
				share_h_name = n;
				share_h_uname = uname;
				share_h_count = count;	
			}
		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
	}

	public static boolean fun_sendmail(){
		try{
			boolean f=false;
			
			// The subject, comment and addresses are encoded for the URL.
			url = veriable_file.host+"EmailActivity?UserRecordId="+veriable_file.recordid+"&UserId="+email_userid+"&subject="+Uri.encode(subject)+"&comment="+Uri.encode(comment)+"&toemail="+Uri.encode(to)+"&cc="+Uri.encode(cc)+"&bcc="+Uri.encode(bcc);
			// Uri.encode already turns spaces into %20 in the encoded values, so these swaps only
			// change the host, record id and email_userid.
			url=url.replace(' ', '+');
			url=url.replace("\n", "%0d");
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			
			int eventType = 0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do{
				parser.next();
				eventType = parser.getEventType();
				Log.i("event type"," "+eventType);
				
				if (eventType== XmlPullParser.START_TAG){
					Log.i("start tag",text);
					
				}
				if(eventType==XmlPullParser.TEXT){
					text = parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG){
					String name = parser.getName();
					Log.i("name",name);
					
					if(name.equals("Message")){
						// The loop does not stop at Message, so with several Message tags
						// email_msg keeps the last.
						email_msg = text;
					}
				}
		}while(eventType!=XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
	}

	public static boolean fun_view_activity(){
		try{
			boolean f=false;
			// Same request shape as fun_view_record, but the service name differs and the results
			// go to the activity_view fields.
			url = veriable_file.host+"GetAHVActivityView?UserRecordId="+veriable_file.recordid+"&LoginUserId="+veriable_file.userid;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser   = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			
			int eventType = 0;
			eventType = parser.getEventType();
			Log.i("befor do event type=", " " + eventType);

			do{
				parser.next();
				eventType = parser.getEventType();
				Log.i("event type"," "+eventType);
				
				if (eventType== XmlPullParser.START_TAG){
					Log.i("start tag",text);
					
				}
				if(eventType==XmlPullParser.TEXT){
					text = parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG){
					String name = parser.getName();
					
					// Each end tag overwrites one activity_view field; tags the reply omits keep
					// earlier values.
					if(name.equals("DateofRecord")){
						activity_view_dateofrecord=text.trim();
					}else if(name.equals("UserName")){
						activity_view_username = text.trim();
					}else if(name.equals("vRecordSubDesc")){
						activity_view_typeof  = text.trim();
					}else if(name.equals("vRecordDesc")){
						activity_view_category = text.trim();
					}else if(name.equals("vOrganizationName")){
						activity_view_createdby = text.trim();
					}else if(name.equals("Attachment_Count")){
						activity_view_attachmentcount = text.trim();
					}else if(name.equals("Record_Title")){
						activity_view_recordtitle = text.trim();
					}else if(name.equals("Name")){
						activity_view_name= text.trim();
					}else if(name.equals("DoctorName")){
						activity_view_doctorname = text.trim();
					}else if(name.equals("vRecordRemark1")){
						activity_view_recordremark =text.trim();
						Log.i("record remark" , view_recordremark );
					}else if(name.equals("Message")){
						activity_view_message  = text;
						f=false;
						text = "Failed..";
						return false;
					}
				}
		}while(eventType!=XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			// Request and parse failures report true; any other exception reports false, like a
			// normal finish.
			return true;
		}
		catch(Exception e){
			return false;
		}
		return false;
	}


}
