// Stand-in for the ksoap2 library (not served by a registry): the members callWebServices uses.
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 fault read from a reply. */
public class SoapFault extends IOException {
	public String faultcode;
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
