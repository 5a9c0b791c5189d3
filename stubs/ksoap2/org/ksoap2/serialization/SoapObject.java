// Stand-in for the ksoap2 library (not served by a registry): the members callWebServices uses.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named element with named properties: a request, or a parsed reply element. */
public class SoapObject {
	final String namespace;
	final String name;
	final Map<String, Object> properties = new LinkedHashMap<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.put(name, value);
		return this;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	@Override
	public String toString() {
		return name + properties;
	}
}
