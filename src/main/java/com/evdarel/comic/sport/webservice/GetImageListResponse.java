/*
 * Decoded response of the image-list call, with a text result at index 0 and the image array at
 * index 1. register maps the response element to this class and also registers the array type, so
 * setProperty can receive an ArrayOfFBCom_Images.
 */
package com.evdarel.comic.sport.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetImageListResponse extends BaseObject 
{

        public String GetImageListResult;

	public ArrayOfFBCom_Images RetImages;
	
        
        @Override
        public Object getProperty(int index) 
        {
                switch(index)
                {

                case 0: return GetImageListResult;
                case 1: return RetImages;

                }

                // Indices other than 0 and 1 yield null.
                return null;

        }

        @Override
        public int getPropertyCount() {
                return 2;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
        {
                switch(index)
                {
                        case 0: info.name="GetImageListResult"; info.type=(new String()).getClass( ); break;
                        case 1: info.name="RetImages";	info.type=(new ArrayOfFBCom_Images()).getClass( ); break;


                }

        }


        // this method is called to set the properties (fields) of this class from a soap request/response
        public void setProperty(int index, Object value)
        {
                switch(index)
                {

                    // A non-text value at index 0 throws ClassCastException, which is not caught
                    // here.
                    case 0:	 GetImageListResult = (String) value; break;

			case 1: try
					{
			                    // A value of another type is swapped for a newly built
			                    // ArrayOfFBCom_Images; null passes the cast and stays null.
			                    RetImages = (ArrayOfFBCom_Images)value;  
					}
			catch(ClassCastException cast)
					{
					 	RetImages = new ArrayOfFBCom_Images();
					}
			
					 break;
                }
        }

        public void register(SoapSerializationEnvelope envelope)
        {
                envelope.addMapping(BaseObject.NAMESPACE, "GetImageListResponse", getClass());
                (new ArrayOfFBCom_Images()).register(envelope);
				
        }
}
