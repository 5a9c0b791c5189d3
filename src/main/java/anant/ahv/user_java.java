/*
 * Fetches user-account data from a web service with HTTP GET and parses the XML replies into
 * static fields inherited from user. Each request method builds a query URL from
 * veriable_file.host and those shared fields, opens the reply through getUrlData, and walks it
 * with a pull parser, storing the text of each known closing tag. The list, name lookup, submit
 * and detail methods return true on an XML, I/O or URI error and false otherwise. Results are left
 * in shared static fields rather than returned.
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

/**
 * Only static methods; extending user gives unqualified access to that class's static fields such
 * as url, text, count and the user_ arrays.
 */
public class user_java extends user
{
	//function to get the user list
	public static boolean fun_userlist()
	{
		try 
		{
			// current_page goes to the server as its decimal string through curr.
			curr=String.valueOf(current_page);
			// Paging and sorting values are appended without Uri.encode, so they are sent in their
			// raw string form.
			url=veriable_file.host+"GetAHVUserAccounts?UserId="+veriable_file.userid
					+"&PageSize="+pagesize+"&CurrentPage="+curr+"&SortColumn="+col+"&SortStatus="+sort;
			Log.i("url1=", url);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(new InputStreamReader(getUrlData(url)));
	        // Each tag has its own write index, so row n of the arrays describes one record only
	        // if every record carries all eight tags.
	        int i=0,j=0,k=0,l=0,m=0,n=0,r=0,s=0;
	        // count ends up as the number of SrNo tags, which is the number of records on this
	        // page.
	        count=0;
	        int eventType=xpp.getEventType();
	        // next() runs before the type check, so the initial START_DOCUMENT is skipped, and the
	        // loop ends once END_DOCUMENT has been read.
	        do
	        {
	        	xpp.next();
	        	eventType=xpp.getEventType();
	            // Clearing text on each opening tag makes an empty element such as <Email/> store
	            // "" instead of the previous element's text.
	            if(eventType==XmlPullParser.START_TAG) text="";
	            if(eventType==XmlPullParser.TEXT)
	            {
	            	text=xpp.getText();	            	
	            }
	            if(eventType==XmlPullParser.END_TAG)
	            {
	            	String tagname=xpp.getName();
	            	// The arrays are sized to the whole result count, not the page size; for
	            	// example, a total of 25 with pagesize 10 allocates 25 slots and fills only
	            	// indexes 0 to 9. This tag must come before the record tags, because it
	            	// replaces the arrays.
	            	if(tagname.equals("TotalNoofRecord"))
	            	{
	            		Log.i("inside totalno","|"+text+"|");
	            		try
	            		{
	            			// If the text is not a number the exception is swallowed, user_total
	            			// keeps its previous value, and the arrays are still reallocated at
	            			// that size.
	            			user_total=Integer.valueOf(text.trim());
	            			Log.i("inside totalno",""+user_total);
	            		}
	            		catch(Exception e){}
	            			
			        	user_srno=new String[user_total];
			        	user_username=new String[user_total];
			            user_name=new String[user_total];
			            user_role=new String[user_total];
			            user_email=new String[user_total];
			            user_phone=new String[user_total];
			            user_status=new String[user_total];			            
			        	user_userid=new String[user_total];
	            	}	
	            	else if(tagname.equals("SrNo"))
	            	{
	            		// More records than user_total throws ArrayIndexOutOfBoundsException,
	            		// which the final catch logs, and the method returns false.
	            		user_srno[i]=text.trim();
	            		count++;
	            		Log.i("Count",""+count);
	            		i++;
	            	}
	            	else if(tagname.equals("Name"))
	            	{
	            		user_name[j]=text.trim();
	            		Log.i("patient name","user_name"+text);
	            		j++;
	            	}
	            	else if(tagname.equals("UserName"))
	            	{
	            		user_username[k]=text.trim();
	            		Log.i("usrname","user_username"+text);
	            		k++;
	            	}
	            	else if(tagname.equals("Role"))
	            	{
	            		user_role[l]=text.trim();
	            		l++;
	            	}
	            	else if(tagname.equals("Email"))
	            	{
	            		user_email[m]=text.trim();
	            		m++;
	            	}
	            	else if(tagname.equals("Phone"))
	            	{
	            		// Unlike the other fields, the phone is stored without trim().
	            		user_phone[n]=text;
	            		n++;
	            	}
	            	else if(tagname.equals("Status"))
	            	{
	            		user_status[r]=text.trim();
	            		r++;
	            	}
	            	else if(tagname.equals("UserId"))
	            	{
	            		user_userid[s]=text.trim();
	            		Log.i("age",user_userid[s]);
	            		s++;
	            	}
	            	}
	            }while(eventType !=XmlPullParser.END_DOCUMENT);
		}//end of try for reading from server 
		catch (XmlPullParserException e) {
			e.printStackTrace();
			// true signals that the request or parse failed.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch(Exception er)
        {
          // Any other exception, including a null stream or an index overflow, is only logged, and
          // control falls through to return false.
          Log.i("error",er.toString());
        }
		return false;
	}//end od user function()
	
	
	//function for getting the stream from url
	public static InputStream getUrlData(String url) throws URISyntaxException,ClientProtocolException,IOException 
    {
          // A URL with characters that are illegal in a URI, such as an unencoded space, throws
          // URISyntaxException here.
          HttpGet method = new HttpGet(new URI(url));
          // The shared client sends the request; the status code is not checked, so an error page
          // body is handed to the parser as well.
          HttpResponse res = Ahv_mainActivity.client.execute(method);    
          // The caller receives the open content stream.
          return res.getEntity().getContent();
    }//end of getUrlData function
	
	//function to dispaly response body
	private static void fun_dispaly(HttpResponse response)
	{
		try 
		{
			HttpEntity resEntity = response.getEntity();
			// EntityUtils.toString reads the entire body, so the entity cannot be read again
			// afterwards.
			String responseStr = EntityUtils.toString(resEntity);
			Log.i("respose body", responseStr);
		}//end of try for feting the string 
		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}				
	}//end of fun_dispaly function
	
	//function to get the user name 
	public static boolean fun_getusername()
	{
		try 
		{
			
			// Both names are percent-encoded; the service's answer is left in username.
			url=veriable_file.host+"GetFinalUserName?FirstName="+Uri.encode(firstname)
					+"&LastName="+Uri.encode(lastname);
			Log.i("url1=", url);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(new InputStreamReader(getUrlData(url)));
	        
	        count=0;
	        
	       
	        
	        int eventType=xpp.getEventType();
	        do
	        {
	        	xpp.next();
	        	eventType=xpp.getEventType();
	            // text is not reset on opening tags here, so an empty Username element leaves
	            // username set to whatever text came before it.
	            if(eventType==XmlPullParser.TEXT)
	            {
	            	text=xpp.getText();	            	
	            }
	            if(eventType==XmlPullParser.END_TAG)
	            {
	            	String tagname=xpp.getName();
	            	
	            	// Tag matching is case-sensitive, so only "Username" is accepted here.
	            	if(tagname.equals("Username"))
	            	{
	            		username=text.trim();
	            		Log.i("un","username="+username);
	            	}
	        }
	    }while(eventType !=XmlPullParser.END_DOCUMENT);
		}//end of try for reading from server 
		catch (XmlPullParserException e) {
			e.printStackTrace();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch(Exception er)
        {
          Log.i("error",er.toString());
        }
		return false;
	}//end of fun_getusername function
	
	//function to submit the data to the server 
	public static boolean fun_submit()
	{
		try 
		{
			// The text fields go through Uri.encode, while u_id, userrole, selected_countryid,
			// status and cregtype are appended raw; several parameters are sent empty or fixed at
			// 0.
			url=veriable_file.host+"AddEditAHVUserAccounts?LoginUserId="+veriable_file.userid
					+"&UserId="+u_id+"&UserRole="+userrole
					+"&FirstName="+Uri.encode(firstname)+"&MiddleName="+Uri.encode(middlename)
					+"&LastName="+Uri.encode(lastname)+"&UserName="+Uri.encode(username)
					+"&Password="+Uri.encode(pass)+"&Email="+Uri.encode(email)+"&SecondaryEmail="+Uri.encode(emailsecond)
					+"&WorkPhone="+Uri.encode(phonework)+"&HomePhone="+Uri.encode(phonehome)
					+"&MobilePhone="+Uri.encode(phonemobile)+"&Address="+Uri.encode(address)+""
					+ "&LocationId="+selected_countryid+"&State="+Uri.encode(state)+"&City="+Uri.encode(city)+"&Zip="+Uri.encode(zip)
					+"&Status="+status+"&CRegType="+veriable_file.cregtype+"&DeptAdminFor="+""
					+"&EmployeeId="+""
					+"&Dept_ID=0&JobTitleId=0&Duedate="+"&AddEmployee="+"0"
					+"&SendEmail="+"0";
			// Encoded values already hold %20 rather than spaces, so these replacements only
			// affect the raw values.
			url=url.replace(' ', '+');
			url=url.replace("\n", "%0d");
			// the password is masked in the log
			Log.i("url1=", url.replaceAll("&Password=[^&]*", "&Password=***"));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(new InputStreamReader(getUrlData(url)));
	        
	        count=0;
	        
	       
	        
	        int eventType=xpp.getEventType();
	        do
	        {
	        	xpp.next();
	        	eventType=xpp.getEventType();
	            if(eventType==XmlPullParser.TEXT)
	            {
	            	text=xpp.getText();	            	
	            }
	            if(eventType==XmlPullParser.END_TAG)
	            {
	            	String tagname=xpp.getName();
	            	
	            	// The server's Message is only logged, so the return value reports transport
	            	// and parse errors, not whether the server accepted the save.
	            	if(tagname.equals("Message"))
	            	{
	            		
	            		Log.i("un","message="+text);
	            	}
	        }
	    }while(eventType !=XmlPullParser.END_DOCUMENT);
		}//end of try for reading from server 
		catch (XmlPullParserException e) {
			e.printStackTrace();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch(Exception er)
        {
          Log.i("error",er.toString());
        }
		return false;
	}//end of function fun_submit
	
	//function to get the country 
	public static void fun_getcountry()
	{
		try 
		{
			curr=String.valueOf(current_page);
			url=veriable_file.host+"GetCountry";
			Log.i("url1=", url);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(new InputStreamReader(getUrlData(url)));
	        // Both indexes start at 1, so slot 0 of countryid, countryname1 and countrydesc1 is
	        // never written. The arrays must already exist with at least one slot more than the
	        // number of locations.
	        int i=1,r=1;
	        country_count=0;
	        country_count1=0;
	        int eventType=xpp.getEventType();
	        do
	        {
	        	xpp.next();
	        	eventType=xpp.getEventType();
	            if(eventType==XmlPullParser.TEXT)
	            {
	            	text=xpp.getText();	
	            }
	            if(eventType==XmlPullParser.END_TAG)
	            {
	            	String tagname=xpp.getName();
	            	
	            	if(tagname.equals("LocationID"))
	            	{
	            		countryid[i]=text.trim();
	            		Log.i("Count","id"+countryid[i]);
	            		// country_count counts LocationID tags only.
	            		i++;country_count++;
	            	}
	            	else if(tagname.equals("LocationDesc"))
	            	{
	            		// The same description text is stored in both arrays.
	            		countryname1[r]=text.trim();
	            		countrydesc1[r]=text.trim();
	            		r++;
	            	}
	            		
	            }
	            }while(eventType !=XmlPullParser.END_DOCUMENT);
		
				// country_count1 includes the unused slot 0; for example, three locations fill
				// slots 1 to 3 and give 4. On an exception this line is skipped, so country_count1
				// stays 0 and country_count keeps its partial value.
				country_count1=country_count+1;
	        }//end of try for reading from server 
		catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch(Exception er)
        {
          Log.i("error",er.toString());
        }
	}//end of function fun_getcountry
	
	//function to get the information of selected user
	public static boolean fun_displayselecteduserinfo()
	{
		try 
		{
			// u_id is appended raw, then spaces become '+' and newlines become %0d before the URI
			// is built.
			url=veriable_file.host+"GetSelectedUserInfo?UserId="+u_id;
			url=url.replace(' ', '+');
			url=url.replace("\n", "%0d");
			Log.i("url1=", url);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(new InputStreamReader(getUrlData(url)));
	        
	        count=0;
	        
	       
	        
	        int eventType=xpp.getEventType();
	        do
	        {
	        	xpp.next();
	        	eventType=xpp.getEventType();
	            // Resetting text here makes an empty element such as <Mname/> store "" instead of
	            // the previous tag's text.
	            if(eventType==XmlPullParser.START_TAG) text="";
	            if(eventType==XmlPullParser.TEXT)
	            {
	            	text=xpp.getText();	            	
	            }
	            if(eventType==XmlPullParser.END_TAG)
	            {
	            	String tagname=xpp.getName();
	            	
	            	// Each tag overwrites one shared field, so if a tag appears more than once the
	            	// last value wins.
	            	if(tagname.equals("Fname"))
	            	{
	            		firstname=text.trim();
	            		Log.i("un","first name="+firstname);
	            	}//end of first name
	            	else if(tagname.equals("Mname"))
	            	{
	            		middlename=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of middle name
	            	else if(tagname.equals("Lname"))
	            	{
	            		lastname=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of last name
	            	else if(tagname.equals("Email"))
	            	{
	            		email=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of Email
	            	else if(tagname.equals("SecondaryEmail"))
	            	{
	            		emailsecond=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of Secondary email
	            	else if(tagname.equals("Status"))
	            	{
	            		status=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of status
	            	else if(tagname.equals("PhoneHome"))
	            	{
	            		phonehome=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of homephone
	            	else if(tagname.equals("PhoneMobile"))
	            	{
	            		phonemobile=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of mobile phone
	            	else if(tagname.equals("PhoneWork"))
	            	{
	            		phonework=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of work phone
	            	else if(tagname.equals("Address"))
	            	{
	            		address=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of address
	            	else if(tagname.equals("LocationID"))
	            	{
	            		// The location goes into country, while fun_submit sends
	            		// selected_countryid.
	            		country=text.trim();
	            		Log.i("un","country="+text);
	            	}//end of location id
	            	else if(tagname.equals("State"))
	            	{
	            		state=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of state
	            	else if(tagname.equals("City"))
	            	{
	            		city=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of city
	            	else if(tagname.equals("Status"))
	            	{
	            		status=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of status
	            	else if(tagname.equals("Zip"))
	            	{
	            		zip=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of zip
	            	else if(tagname.equals("UserName"))
	            	{
	            		username=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of user name
	            	else if(tagname.equals("UserRole"))
	            	{
	            		userrole=text.trim();
	            		Log.i("un","message="+text);
	            	}//end of user role
	            	else if(tagname.equals("Password"))
	            	{
	            		// The password is kept untrimmed and copied into confirmpass.
	            		pass=text;
	            		confirmpass=pass;
	            	}//end of password
	            	else if(tagname.equals("Message"))
	            	{
	            		Log.i("un","message="+text);
	            	}//end of message
	            	}
	    }while(eventType !=XmlPullParser.END_DOCUMENT);
		}//end of try for reading from server 
		catch (XmlPullParserException e) {
			e.printStackTrace();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch(Exception er)
        {
          Log.i("error",er.toString());
        }
		return false;
	}//end of function fun_displayselecteduserinfo

}
