/*
 * Sends account-help requests (password reset, username lookup, support message) as GET requests
 * to veriable_file.host, built from the static form_ fields, and reads each XML reply with a pull
 * parser. Each public method builds its query into the shared static url, fetches a stream through
 * getUrlData, then walks parser events, keeping the latest text in result until the closing
 * Message tag, whose text it copies into message. Callers set the form_ fields first and read
 * message afterwards. Because url and result are static, overlapping calls overwrite each other's
 * values.
 */
package anant.ahv;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public  class forgot_password  extends Ahv_mainActivity {
	static  String url;
	static String result;

	
	
	/**
	 * Sends the ForgotPassword request and stores the server's reply in message. Any failure
	 * sets message to "error", as change_password does.
	 */
	public static void forgotpassword()
	{
		try
		{
			
			url=veriable_file.host+"ForgotPassword?UserName="+Uri.encode(form_user)+"&Key="+Uri.encode(form_key);
		// Uri.encode already turns spaces in the parameters into %20, so this replace only changes
		// spaces in veriable_file.host.
		url=url.replace(' ', '+');
		
		
		XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp=factory.newPullParser();
		// If the request failed, getUrlData returns null and the reader constructor throws; the
		// catch below reports that as "error".
		xpp.setInput(new java.io.InputStreamReader(getUrlData(url)));
		
		// the last text seen before the closing Message tag is the server's reply
		int eventType=xpp.getEventType();
		do
		{
			xpp.next();
			eventType=xpp.getEventType();
			
			if(eventType==XmlPullParser.TEXT)
			{
				// Whitespace between tags also arrives as TEXT, so an empty Message element leaves
				// result holding whatever text came before it.
				result=(xpp.getText());
				
			}
			// If the reply ends without a Message end tag, the loop stops at END_DOCUMENT and
			// message keeps its earlier value.
			if(eventType ==XmlPullParser.END_TAG && xpp.getName().equals("Message"))
			{
				message=result;
				break;
			}
			
		}while(eventType != XmlPullParser.END_DOCUMENT);
		
		
		}catch (XmlPullParserException e)
		{
			e.printStackTrace();
			message="error";
		}catch(Exception e)
		{
			message="error";
		}
		}
	
	// returns null when the request fails
	public static InputStream getUrlData(String url) {
		InputStream inputStream = null;

		try {
			// A new client is created on every call and kept in the shared client field.
			client = new DefaultHttpClient();

			// A malformed url makes new URI throw. The empty catch then leaves inputStream null.
			HttpGet get = new HttpGet(new URI(url));
			HttpResponse response = client.execute(get);
			HttpEntity resEntity = response.getEntity();
			inputStream = resEntity.getContent();

		} catch (Exception e) {
			
		}

		return inputStream;
	}
	
	private static void fun_dispaly(HttpResponse resp) {
		try {
			HttpEntity resEntity = resp.getEntity();
			EntityUtils.toString(resEntity);
		}

		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sends form_user as the Email parameter and handles the reply the same way as forgotpassword.
	 */
	public static void forgotusername()
	{
		try
		{
			
			url=veriable_file.host+"ForgotUserName?Email="+Uri.encode(form_user)+"&Key="+Uri.encode(form_key);
		url=url.replace(' ', '+');
		// Uri.encode has already escaped newlines in the parameters, so this only rewrites
		// newlines in the host part.
		url=url.replace("\n", "%0d");
		XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp=factory.newPullParser();
		xpp.setInput(new java.io.InputStreamReader(getUrlData(url)));
		
		int eventType=xpp.getEventType();
		do
		{
			xpp.next();
			eventType=xpp.getEventType();
			
			if(eventType==XmlPullParser.TEXT)
			{
				result=(xpp.getText());
				
			}
			if(eventType ==XmlPullParser.END_TAG && xpp.getName().equals("Message"))
			{
				message=result;
				break;
			}
			
		}while(eventType != XmlPullParser.END_DOCUMENT);
		
		
		}catch (XmlPullParserException e)
		{
			e.printStackTrace();
			message="error";
		}catch(Exception e)
		{
			message="error";
		}
		}
	
	/**
	 * Sends form_user as From, together with form_subject and form_message. The reply is parsed
	 * the same way as in forgotpassword.
	 */
	public static void support()
	{
		try
		{
			
			url=veriable_file.host+"SupportLogin?From="+Uri.encode(form_user)+"&Subject="+Uri.encode(form_subject)+"&Message="+Uri.encode(form_message)+"&Key="+Uri.encode(form_key);
		url=url.replace(' ', '+');
		url=url.replace("\n", "%0d");
		XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp=factory.newPullParser();
		xpp.setInput(new java.io.InputStreamReader(getUrlData(url)));
		 
		int eventType=xpp.getEventType();
		do
		{
			xpp.next();
			eventType=xpp.getEventType();
			
			if(eventType==XmlPullParser.TEXT)
			{
				result=(xpp.getText());
				
			}
			if(eventType ==XmlPullParser.END_TAG && xpp.getName().equals("Message"))
			{
				message=result;
				break;
			}
			
		}while(eventType != XmlPullParser.END_DOCUMENT);
		
		
		}catch (XmlPullParserException e)
		{
			e.printStackTrace();
			message="error";
		}catch(Exception e)
		{
			message="error";
		}
		}
	
	
}
