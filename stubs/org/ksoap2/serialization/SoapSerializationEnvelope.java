/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: writes a SOAP 1.1
 * request and reads the reply into the classes mapped to its elements.
 */
package org.ksoap2.serialization;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class SoapSerializationEnvelope {
	public static final int VER11 = 110;
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public boolean dotNet;
	public Element[] headerOut;
	public Object bodyIn;

	private SoapObject bodyOut;
	private final Map<String, Class> classes = new HashMap<>();
	private final Map<Class, Marshal> marshals = new HashMap<>();

	/** Only SOAP 1.1 is spoken. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	public void addMapping(String namespace, String name, Class clazz) {
		classes.put(namespace + "|" + name, clazz);
	}

	public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
		addMapping(namespace, name, clazz);
		marshals.put(clazz, marshal);
	}

	public void write(XmlSerializer xml) throws IOException {
		xml.setPrefix("soap", ENV);
		xml.startTag(ENV, "Envelope");
		if (headerOut != null) {
			xml.startTag(ENV, "Header");
			for (Element header : headerOut) {
				header.write(xml);
			}
			xml.endTag(ENV, "Header");
		}
		xml.startTag(ENV, "Body");
		// .NET reads the children in the method's namespace; others read them unqualified.
		String childNamespace = dotNet ? bodyOut.namespace : "";
		xml.setPrefix(dotNet ? "" : "n0", bodyOut.namespace);
		xml.startTag(bodyOut.namespace, bodyOut.name);
		for (PropertyInfo property : bodyOut.properties) {
			Object value = property.value;
			Marshal marshal = value == null ? null : marshals.get(value.getClass());
			xml.startTag(childNamespace, property.name);
			xml.text(value == null ? "" : marshal != null ? marshal.writeInstance(value) : value.toString());
			xml.endTag(childNamespace, property.name);
		}
		xml.endTag(bodyOut.namespace, bodyOut.name);
		xml.endTag(ENV, "Body");
		xml.endTag(ENV, "Envelope");
	}

	public void parse(XmlPullParser xml) throws Exception {
		while (xml.next() != XmlPullParser.START_TAG || !"Body".equals(xml.getName())) {
			if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new IOException("No SOAP body in the reply");
			}
		}
		xml.nextTag();
		if (ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName())) {
			String fault = "";
			while (xml.nextTag() == XmlPullParser.START_TAG) {
				String name = xml.getName();
				String text = xml.nextText();
				if (name.equals("faultstring")) {
					fault = text;
				}
			}
			// Throws here, where kSOAP2 puts a SoapFault in bodyIn and throws it only from
			// getResponse.
			throw new IOException("SOAP fault: " + fault);
		}
		bodyIn = read(xml, classes.get(xml.getNamespace() + "|" + xml.getName()));
	}

	/** Reads the element the parser stands on: text, a marshalled value, or a mapped object. */
	private Object read(XmlPullParser xml, Class type) throws Exception {
		if (type == null || !KvmSerializable.class.isAssignableFrom(type)) {
			String text = xml.nextText();
			Marshal marshal = marshals.get(type);
			// Unmapped text comes back as a String, where kSOAP2 gives a SoapPrimitive.
			return marshal != null ? marshal.readInstance(text) : text;
		}
		KvmSerializable object = (KvmSerializable) type.newInstance();
		while (xml.nextTag() == XmlPullParser.START_TAG) {
			String name = xml.getName();
			Class mapped = classes.get(xml.getNamespace() + "|" + name);
			PropertyInfo info = new PropertyInfo();
			int index = object.getPropertyCount() - 1;
			for (; index >= 0; index--) {
				object.getPropertyInfo(index, new Hashtable(), info);
				if (name.equals(info.name)) {
					break;
				}
			}
			if (index < 0) {
				xml.nextText();
				continue;
			}
			Class propertyType = mapped != null ? mapped : info.type instanceof Class ? (Class) info.type : null;
			object.setProperty(index, read(xml, propertyType));
		}
		return object;
	}
}
