/*
 * Holds one category record exchanged with the SOAP service, exposed to ksoap2 as four indexed
 * properties. The envelope reads indices 0 to 3 through getPropertyInfo for names and types and
 * through getProperty for values. While decoding, it fills the fields through setProperty. All
 * three switches must keep the same index order.
 */
package com.evdarel.comic.sport.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Categories extends BaseObject
{
	
	public int 			CategoryId;
	public String 		CategoryDesc;
	public String 		CategoryName;
	public String 		IconUrl;
	
	  //constructor
	public Categories()
	{
		super();
	}
	   
	@Override
	public Object getProperty(int index) 
	{
		
		switch(index)
		{
		
		case 0: return CategoryId;
		case 1: return CategoryDesc;
		case 2: return CategoryName;
		case 3: return IconUrl;
		
		}		
		// Indices outside 0 to 3 fall through to null.
		return null;

	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		switch(index)
		{
			case 0:	info.name="CategoryId"; info.type=PropertyInfo.INTEGER_CLASS; break;

			case 1:	info.name="CategoryDesc"; info.type=(new String()).getClass( ); break;

			case 2:	info.name="CategoryName";	info.type=(new String()).getClass( ); break;

			case 3:	info.name="IconUrl"; info.type=(new String()).getClass( ); break;
		}
		
	}


	// this method is called to set the properties (fields) of this class from a soap request/response
		public void setProperty(int index, Object value)
		{
			switch(index)
			{
			
				// The value is converted through its text, so any object whose toString is a
				// decimal integer works; a null value or non-numeric text throws.
				case 0: CategoryId = Integer.parseInt(value.toString()); break;
				
				case 1: CategoryDesc = (String) value; break;
				
				case 2: CategoryName = (String) value; break;
				
				case 3: IconUrl = (String) value; break;
				
			}
		}

		public void register(SoapSerializationEnvelope envelope)
		{
				// Maps the FBCom_Categories element to this class, the same item name that
				// ArrayOfCategories uses.
				envelope.addMapping(BaseObject.NAMESPACE, "FBCom_Categories", getClass());
		}
	   
	}
