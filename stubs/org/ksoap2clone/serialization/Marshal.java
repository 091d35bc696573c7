/*
 * Stand-in for the SOAP client org.ksoap2clone, which no registry serves: turns one value type
 * to and from its element text.
 */
package org.ksoap2clone.serialization;

public interface Marshal {
	Object readInstance(String text);

	String writeInstance(Object value);

	void register(SoapSerializationEnvelope envelope);
}
