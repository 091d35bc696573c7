/*
 * Sends the service's SOAP 1.1 calls over HTTP and returns typed responses. Each public call
 * builds a fresh envelope from the public settings, sets the request body from the parameter
 * object, and registers the response mappings. It then posts the envelope with that object's
 * action. Transport returns the decoded body, which the caller casts, so the registered mapping
 * must match the reply element.
 */
package com.evdarel.comic.sport.webservice;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

public final class FBCommWSSoap
{
	
		/**
		 * Image and category requests are posted to Address, and sign-up requests to
		 * AddressSignup.
		 */
		public String Address = "http://service-host.example/FBCommWS.asmx";
		public String AddressSignup = "http://service-host.example/Utilities.asmx";
		public boolean IsDotNet = true;
		
		public Element [] Headers;

		public boolean Debug = false;
		
		public Marshal [] Marshals = new Marshal []{
			new MarshalBase64()
		};
		
		
		private SoapSerializationEnvelope newEnvelope () 
		{
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope (SoapSerializationEnvelope.VER11);
			envelope.dotNet = IsDotNet;
			envelope.headerOut = Headers;
			// Marshals are registered on each new envelope, so changes to the array affect only
			// later calls.
			for(Marshal item : Marshals )
			{
			item.register(envelope);
			}
			return envelope;
		}
		
		
		private Object Transport(String URL, String Action, SoapSerializationEnvelope envelope) throws Exception {
			// Each call creates its own transport, with a timeout of 30000 milliseconds.
			HttpTransportSE transport = new HttpTransportSE (URL,30000);
			transport.debug = Debug;
			try {
				transport.call (Action, envelope);
			}
			catch(Exception ex)
			{
				throw ex;
			}
			finally {
				
				// The dumps print in finally, so they appear even when the call throws.
				if (transport.debug) {
					System.err.println(transport.requestDump);
					System.err.println(transport.responseDump);
				}
				
			}
			
			return envelope.bodyIn;
		}
		
		 public GetImageListResponse GetImageList(GetImageList GetParams) throws Exception 
		 {
			SoapSerializationEnvelope envelope = newEnvelope();
			envelope.setOutputSoapObject(GetParams.GetSoapParams());
			(new GetImageListResponse()).register(envelope);
			return (GetImageListResponse) Transport(Address,GetParams.GetSoapAction(),envelope);
		}
		 
		 
		 public SignUpResponse SignUp(SignUp signUp) throws Exception 
		 {
			SoapSerializationEnvelope envelope = newEnvelope();
			envelope.setOutputSoapObject(signUp.GetSoapParams());
			(new SignUpResponse()).register(envelope);
			return (SignUpResponse) Transport(AddressSignup,signUp.GetSoapAction(),envelope);
		 }

		public GetCategoryListResponse GetCategories(GetCategoryList categoryList) throws Exception 
		{
			SoapSerializationEnvelope envelope = newEnvelope();
			envelope.setOutputSoapObject(categoryList.GetSoapParams());
			(new GetCategoryListResponse()).register(envelope);
			return (GetCategoryListResponse) Transport(Address,categoryList.GetSoapAction(),envelope);
		}
		
	}
