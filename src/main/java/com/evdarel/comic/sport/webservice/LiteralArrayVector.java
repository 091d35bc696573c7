/*
 * Lets ksoap2 read a repeated item element into a Vector. The subclass names the item element and
 * its class, register maps both on the envelope, and during parsing each item arrives through
 * setProperty.
 */
package com.evdarel.comic.sport.webservice;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * A list read from a literal array: every item element named getItemDescriptor() is read as a
 * getElementClass() and added to the list.
 */
public abstract class LiteralArrayVector extends Vector implements KvmSerializable
{

	protected abstract String getItemDescriptor();

	protected abstract Class getElementClass();

	/**
	 * Call this on the envelope before parsing, so that the array's name maps to the subclass and
	 * each item name maps to the element class.
	 */
	public void register(SoapSerializationEnvelope envelope, String namespace, String name)
	{
		envelope.addMapping(namespace, name, getClass());
		envelope.addMapping(namespace, getItemDescriptor(), getElementClass());
	}

	@Override
	public Object getProperty(int index)
	{
		// Every index returns the vector itself.
		return this;
	}

	// One property stands for every item, so each item element lands in setProperty.
	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		info.name = getItemDescriptor();
		info.type = getElementClass();
	}

	public void setProperty(int index, Object value)
	{
		// The index is ignored; items are appended in the order they arrive.
		add(value);
	}
}
