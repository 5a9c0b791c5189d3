/*
 * Sends GET requests to the app's XML web service through a shared HTTP client and hands back pull
 * parsers over the replies. getwapservice and getwapservice1 build the URL, escape spaces and
 * newlines, and wrap the stream from getUrlData in a namespace-aware parser. Both return null on
 * any failure, so callers must check. getUrlData keeps the last response in the static res.
 */
package anant.ahv.patient;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.veriable_file;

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

public class webservices 
{
	/**
	 * Last response from getUrlData; shared by all callers, so each request overwrites it.
	 */
	static HttpResponse res=null;
	
	public static XmlPullParser getwapservice(String method) 
	{
        try 
        {
        	String url = veriable_file.host + method;
        	
		    // Only spaces, as '+', and newlines are escaped; callers must pass other query values
		    // already URL-safe.
		    url = url.replace(' ', '+');
	        url = url.replace("\n", "%0d");
	        	
			   // the password is masked in the log
			   Log.i("url1=", url.replaceAll("&Password=[^&]*", "&Password=***"));
			   XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			   factory.setNamespaceAware(true);
	           XmlPullParser parser = factory.newPullParser();

	           // The reader wraps the live response stream, so the parser reads the body as the
	           // caller advances it.
	           parser.setInput(new InputStreamReader(getUrlData(url)));
	          
	           return parser;
        }
        catch (XmlPullParserException e) 
        {
               e.printStackTrace();
        } 
        catch (IOException e)
        {
               e.printStackTrace();
        }
        catch (URISyntaxException e1)
        {
              e1.printStackTrace();
        }
        catch (Exception e)
        {
		      Log.i("erro",e.toString());
        }
  
       return null;
    }
	
	
	/**
	 * Same steps as getwapservice, but with a fixed host instead of veriable_file.host.
	 */
	public static XmlPullParser getwapservice1(String method) 
	{
        try 
        {
        	String host="http://192.168.172.211:216/ahvservice.asmx/";
        	String url = host + method;
        	
		    url = url.replace(' ', '+');
	        url = url.replace("\n", "%0d");
	        	
			   // the password is masked in the log
			   Log.i("url1=", url.replaceAll("&Password=[^&]*", "&Password=***"));
			   XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			   factory.setNamespaceAware(true);
	           XmlPullParser parser = factory.newPullParser();

	           parser.setInput(new InputStreamReader(getUrlData(url)));
	          
	           return parser;
        }
        catch (XmlPullParserException e) 
        {
               e.printStackTrace();
        } 
        catch (IOException e)
        {
               e.printStackTrace();
        }
        catch (URISyntaxException e1)
        {
              e1.printStackTrace();
        }
        catch (Exception e)
        {
		      Log.i("erro",e.toString());
        }
  
       return null;
    }

/*
 * in this we are using Ahv_mainActivity client for session maintainance
 */
	
public static InputStream getUrlData(String url) throws URISyntaxException, ClientProtocolException, IOException 
{
         
        // new URI throws URISyntaxException for characters left unescaped, which the callers above
        // turn into a null result.
        HttpGet method = new HttpGet(new URI(url));
        res = Ahv_mainActivity.client.execute(method);
        // The stream is handed back unread; consuming and closing it is left to the caller.
        return res.getEntity().getContent();
}

private static void fun_dispaly(HttpResponse res) 
{
       try 
       {
               HttpEntity r = res.getEntity();
              // Reads the whole body, consuming the entity so its stream can't be read again.
              String xmlString = EntityUtils.toString(r);
              Log.i("respose body", xmlString);

       }
       catch (ClientProtocolException e)
       {
              e.printStackTrace();
       } 
       catch (IOException e)
       {
              e.printStackTrace();
       }
}
}
