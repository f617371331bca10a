/*
 * Converts DataSongMenuInfo objects to and from JSON for LoganSquare, reading through a Jackson
 * streaming parser and writing through a Jackson generator. parse checks that the stream is on an
 * object, then hands each key and its value token to parseField, which matches the key and stores
 * the converted value in the object's public fields. serialize writes the same keys back in
 * alphabetical order, always emitting the numeric fields and leaving out null references.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataSongMenuInfo$$JsonObjectMapper extends JsonMapper<DataSongMenuInfo>
{
			  	
  	@Override public  com.ju.sysonline.homepage.entity.DataSongMenuInfo parse(
  		JsonParser jsonParser
	) throws IOException 
	{
    	com.ju.sysonline.homepage.entity.DataSongMenuInfo dataSongMenuInfo = new com.ju.sysonline.homepage.entity.DataSongMenuInfo();
    	// A parser that has not been advanced yet has no current token, so it is stepped once onto
    	// the first token of the value.
    	if (jsonParser.getCurrentToken() == null) {
      	jsonParser.nextToken();
    	}
    	// Anything other than an object, such as a JSON null or an array, is skipped whole and
    	// yields null instead of an empty instance.
    	if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      		jsonParser.skipChildren();
      		return null;
    	}
    	
    	while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      		String s = jsonParser.getCurrentName();
      		jsonParser.nextToken();
      		parseField(dataSongMenuInfo, s, jsonParser);
      		// For a key parseField does not know, the value is still on its start token, so a
      		// nested object or array is discarded here; after a handled array the token is
      		// END_ARRAY and this call does nothing.
      		jsonParser.skipChildren();
    	}
    	return dataSongMenuInfo;
    }		

	public  void parseField (
  		DataSongMenuInfo dataSongMenuInfo, 
    	String fieldName, 
    	JsonParser jsonParser
	) throws IOException 
	{
		if ("categoryIds".equals(fieldName)) {
			
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        		ArrayList<Long> collection = new ArrayList<Long>();
        		// Numbers are gathered into a list first because the length is unknown until
        		// END_ARRAY, then copied into a long array, so [3, 7] becomes long[]{3, 7};
        		// getValueAsLong gives 0 for an element it cannot read as a number.
        		while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          			
          			Long l = jsonParser.getValueAsLong();
          			collection.add(l);
        		}
        		
        		long[] array = new long[collection.size()];
        		Iterator<Long> iterator = collection.iterator();
        		int i = 0;
        		while (iterator.hasNext()) {
          			Long l = iterator.next();
          			array[i] = l;
          			i++;
        		}
        		dataSongMenuInfo.categoryIds = array;
        		
      		} else {
        		// A non-array value, including JSON null, sets the field to null.
        		dataSongMenuInfo.categoryIds = null;
      		}
      	} else
      	if ("categoryNames".equals(fieldName)) {
			
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        		ArrayList<String> collection;
        		collection = new ArrayList<String>();
        		while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          			
          			// JSON null elements are kept as null entries in the list.
          			String s = jsonParser.getValueAsString(null);
          			collection.add(s);
        		}
        		
        		dataSongMenuInfo.categoryNames = collection;
        		
      		} else {
        		dataSongMenuInfo.categoryNames = null;
      		}
      	} else
      	if ("isFee".equals(fieldName)) {
			
        	// Primitive fields read 0 when the value is null or not numeric, which matches the
        	// default for a missing key.
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.isFee = i;
      	} else
      	if ("online".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.online = i;
      	} else
      	if ("playCount".equals(fieldName)) {
			
        	long l = jsonParser.getValueAsLong();
        	
        	dataSongMenuInfo.playCount = l;
      	} else
      	if ("source".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.source = i;
      	} else
      	if ("sourceType".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.sourceType = i;
      	} else
      	if ("srcId".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSongMenuInfo.srcId = s;
      	} else
      	if ("total".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.total = i;
      	} else
      	if ("venderId".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSongMenuInfo.venderId = i;
      	} 
  		
	}

	public  void serialize(
  		DataSongMenuInfo dataSongMenuInfo,
        JsonGenerator jsonGenerator,
        boolean writeStartAndEnd
    ) throws IOException 
	{
    	// When false, only the fields are written, so a caller can place them inside an object it
    	// opened itself.
    	if (writeStartAndEnd) {
      		jsonGenerator.writeStartObject();
    	}
    	
    	long[] lArray = dataSongMenuInfo.categoryIds;
    	// A null array leaves out the key; an empty array is written as [].
    	if (lArray != null) {
			
			jsonGenerator.writeFieldName("categoryIds");
			jsonGenerator.writeStartArray();
			
			for ( long l : lArray ) {
				
				jsonGenerator.writeNumber(l);
			}
			jsonGenerator.writeEndArray();
		}
		
    	List<String> sList = dataSongMenuInfo.categoryNames;
        
        if (sList != null) {
          	jsonGenerator.writeFieldName("categoryNames");
          	jsonGenerator.writeStartArray();
          	for (String s : sList) {
            	// Null names are dropped, so ["a", null] is written back as ["a"].
            	if (s != null) {
              		jsonGenerator.writeString(s);
            	}
          	}
          	jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("isFee", dataSongMenuInfo.isFee);
        jsonGenerator.writeNumberField("online", dataSongMenuInfo.online);
        jsonGenerator.writeNumberField("playCount", dataSongMenuInfo.playCount);
        jsonGenerator.writeNumberField("source", dataSongMenuInfo.source);
        jsonGenerator.writeNumberField("sourceType", dataSongMenuInfo.sourceType);
        if (dataSongMenuInfo.srcId != null) {
          	jsonGenerator.writeStringField("srcId", dataSongMenuInfo.srcId);
        }
        jsonGenerator.writeNumberField("total", dataSongMenuInfo.total);
        jsonGenerator.writeNumberField("venderId", dataSongMenuInfo.venderId);
        
        
        if (writeStartAndEnd) {
      		jsonGenerator.writeEndObject();
    	}
  		
	}

}
