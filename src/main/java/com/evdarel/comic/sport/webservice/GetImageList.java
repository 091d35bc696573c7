/*
 * Request parameters for one page of images in a category, turned into the SOAP body and action
 * that FBCommWSSoap.GetImageList posts.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.SoapObject;

public  class GetImageList 
{
			
	 	private static final String METHOD_NAME= "GetImageList";
	    private static final String NAMESPACE = "http://tempuri.org/";
	    
		public int CategoryId;
		public int PageIndex;
		public int ItemsPerPage;
		
		 public SoapObject GetSoapParams()
		   {
			   SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			   
			   // All three properties are always added, so an unset field goes out as zero.
			   request.addProperty("CategoryId", CategoryId);
		       request.addProperty("PageIndex", PageIndex);
		       request.addProperty("ItemsPerPage", ItemsPerPage);
		       
		       return request;
		   }
		
		public String GetSoapAction()
		{
			 String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			 return SOAP_ACTION;
		}
}
