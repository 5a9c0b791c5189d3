/*
 * Makes SOAP 1.1 calls through ksoap2. Each method builds a request from a fixed namespace and
 * method name, adds its properties, wraps the request in an envelope and posts it with
 * HttpTransportSE. The reply is stored in an instance field and returned. The patient-list,
 * patient-detail and country calls all share result1. Because a fault or an exception leaves the
 * field unchanged, a failing call hands back whatever an earlier call left there, or null.
 */
package anant.ahv;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class callWebServices {

	/**
	 * Copies of the login arguments, kept after the call.
	 */
	String un;
	String pass;
	String k;
	SoapObject result;
	
	/**
	 * Shared by three methods. Only a successful non-fault reply overwrites it.
	 */
	SoapObject result1;
	private boolean flag=false;
	String message,message_original;


	/**
	 * Returns envelope.bodyIn, the whole response body, rather than getResponse's first property.
	 * It is null if the first call fails; on later failures it is the previous reply.
	 */
	public SoapObject fun_ahvlogin(String username, String password, String key)
	{
		un=username;
		pass=password;
		k=key;

		String SOAP_ACTION1 = "http://service.example/AHVLogin";
		String NAMESPACE = "http://service.example/";
		String METHOD_NAME1 = "AHVLogin";
		String URL = "https://portal.example/ahvservice.asmx?AHVLogin";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("UserName", un);
		request.addProperty("Password", pass);
		request.addProperty("Key", k);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// Makes ksoap2 serialize the request the way .NET ASMX services expect, with properties
		// qualified by the namespace.
		envelope.dotNet = true;
		try 
		{
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			// Blocks the calling thread until the HTTP exchange finishes or throws.
			androidHttpTransport.call(SOAP_ACTION1, envelope);
			result = (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public SoapObject fun_get_ahv_patient_list()
	{	
		String SOAP_ACTION1 = "http://service.example/GetAHVPatientList";
		String NAMESPACE = "http://service.example/";
		String METHOD_NAME = "GetAHVPatientList";
		
		String URL = "https://portal.example/ahvservice.asmx?GetAHVPatientList";
		// The argument values are fixed in code, so every call sends the same user, page size,
		// page number and search text.
		String id="437";
		String pagesize="10";
		String curr="1";
		String ser="sample";
		SoapObject request1 = new SoapObject(NAMESPACE, METHOD_NAME);
		request1.addProperty("UserId", id);
		request1.addProperty("PageSize", pagesize);
		request1.addProperty("CurrentPage", curr);
		request1.addProperty("SearchText", ser);

		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope1.setOutputSoapObject(request1);
		envelope1.dotNet = true;
		try 
		{
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope1);

			// On a SoapFault, result1 is not assigned, so this method returns the earlier value or
			// null.
			if(envelope1.getResponse() instanceof SoapFault)
			{
				SoapFault soapFault = (SoapFault) envelope1.getResponse();
				String faultstring=soapFault.faultstring;
			}
			else
			{
				result1 = (SoapObject) envelope1.getResponse();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result1;
	}

	public SoapObject fun_get_ahv_patient_other_detail()
	{	
		String SOAP_ACTION1 = "http://service.example/GetAHVPatientOtherDetail";
		String NAMESPACE = "http://service.example/";
		String METHOD_NAME = "GetAHVPatientOtherDetail";
		String URL = "https://portal.example/ahvservice.asmx?GetAHVPatientOtherDetail";
		String id="448";
		SoapObject request1 = new SoapObject(NAMESPACE, METHOD_NAME);
		// The patient id sent is fixed in code.
		request1.addProperty("PatientId", id);		

		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope1.setOutputSoapObject(request1);
		envelope1.dotNet = true;
		try 
		{
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope1);

			if(envelope1.getResponse() instanceof SoapFault)
			{
				SoapFault soapFault = (SoapFault) envelope1.getResponse();
				String faultstring=soapFault.faultstring;
			}
			else
			{
				result1 = (SoapObject) envelope1.getResponse();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result1;
	}

	/**
	 * Returns nothing. A successful reply is left in result1 for later reading. The request
	 * carries no properties.
	 */
	public void fun_getcounty()
	{	
		String SOAP_ACTION1 = "http://service.example/GetCountry";
		String NAMESPACE = "http://service.example/";
		String METHOD_NAME = "GetCountry";
		String URL = "https://portal.example/ahvservice.asmx?GetCountry";

		SoapObject request1 = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope1.setOutputSoapObject(request1);
		envelope1.dotNet = true;
		try 
		{
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope1);

			if(envelope1.getResponse() instanceof SoapFault)
			{
				SoapFault soapFault = (SoapFault) envelope1.getResponse();
				String faultstring=soapFault.faultstring;
			}
			else
			{
				result1 = (SoapObject) envelope1.getResponse();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
