/*
 * Common base for the SOAP-mapped types, giving them one shared namespace.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable
	{
		protected static final String NAMESPACE ="http://tempuri.org/";
	}
