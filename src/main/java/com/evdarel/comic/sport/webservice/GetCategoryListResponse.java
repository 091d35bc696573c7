/*
 * Decoded response of the category-list call, exposing a single property that holds the category
 * array.
 */
package com.evdarel.comic.sport.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetCategoryListResponse extends BaseObject 
{

	public ArrayOfCategories RetCategories;
       
        
        @Override
        public Object getProperty(int index) 
        {
                // Every index returns this one field, since the property count is one.
                return RetCategories;

        }

        @Override
        public int getPropertyCount() {
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
        {
                info.name="RetCategories";
                info.type = (new ArrayOfCategories()).getClass(); 
        }

        // this method is called to set the properties (fields) of this class from a soap request/response
        public void setProperty(int index, Object value)
        {
			// A value of another type is replaced by a newly built ArrayOfCategories instead of
			// failing; a null value passes the cast and leaves the field null.
			try
			{
                RetCategories = (ArrayOfCategories)value;
			}
			catch( ClassCastException cex)
			{
				RetCategories = new ArrayOfCategories();
			}
			
		}

        public void register(SoapSerializationEnvelope envelope)
        {
                // Registering the array type as well lets the nested list decode as
                // ArrayOfCategories, so the cast in setProperty can succeed.
                envelope.addMapping(BaseObject.NAMESPACE, "GetCategoriesListResponse", getClass());
                (new ArrayOfCategories()).register(envelope);
        }
}
