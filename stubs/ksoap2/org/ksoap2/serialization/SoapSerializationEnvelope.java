// Stand-in for the ksoap2 library (not served by a registry): the members callWebServices uses.
package org.ksoap2.serialization;

import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/** Writes a SoapObject as a SOAP 1.1 body and gives back the reply's result. */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services take the request's namespace on every property. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request as a SOAP 1.1 document. */
	public String toXml() {
		SoapObject o = (SoapObject) bodyOut;
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		b.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		b.append('<').append(o.name).append(" xmlns=\"").append(o.namespace).append("\">");
		for (Map.Entry<String, Object> p : o.properties.entrySet()) {
			String tag = dotNet ? p.getKey() : p.getKey() + " xmlns=\"\"";
			b.append('<').append(tag).append('>').append(escape(String.valueOf(p.getValue())))
					.append("</").append(p.getKey()).append('>');
		}
		b.append("</").append(o.name).append("></soap:Body></soap:Envelope>");
		return b.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The fault, or the first property of the reply body (the method's result). */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		if (body == null) {
			return null;
		}
		Iterator<Object> values = body.properties.values().iterator();
		return values.hasNext() ? values.next() : null;
	}
}
