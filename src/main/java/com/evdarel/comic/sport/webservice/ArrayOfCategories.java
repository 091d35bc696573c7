/*
 * Array type that GetCategoryListResponse decodes its categories into, naming Categories as the
 * element class and registering itself under the service namespace.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfCategories extends LiteralArrayVector
{
	
	//constructor
	public ArrayOfCategories()
	{
		super();
	}


	protected String getItemDescriptor() 
	{
	  // This is the same element name that Categories.register maps to its class.
	  return "FBCom_Categories";
	}
	  
	protected Class getElementClass() 
  	{
	 return (new Categories()).getClass();
  	}
	  
	public void register(SoapSerializationEnvelope envelope)
	{
			super.register(envelope, BaseObject.NAMESPACE, "ArrayOfCategories");
	}


   
}
