/*
 * Fetches profile-related XML from the web service over the shared HTTP client in Ahv_mainActivity
 * and copies tag values into static fields inherited from profile. fun_getcountry fills the
 * country id and name arrays, fun_profileinfo fills one field per profile tag for
 * veriable_file.userid, and fun_submitprofile sends those same fields back as query parameters and
 * only logs the reply's Message. Each method opens its stream through getUrlData and walks it with
 * a pull parser. The most recent text event is kept in the static text, and each end tag assigns
 * it to the field its name matches. All three return true when one of the listed parse, I/O or URI
 * exceptions is caught, and false otherwise.
 */
package anant.ahv;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class profile_java extends profile{
	static String url;
	/**
	 * Last text event read by the running parse loop; end tags copy it into the matching field,
	 * and being static it is shared by every method here.
	 */
	static String text;
	/**
	 * Requests GetCountry and fills countryid and countryname1 from index 1, not 0, since pn and
	 * cn start at 1. Example: a reply with three LocationID/LocationDesc pairs fills indices 1 to
	 * 3 and leaves country_count at 3 and country_count1 at 4. The arrays must already be large
	 * enough; an index past their end throws, which the final catch only logs before returning
	 * false.
	 */
	public static boolean fun_getcountry()
	{
		try
		{
			url=veriable_file.host+"GetCountry";
			Log.i("url1=", url);
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser=factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			// Counts are reset before parsing so a repeated call does not add to the previous
			// list.
			country_count=0;
			country_count1=0;
			int pn=1,cn=1;
			int  eventType=parser.getEventType();
			Log.i("befor do event type=", " "+eventType);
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
					
					if(name.equals("LocationID"))
					{
						// Only LocationID advances country_count; names use their own index cn, so
						// ids and names pair up by order of appearance.
						countryid[pn]=text.trim();
						Log.i("Count", "id"+countryid[pn]);
						pn++;
						country_count++;
						
					}
					else if(name.equals("LocationDesc"))
					{
						countryname1[cn]=text.trim();
						Log.i("patient name", "patientname[pn]"+text);
						cn++;
					}
				}
			}
			while(eventType!=XmlPullParser.END_DOCUMENT);
			// country_count1 is one more than the number of ids read, matching the 1-based filling
			// above.
			country_count1=country_count+1;
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return true;
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch (Exception e) {
			Log.i("error", e.toString());
			
		}
		// Reached on success and also after the generic catch, so a caller sees false in both
		// cases.
		return false;
	}
	/**
	 * Sends a GET through the shared client and returns the body stream without checking the
	 * status code; URI syntax, protocol and I/O errors propagate to the calling method, which
	 * catches them.
	 */
	public static InputStream getUrlData(String url) throws URISyntaxException ,ClientProtocolException, IOException
	{
		HttpGet method=new HttpGet(new URI(url));
		 HttpResponse res= Ahv_mainActivity.client.execute(method);
		return res.getEntity().getContent();
	}
	/**
	 * Reads the whole response entity into a string only to log it; for a streamed entity the
	 * content cannot be read again afterwards.
	 */
	private static void fun_dispaly(HttpResponse res) {
		try {
			HttpEntity r=res.getEntity();
            String xmlString = EntityUtils.toString(r);
            Log.i("respose body", xmlString);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Requests GetProfileInfo for veriable_file.userid and assigns each recognised end tag's text
	 * to the field for that tag, e.g. FirstName to firstname and Sex to gender. Unknown tags are
	 * ignored, and a field whose tag is absent from the reply keeps its earlier value.
	 */
	public static boolean fun_profileinfo()
	{
		try
		{
			url=veriable_file.host+"GetProfileInfo?UserId="+veriable_file.userid+"";
			Log.i("url1=", url);
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser=factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			int  eventType=parser.getEventType();
			do
			{
				parser.next();
				eventType=parser.getEventType();
				// Clearing text at each start tag makes an empty element such as an empty
				// MiddleName store an empty string instead of the text of the preceding element.
				if(eventType==XmlPullParser.START_TAG) text="";
				if(eventType==XmlPullParser.TEXT)
				{
					text=parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG)
				{
					String name=parser.getName();
					if(name.equals("FirstName"))
					{
						firstname=text.trim();
						Log.i("un", "first name="+firstname);		
					}
					else if(name.equals("MiddleName"))
					{
						middlename=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("LastName"))
					{
						lastname=text.trim();
						Log.i("un", "message="+text);
					}
					else if(name.equals("Email"))
					{
						email=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("SecondaryEmail"))
					{
						secondemail=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("HomePhone"))
					{
						homephone=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("MobilePhone"))
					{
						mobilephone=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("WorkPhone"))
					{
						workphone=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Address"))
					{
						adddress=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("LocationID"))
					{
						locationid=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("State"))
					{
						state=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("City"))
					{
						city=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Status"))
					{
						status=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Zip"))
					{
						zip=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("UserName"))
					{
						username=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("WorkPhoneFax"))
					{
						workfax=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("HomePhoneFax"))
					{
						homefax=text.trim();		
					}
					else if(name.equals("DateOfBirth"))
					{
						dateofbirth=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Sex"))
					{
						gender=text.trim();
						Log.i("un","gender="+text);		
					}
					else if(name.equals("BloodGroup"))
					{
						bloodgroup=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("Height"))
					{
						height=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("HeightUnitType"))
					{
						highttype=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Weight"))
					{
						weight=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("WeightUnitType"))
					{
						weighttype=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Father_Husband_FName"))
					{
						f_h_fname=text.trim();
						Log.i("un","message="+text);		
					}
					else if(name.equals("Father_Husband_MName"))
					{
						f_h_mname=text.trim();
						Log.i("un","message="+text);		
					}
					else if(name.equals("Father_Husband_LName"))
					{
						f_h_lname=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("MotherFirstName"))
					{
						m_fname=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("MotherMiddleName"))
					{
						m_mname=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("MotherLastName"))
					{
						m_lname=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("PIN"))
					{
						pin=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("PAN"))
					{
						pan=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("PassportNo"))
					{
						passno=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("DrivingLicenseNo"))
					{
						drivingno=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("SSN"))
					{
						ssn=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("UserPhoto"))
					{
						userphoto=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("Status"))
					{
						status=text.trim();
						Log.i("un", "message="+text);		
					}
					else if(name.equals("HealthRemarks"))
					{
						healthremarks=text.trim();
						Log.i("un", "message="+name);		
					}
					else if(name.equals("Message"))
					{
						Log.i("un", "message="+text);		
					}
				}
				
			}
			while(eventType!=XmlPullParser.END_DOCUMENT);
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return true;
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		}
		catch(Exception e)
		{
			Log.i("error", e.toString());	
		}
		return false;
	}
	/**
	 * Sends the current static profile fields to EditUserProfileInfo as a GET query and parses the
	 * reply only to log its Message; the return value reflects caught exceptions, not whether the
	 * service accepted the edit.
	 */
	public static boolean fun_submitprofile() {
		try 
		{
	              // Most values go through Uri.encode so that &, = or spaces inside a field cannot
	              // split the query. LocationID takes selected_countryid rather than the
	              // locationid read from GetProfileInfo, and Allergies is always sent empty.
	              url=veriable_file.host+"EditUserProfileInfo?UserId="+veriable_file.userid+"&Fname="+Uri.encode(firstname)+"&Mname="+Uri.encode(middlename)+"&Lname="+Uri.encode(lastname)+"&Email="+Uri.encode(email)+"&SecondaryEmail="+Uri.encode(secondemail)+"&LocationID="+selected_countryid+"&Status="+status+"&UserName="+Uri.encode(username)+"&WorkPhone="+Uri.encode(workphone)+"&WorkPhoneFax="+Uri.encode(workfax)+"&HomePhone="+Uri.encode(homephone)+"&HomePhoneFax="+Uri.encode(homefax)+"&MobilePhone="+Uri.encode(mobilephone)+"&Address="+Uri.encode(adddress)+"&State="+Uri.encode(state)+"&City="+Uri.encode(city)+"&Zip="+Uri.encode(zip)+"&DOB="+Uri.encode(dateofbirth)+"&Sex="+Uri.encode(gender)+"&BloodGroup="+bloodgroup+"&Height="+Uri.encode(height)+"&HeightUnitType="+Uri.encode(highttype)+"&Weight="+Uri.encode(weight)+"&WeightUnitType="+Uri.encode(weighttype)+"&HealthRemarks="+Uri.encode(healthremarks)+"&Allergies="+"&PIN="+Uri.encode(pin)+"&SSN="+Uri.encode(ssn)+"";
	              // Uri.encode already turns spaces into %20 and newlines into %0A, so these
	              // replacements only touch parts added without encoding, such as status,
	              // bloodgroup and the host.
	              url=url.replace(' ',	'+');
	              url=url.replace("\n",	"%0d");
	   			// Only the endpoint before '?' is logged, keeping the submitted profile values out
	   			// of the log.
	   			Log.i("url1=", url.substring(0, url.indexOf('?')));
	   			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
	   			factory.setNamespaceAware(true);
	   			XmlPullParser parser=factory.newPullParser();
	   			parser.setInput(new InputStreamReader(getUrlData(url)));
		        int  eventType=parser.getEventType();
	   		    Log.i("befor do event type=", " "+eventType);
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
	   					if(name.equals("Message"))
	       				{
	   						Log.i("un", "message="+text);		
	   				    }			 
	   				}
	   			}
	   			while(eventType!=XmlPullParser.END_DOCUMENT);

		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			return true;
		}
		catch (IOException e)
		{			
			e.printStackTrace();
			return true;
		}
		catch (URISyntaxException e) 
		{
			e.printStackTrace();
			return true;
		}
		catch (Exception e) 
		{
			Log.i("error", e.toString());	
		}		
		return false;
	}	
}
