/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: an object the envelope
 * fills from a reply, property by property.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
