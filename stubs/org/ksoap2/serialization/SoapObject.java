/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: a request element with
 * its properties in the order they were added.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		// The type stays unset, where kSOAP2 takes it from the value's class.
		info.value = value;
		addProperty(info);
	}

	public void addProperty(PropertyInfo info) {
		properties.add(info);
	}
}
