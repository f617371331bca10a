/*
 * Maps DataSportsInfo to and from JSON for LoganSquare, passing every value through the class's
 * setters and getters rather than its fields. parse checks for an object, then feeds each key and
 * value to parseField; serialize writes navigationId only when non-null and always writes the four
 * int fields.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataSportsInfo$$JsonObjectMapper extends JsonMapper<DataSportsInfo>
{
			  	
  	@Override public  com.ju.sysonline.homepage.entity.DataSportsInfo parse(
  		JsonParser jsonParser
	) throws IOException 
	{
    	com.ju.sysonline.homepage.entity.DataSportsInfo dataSportsInfo = new com.ju.sysonline.homepage.entity.DataSportsInfo();
    	if (jsonParser.getCurrentToken() == null) {
      	jsonParser.nextToken();
    	}
    	// A null or non-object value is skipped and returns null instead of an instance.
    	if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      		jsonParser.skipChildren();
      		return null;
    	}
    	
    	while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      		String s = jsonParser.getCurrentName();
      		jsonParser.nextToken();
      		parseField(dataSportsInfo, s, jsonParser);
      		// Skips the nested content of any key parseField does not handle, so the loop resumes
      		// at the next field name.
      		jsonParser.skipChildren();
    	}
    	return dataSportsInfo;
    }		

	public  void parseField (
  		DataSportsInfo dataSportsInfo, 
    	String fieldName, 
    	JsonParser jsonParser
	) throws IOException 
	{
		if ("navigationId".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportsInfo.setNavigationId(s);
      	} else
      	if ("resource".equals(fieldName)) {
			
        	// Ints read as 0 when the value is null or not numeric, the same as when the key is
        	// missing.
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportsInfo.setResource(i);
      	} else
      	if ("roundType".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportsInfo.setRoundType(i);
      	} else
      	if ("seasonId".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportsInfo.setSeasonId(i);
      	} else
      	if ("tournamentId".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportsInfo.setTournamentId(i);
      	} 
  		
	}

	public  void serialize(
  		DataSportsInfo dataSportsInfo,
        JsonGenerator jsonGenerator,
        boolean writeStartAndEnd
    ) throws IOException 
	{
    	// When false the caller supplies the enclosing braces.
    	if (writeStartAndEnd) {
      		jsonGenerator.writeStartObject();
    	}
    	
    	if (dataSportsInfo.getNavigationId() != null) {
          	jsonGenerator.writeStringField("navigationId", dataSportsInfo.getNavigationId());
        }
        // Numeric fields are written even when 0, so the output always carries these four keys.
        jsonGenerator.writeNumberField("resource", dataSportsInfo.getResource());
        jsonGenerator.writeNumberField("roundType", dataSportsInfo.getRoundType());
        jsonGenerator.writeNumberField("seasonId", dataSportsInfo.getSeasonId());
        jsonGenerator.writeNumberField("tournamentId", dataSportsInfo.getTournamentId());
        
        
        if (writeStartAndEnd) {
      		jsonGenerator.writeEndObject();
    	}
  		
	}

}
