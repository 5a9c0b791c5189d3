/*
 * Loads one page of activity entries for a health record and stores them in parallel arrays held
 * by patient_health_record. fun_getrecordlist builds a GetRecordActivityList request from the r_
 * paging and sort fields and gets a parser from webservices.getwapservice. It then sizes the
 * arrays from TotalNoofRecord and fills each array from its own tag in document order.
 */
package anant.ahv;

import anant.ahv.patient.webservices;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class record_activity extends patient_health_record {
	/**
	 * TotalNoofRecord must arrive before any item tags, since it allocates the arrays. Each tag
	 * has its own counter, so entry i of every array comes from the i-th occurrence of its tag.
	 */
	public void fun_getrecordlist() {
		Log.i("tag", " current-="+r_current);
		r_curr=String.valueOf(r_current);
		String method="GetRecordActivityList?userRecordId="+r_recordid+"&PageSize="+r_pagesize+"&CurrentPage="+r_curr+"&SortColumn="+r_col+"&SortStatus="+r_status;
		parser=null;
		parser=webservices.getwapservice(method);
		String text=null;
		int eventType;
		int sr,aui,pn,ai,ri,apn,ad,at,rt,att;
		sr=0;ai=0;ri=0;aui=0;ad=0;at=0;pn=0;apn=0;rt=0;att=0;
		try
		{
			r_count=0;
			eventType=parser.getEventType();
			do{
				parser.next();
				eventType=parser.getEventType();
				if(eventType==XmlPullParser.TEXT)
				{
					text=parser.getText();

				}
				if(eventType==XmlPullParser.END_TAG)
				{
					String name=parser.getName();

					if(name.equals("TotalNoofRecord"))
					{Log.i("inside totalno","|"+text+"|");
					try
					{
						// If the total is not a number, the exception is ignored and
						// activity_total keeps its previous value, which then sizes the new
						// arrays.
						activity_total=Integer.valueOf(text.trim());
					Log.i("inside totalno",""+activity_total);
					}
					catch (Exception e) {
					}
					activity_srno=new String[activity_total];
					activity_id=new String[activity_total];
					activity_recorduserid=new String[activity_total];
					activity_title=new String[activity_total];
					activity_type=new String[activity_total];
					activity_providename=new String[activity_total];
					activity_patientname=new String[activity_total];
					activity_recordtitle=new String[activity_total];
					activity_userid=new String[activity_total];
					activity_date=new String[activity_total];
					activity_att_name=new String[activity_total];
					}
					else if(name.equals("srno"))
					{
						activity_srno[sr]=text.trim();
						Log.i("srno", activity_srno[sr]);
						// r_count counts entries by srno tags only.
						r_count++;
						sr++;
					}
					else if(name.equals("Activity_Id"))
					{
						activity_id[ai]=text.trim();
						Log.i("id", activity_id[ai]);
						ai++;
					}
					else if(name.equals("iUserRecordId"))
					{
						activity_recorduserid[ri]=text.trim();
						Log.i("record id", activity_recorduserid[ri]);
						ri++;
					}
					else if(name.equals("Activity_User_Id"))
					{
						activity_userid[aui]=text.trim();
						aui++;
					}
					else if(name.equals("Activity_Date"))
					{
						activity_date[ad]=text.trim();
						ad++;
					}
					else if(name.equals("Activity_Type"))
					{
						activity_type[at]=text.trim();
						at++;
					}
					else if(name.equals("Provider_Name"))
					{
						activity_providename[pn]=text.trim();
						pn++;
					}
					else if(name.equals("Patient_Name"))
					{
						activity_patientname[apn]=text.trim();
						apn++;
					}
					else if(name.equals("Record_Title"))
					{
						activity_recordtitle[rt]=text.trim();
						rt++;
					}
					else if(name.equals("Attachment_Name"))
					{
						activity_att_name[att]=text.trim();
						Log.i("attachment", activity_att_name[att]);
						att++;
					}
					else if(name.equals("Message"))
					{
						// A Message element ends parsing at once, leaving any later tags unread.
						activity_message=text;
						return;
					}
					}
			}

			while(eventType!=XmlPullParser.END_DOCUMENT);
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			// On malformed XML the record screens are closed: patient_list.fun_pullparser runs
			// with the application context, then this activity and its parent finish.
			patient_list p=new patient_list();
			p.fun_pullparser(getApplicationContext());
			getParent().finish();
			finish();
		}
		catch(Exception e)
		{
			Log.i("error", e.toString());	
		}

	}

}
