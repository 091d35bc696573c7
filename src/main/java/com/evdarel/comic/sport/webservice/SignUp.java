/*
 * Request parameters for registering a device, producing the SOAP body and action that
 * FBCommWSSoap.SignUp posts to the sign-up endpoint.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public  class SignUp 
{
			
	 	private static final String METHOD_NAME= "SignUp";
	    private static final String NAMESPACE = "http://tempuri.org/";
	    
		public String GoogleID;
		public String AppName;
		public String DeviceModel;
		public String OSVersion;
		public float Latitude;
		public float Longitude;
		
	
		
		 public SoapObject GetSoapParams()
		   {
			   SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			   
			   request.addProperty("GoogleID", GoogleID);
		       // The AppName field goes out under the element name AppId.
		       request.addProperty("AppId", AppName);
		       request.addProperty("DeviceModel", DeviceModel);
		       request.addProperty("OSVersion", OSVersion);
		       
		       // coordinates are sent as strings
				PropertyInfo pInfo = new PropertyInfo();
				// Longitude is added before Latitude, so that is their order in the body.
				pInfo.setName("Longitude");
				// The float is widened to double before conversion, so the text can show extra
				// digits: 0.1f becomes 0.10000000149011612.
				pInfo.setValue(Double.valueOf(Longitude).toString());
				pInfo.setType(String.class);
				request.addProperty(pInfo);
		       
		       pInfo = new PropertyInfo();
				pInfo.setName("Latitude");
				pInfo.setValue(Double.valueOf(Latitude).toString());
				pInfo.setType(String.class);
				request.addProperty(pInfo);
		       
		       return request;
		   }
		
		public String GetSoapAction()
		{
			 String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			 return SOAP_ACTION;
		}
}
