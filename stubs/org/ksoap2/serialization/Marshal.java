/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: turns one value type
 * to and from its element text.
 */
package org.ksoap2.serialization;

public interface Marshal {
	/**
	 * Works on element text, where kSOAP2's Marshal reads from the parser and writes to the
	 * serializer itself.
	 */
	Object readInstance(String text);

	String writeInstance(Object value);

	void register(SoapSerializationEnvelope envelope);
}
