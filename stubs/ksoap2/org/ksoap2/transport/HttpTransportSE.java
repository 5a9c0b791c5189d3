// Stand-in for the ksoap2 library (not served by a registry): the members callWebServices uses.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

/** Posts a SOAP 1.1 envelope over HTTP and reads the reply body back into the envelope. */
public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		c.setRequestProperty("SOAPAction", soapAction);
		try (OutputStream out = c.getOutputStream()) {
			out.write(request);
		}
		InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
			Element body = firstElement(root.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0));
			if (body == null) {
				throw new XmlPullParserException("no SOAP body");
			}
			if ("Fault".equals(body.getLocalName())) {
				envelope.bodyIn = new SoapFault(childText(body, "faultcode"), childText(body, "faultstring"));
			} else {
				envelope.bodyIn = read(body);
			}
		} catch (IOException | XmlPullParserException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlPullParserException(e.toString());
		} finally {
			in.close();
		}
	}

	private static Object read(Element e) {
		if (firstElement(e) == null) {
			// A leaf element comes back here as a plain String, while ksoap2's serialization
			// envelope gives a SoapPrimitive whose toString is the element's text.
			return e.getTextContent();
		}
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				o.addProperty(n.getLocalName(), read((Element) n));
			}
		}
		return o;
	}

	private static Element firstElement(Node parent) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String childText(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return null;
	}
}
