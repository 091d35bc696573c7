/*
 * Array type that GetImageListResponse decodes its images into, naming FBCom_Images as the element
 * class.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfFBCom_Images  extends LiteralArrayVector 
{
	
	//constructor
	public ArrayOfFBCom_Images()
	{
		super();
	}


	protected String getItemDescriptor() 
	{
	  // This is the same element name that FBCom_Images.register maps, so each item decodes as
	  // FBCom_Images.
	  return "FBCom_Images";
	}
	  
	protected Class getElementClass() 
  	{
	 return (new FBCom_Images()).getClass();
  	}
	  
	public void register(SoapSerializationEnvelope envelope)
	{
			super.register(envelope, BaseObject.NAMESPACE, "ArrayOfFBCom_Images");
	}


   
}
