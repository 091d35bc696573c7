/*
 * Stand-in for the SOAP client kSOAP2 (org.ksoap2), which no registry serves: a small working SOAP 1.1
 * client with only the members this app calls. PropertyInfo names a property, its type and value.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class INTEGER_CLASS = Integer.class;

	public String name;
	public Object type;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
