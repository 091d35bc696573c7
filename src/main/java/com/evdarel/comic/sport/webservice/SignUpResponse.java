/*
 * Decoded response of the sign-up call, holding one integer result that ksoap2 sets through
 * setProperty once register has mapped the SignUpResponse element to this class.
 */
package com.evdarel.comic.sport.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SignUpResponse extends BaseObject
{
		
	public int result;
		
		@Override
		public Object getProperty(int index) 
		{
			return result;

		}

		@Override
		public int getPropertyCount() {
			return 1;
		}

		@Override
		public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
		{
			info.name="result"; info.type=PropertyInfo.INTEGER_CLASS;
			
		}
		
		// this method is called to set the properties (fields) of this class from a soap request/response
			public void setProperty(int index, Object value)
			{
				// Every index sets result from the value's text; a null or non-numeric value
				// throws.
				result = Integer.parseInt(value.toString());
				
			}
			
			public void register(SoapSerializationEnvelope envelope)
			{
					envelope.addMapping(BaseObject.NAMESPACE, "SignUpResponse", getClass());
			}
	
}
