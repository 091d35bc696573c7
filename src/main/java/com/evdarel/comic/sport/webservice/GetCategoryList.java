/*
 * Request parameters for the category-list call: builds the SOAP body carrying AppId and the
 * action that FBCommWSSoap.GetCategories posts with it.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.SoapObject;

public  class GetCategoryList 
{
			
	 	private static final String METHOD_NAME= "GetCategoriesList";
	    private static final String NAMESPACE = "http://tempuri.org/";
	    
		public int AppId;

		
		 public SoapObject GetSoapParams()
		   {
			   SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			   
			   request.addProperty("AppId", AppId);
		      
		       return request;
		   }
		
		public String GetSoapAction()
		{
			 // The action is the namespace directly followed by the method name.
			 String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			 return SOAP_ACTION;
		}
}
