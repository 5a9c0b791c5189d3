/*
 * Activity that, when created, fetches one record's attachment as XML over HTTP and saves the
 * decoded document to a fixed file in the app's cache directory. getAllXML drives the work:
 * getUrlData issues a GET through the shared client in Ahv_mainActivity, and a pull-parser loop
 * copies text from the vFileName, vDocument_Type and iDocument_Bin end tags into static fields and
 * into veriable_file. When the document ends, the Base64 body is decoded and written out. The
 * static fields keep the last parse's values, and every instance sees the same ones.
 */
package anant.ahv;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.content.Context;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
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

public class attachment extends patient_health_record  {

	static String message;
	/**
	 * Holds the text of the latest TEXT event. Each END_TAG branch reads it, so an empty element,
	 * which produces no TEXT event, takes the text of the element before it.
	 */
	static String text;
	static String endResult;
	static HttpResponse response;
	static Bitmap mybitmap;
	static ImageView iv;
	static String document_type;
	static String document_bin;
	static String filename;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attachment);
		getIntent();
		// Runs the whole network fetch and file write on the calling thread, before the image view
		// below is looked up.
		getAllXML(this);

		iv=(ImageView) findViewById(R.id.imageView1);
		
	}

	
	/**
	 * Returns false when a Message element closes, after storing its text in message and writing
	 * no file, or when the document ends and the file has been written. Returns true when anything
	 * throws, including a missing iDocument_Bin, where document_bin is null on a first call and
	 * toString fails.
	 */
	public static boolean getAllXML(Context c){
		boolean error=false;	

		try 
		{
			// An earlier record's attachment must not be shown for this one.
			new File(c.getCacheDir(), "test1.pdf").delete();
			// The record id is appended to the query without encoding.
			String xmlUrl = veriable_file.host+"GetAHVAttachment?iUserRecordId="+veriable_file.recordid;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput( new InputStreamReader( getUrlData(xmlUrl) ) );
			int eventType = xpp.getEventType();
			
			// Ends only through one of the returns or an exception.
			while(true) 
			{
				xpp.next();
				eventType=xpp.getEventType();
				
				if (eventType==XmlPullParser.TEXT)
					text= xpp.getText();
				
				if (eventType==XmlPullParser.END_TAG) 
				{
					if (xpp.getName().equals("vFileName"))
					{
						filename=text.trim();
						veriable_file.filename = text.trim();
					}
					else if (xpp.getName().equals("vDocument_Type"))
					{
						document_type=text.trim();
						veriable_file.type  =document_type;
					}
					else if (xpp.getName().equals("iDocument_Bin"))
					{
						document_bin = text;
					}
					else if(xpp.getName().equals("Message"))
					{
						message=text;
						text="Failed..";
						return error;
					}
				}
				if  (eventType==XmlPullParser.END_DOCUMENT) 
				{
					// Decode the Base64 document and save it to this app's private cache, from
					// where attachment_provider hands it to the viewer
					File dir = c.getCacheDir();
					String test="test1.pdf";
					dir.mkdirs();
					File f = new File(dir, test);
					
					String byteString= document_bin.toString();
					// Every four Base64 characters decode to at most three bytes, so the file is
					// about three quarters of the length of document_bin.
					byte[] byt = android.util.Base64.decode(byteString.toString(), android.util.Base64.DEFAULT);
					
					FileOutputStream pdffos = new FileOutputStream(f);
					pdffos.write(byt);
					pdffos.flush();
					pdffos.close();					
					return error;
				}
			}
		}		
		
		catch (XmlPullParserException e)	
		{
			e.printStackTrace();
			error = true;
		}
		catch(Exception ex)
		{
			error = true;
		}
		return error;
	}
	
	public static  void display() 
	{
		iv.setImageBitmap(mybitmap);
	}
	
	
	/**
	 * Lets network and URI errors propagate, so getAllXML's catch blocks handle them.
	 */
	public static InputStream getUrlData(String url)throws URISyntaxException, ClientProtocolException, IOException 
	{	 
		HttpGet method = new HttpGet( new URI(url) );
		HttpResponse res = Ahv_mainActivity.client.execute( method );
		
		return res.getEntity().getContent();		
	}
	
	
	private static void fun_dispaly(HttpResponse res)
	{
		try {
			HttpEntity r = res.getEntity();
			String respStr = EntityUtils.toString(r);
			
		} catch (ClientProtocolException e) {
        	
			e.printStackTrace();
		} catch (IOException e) {
        
			e.printStackTrace();
		}
	}		
}
