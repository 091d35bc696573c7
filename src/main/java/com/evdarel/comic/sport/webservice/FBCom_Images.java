/*
 * Holds one image record from the service, exposed to ksoap2 as six indexed properties: ids and
 * rank as integers, two URLs as text, and a creation timestamp. getPropertyInfo, getProperty and
 * setProperty share the index order 0 to 5, so a change to one switch must be mirrored in the
 * others. Decoded values arrive through setProperty, which parses the integers and the timestamp
 * from their text.
 */
package com.evdarel.comic.sport.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FBCom_Images extends BaseObject
{
		
	public int ImageId; 
	public int CategoryId; 
	public String ImageURL; 
	public String ThumnailURL;
	public int Rank;
	public Date CreationDate;
	

	//constructor
	public FBCom_Images()
	{
		super();
	}
	   
	@Override
	public Object getProperty(int index) 
	{
		
		switch(index)
		{
		
			case 0: return ImageId;
			case 1: return CategoryId;
			case 2: return ImageURL;
			case 3: return ThumnailURL;
			case 4: return Rank;
			case 5: return CreationDate;
				
		}
	
		return null;

	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		switch(index)
		{
			case 0: info.name="ImageId"; info.type=PropertyInfo.INTEGER_CLASS; break;
			case 1: info.name="CategoryId"; info.type=PropertyInfo.INTEGER_CLASS; break;
			case 2: info.name="ImageURL"; info.type=(new String()).getClass( ); break;
			case 3: info.name="ThumnailURL";	info.type=(new String()).getClass( ); break;
			case 4: info.name="Rank";	info.type=PropertyInfo.INTEGER_CLASS; break;
			case 5: info.name="CreationDate";	info.type=(new java.util.Date()).getClass( ); break;
		}
		
	}


	// this method is called to set the properties (fields) of this class from a soap request/response
		public void setProperty(int index, Object value)
		{
			switch(index)
			{
			
				// Integer fields parse the value's text, so null or non-numeric input throws
				// instead of being skipped.
				case 0: ImageId = Integer.parseInt(value.toString());  break;
				case 1: CategoryId = Integer.parseInt(value.toString());  break;
				case 2: ImageURL = (String) value; break;
				case 3: ThumnailURL = (String) value; break;
				case 4: Rank = Integer.parseInt(value.toString());  break;
					
				case 5: try
						{
							
							// The pattern expects year-month-day, a literal T, then hours, minutes
							// and seconds; text after the seconds is ignored, and the time is read
							// in the default time zone because the pattern carries none.
							SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
							CreationDate = ft.parse(value.toString());
						}
				catch(Exception ex)
						{
							// A parse failure, including a null value, is only printed, and
							// CreationDate keeps its earlier value.
							ex.printStackTrace();
						} 
						
						break;  
				
						
			}
		}

		public void register(SoapSerializationEnvelope envelope)
		{
					envelope.addMapping(BaseObject.NAMESPACE, "FBCom_Images", getClass());
		}
	   
}
