// Stand-in for the ksoap2 library (not served by a registry): the members callWebServices uses.
package org.ksoap2;

/** A SOAP envelope: the object sent out and, after a call, the body that came back. */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The reply body: a SoapObject, or a SoapFault. */
	public Object bodyIn;
	/** The request body. */
	public Object bodyOut;
	protected final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
