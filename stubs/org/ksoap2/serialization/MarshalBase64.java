/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: xsd:base64Binary to and
 * from byte[].
 */
package org.ksoap2.serialization;

import java.util.Base64;

public class MarshalBase64 implements Marshal {
	public Object readInstance(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	public String writeInstance(Object value) {
		return Base64.getEncoder().encodeToString((byte[]) value);
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://www.w3.org/2001/XMLSchema", "base64Binary", byte[].class, this);
	}
}
