/*
 * Converts DataStartupUrlList, a pair of strings license and startupUrl, to and from JSON for
 * LoganSquare. parse returns null for a non-object value, otherwise assigns each known key through
 * parseField and skips the content of every other key; serialize writes each string only when it
 * is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataStartupUrlList$$JsonObjectMapper extends JsonMapper<DataStartupUrlList>
{
			  	
  	@Override public  com.ju.sysonline.homepage.entity.DataStartupUrlList parse(
  		JsonParser jsonParser
	) throws IOException 
	{
    	com.ju.sysonline.homepage.entity.DataStartupUrlList dataStartupUrlList = new com.ju.sysonline.homepage.entity.DataStartupUrlList();
    	if (jsonParser.getCurrentToken() == null) {
      	jsonParser.nextToken();
    	}
    	if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      		jsonParser.skipChildren();
      		return null;
    	}
    	
    	while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      		String s = jsonParser.getCurrentName();
      		jsonParser.nextToken();
      		parseField(dataStartupUrlList, s, jsonParser);
      		// Skips nested content under unrecognized keys.
      		jsonParser.skipChildren();
    	}
    	return dataStartupUrlList;
    }		

	public  void parseField (
  		DataStartupUrlList dataStartupUrlList, 
    	String fieldName, 
    	JsonParser jsonParser
	) throws IOException 
	{
		if ("license".equals(fieldName)) {
			
        	// getValueAsString(null) turns a JSON number into its text and a JSON null into null.
        	String s = jsonParser.getValueAsString(null);
        	
        	dataStartupUrlList.license = s;
      	} else
      	if ("startupUrl".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataStartupUrlList.startupUrl = s;
      	} 
  		
	}

	public  void serialize(
  		DataStartupUrlList dataStartupUrlList,
        JsonGenerator jsonGenerator,
        boolean writeStartAndEnd
    ) throws IOException 
	{
    	if (writeStartAndEnd) {
      		jsonGenerator.writeStartObject();
    	}
    	
    	// A null field is left out of the output, so an object with both fields null serializes as
    	// {} when writeStartAndEnd is true.
    	if (dataStartupUrlList.license != null) {
          	jsonGenerator.writeStringField("license", dataStartupUrlList.license);
        }
        if (dataStartupUrlList.startupUrl != null) {
          	jsonGenerator.writeStringField("startupUrl", dataStartupUrlList.startupUrl);
        }
        
        
        if (writeStartAndEnd) {
      		jsonGenerator.writeEndObject();
    	}
  		
	}

}
