/*
 * Reads and writes DataSportRankInfo ranking records as JSON through LoganSquare's Jackson
 * streaming parser and generator. parse requires the stream to be on an object, walks its keys and
 * passes each key with its value token to parseField, which assigns the matching public field and
 * ignores unknown keys. Most counters and percentages are held as strings, while the two ids, rank
 * and the two type codes are numbers. serialize emits keys in alphabetical order, skipping null
 * strings but always writing numbers.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataSportRankInfo$$JsonObjectMapper extends JsonMapper<DataSportRankInfo>
{
			  	
  	@Override public  com.ju.sysonline.homepage.entity.DataSportRankInfo parse(
  		JsonParser jsonParser
	) throws IOException 
	{
    	com.ju.sysonline.homepage.entity.DataSportRankInfo dataSportRankInfo = new com.ju.sysonline.homepage.entity.DataSportRankInfo();
    	// A parser that has not started has no current token, so it is advanced once onto the
    	// first token.
    	if (jsonParser.getCurrentToken() == null) {
      	jsonParser.nextToken();
    	}
    	// A non-object value such as null or an array is skipped and reported as null rather than
    	// as an empty record.
    	if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      		jsonParser.skipChildren();
      		return null;
    	}
    	
    	// Each pass begins on a field name and steps once onto its value before dispatching.
    	while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      		String s = jsonParser.getCurrentName();
      		jsonParser.nextToken();
      		parseField(dataSportRankInfo, s, jsonParser);
      		// Values parseField left untouched, such as a nested object under an unknown key, are
      		// skipped here so the next pass starts on the next field name.
      		jsonParser.skipChildren();
    	}
    	return dataSportRankInfo;
    }		

	public  void parseField (
  		DataSportRankInfo dataSportRankInfo, 
    	String fieldName, 
    	JsonParser jsonParser
	) throws IOException 
	{
		// A missing key leaves its field at the default: 0 for numbers, null for strings.
		if ("competitionId".equals(fieldName)) {
			
        	// getValueAsLong yields 0 when the value is null or cannot be read as a number.
        	long l = jsonParser.getValueAsLong();
        	
        	dataSportRankInfo.competitionId = l;
      	} else
      	if ("competitionName".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.competitionName = s;
      	} else
      	if ("dramNum".equals(fieldName)) {
			
        	// getValueAsString turns scalars into text, so a JSON number 12 is stored as "12";
        	// JSON null and nested structures give the null default.
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.dramNum = s;
      	} else
      	if ("goalsNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.goalsNum = s;
      	} else
      	if ("groupName".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.groupName = s;
      	} else
      	if ("loseGoalsNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.loseGoalsNum = s;
      	} else
      	if ("loseNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.loseNum = s;
      	} else
      	if ("matchNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.matchNum = s;
      	} else
      	if ("penaltyScore".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.penaltyScore = s;
      	} else
      	if ("rank".equals(fieldName)) {
			
        	// A quoted value such as "3" is parsed to 3, while text that is not a number gives 0.
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportRankInfo.rank = i;
      	} else
      	if ("score".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.score = s;
      	} else
      	if ("seasonName".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.seasonName = s;
      	} else
      	if ("sportType".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportRankInfo.sportType = i;
      	} else
      	if ("stageName".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.stageName = s;
      	} else
      	if ("stageType".equals(fieldName)) {
			
        	int i = jsonParser.getValueAsInt();
        	
        	dataSportRankInfo.stageType = i;
      	} else
      	if ("teamId".equals(fieldName)) {
			
        	long l = jsonParser.getValueAsLong();
        	
        	dataSportRankInfo.teamId = l;
      	} else
      	if ("teamLogo".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.teamLogo = s;
      	} else
      	if ("teamName".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.teamName = s;
      	} else
      	if ("winDifference".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.winDifference = s;
      	} else
      	if ("winGoalsNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.winGoalsNum = s;
      	} else
      	if ("winNum".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.winNum = s;
      	} else
      	if ("winPercent".equals(fieldName)) {
			
        	String s = jsonParser.getValueAsString(null);
        	
        	dataSportRankInfo.winPercent = s;
      	} 
  		
	}

	public  void serialize(
  		DataSportRankInfo dataSportRankInfo,
        JsonGenerator jsonGenerator,
        boolean writeStartAndEnd
    ) throws IOException 
	{
    	// With writeStartAndEnd false only the fields are written, for a caller that opens and
    	// closes the enclosing object itself.
    	if (writeStartAndEnd) {
      		jsonGenerator.writeStartObject();
    	}
    	
    	// Numeric fields are always written, so a record parsed without competitionId is
    	// serialized with competitionId 0.
    	jsonGenerator.writeNumberField("competitionId", dataSportRankInfo.competitionId);
        // String fields appear only when non-null, and are written as JSON strings, so a count
        // that arrived as the number 12 goes out as "12".
        if (dataSportRankInfo.competitionName != null) {
          	jsonGenerator.writeStringField("competitionName", dataSportRankInfo.competitionName);
        }
        if (dataSportRankInfo.dramNum != null) {
          	jsonGenerator.writeStringField("dramNum", dataSportRankInfo.dramNum);
        }
        if (dataSportRankInfo.goalsNum != null) {
          	jsonGenerator.writeStringField("goalsNum", dataSportRankInfo.goalsNum);
        }
        if (dataSportRankInfo.groupName != null) {
          	jsonGenerator.writeStringField("groupName", dataSportRankInfo.groupName);
        }
        if (dataSportRankInfo.loseGoalsNum != null) {
          	jsonGenerator.writeStringField("loseGoalsNum", dataSportRankInfo.loseGoalsNum);
        }
        if (dataSportRankInfo.loseNum != null) {
          	jsonGenerator.writeStringField("loseNum", dataSportRankInfo.loseNum);
        }
        if (dataSportRankInfo.matchNum != null) {
          	jsonGenerator.writeStringField("matchNum", dataSportRankInfo.matchNum);
        }
        if (dataSportRankInfo.penaltyScore != null) {
          	jsonGenerator.writeStringField("penaltyScore", dataSportRankInfo.penaltyScore);
        }
        jsonGenerator.writeNumberField("rank", dataSportRankInfo.rank);
        if (dataSportRankInfo.score != null) {
          	jsonGenerator.writeStringField("score", dataSportRankInfo.score);
        }
        if (dataSportRankInfo.seasonName != null) {
          	jsonGenerator.writeStringField("seasonName", dataSportRankInfo.seasonName);
        }
        jsonGenerator.writeNumberField("sportType", dataSportRankInfo.sportType);
        if (dataSportRankInfo.stageName != null) {
          	jsonGenerator.writeStringField("stageName", dataSportRankInfo.stageName);
        }
        jsonGenerator.writeNumberField("stageType", dataSportRankInfo.stageType);
        jsonGenerator.writeNumberField("teamId", dataSportRankInfo.teamId);
        if (dataSportRankInfo.teamLogo != null) {
          	jsonGenerator.writeStringField("teamLogo", dataSportRankInfo.teamLogo);
        }
        if (dataSportRankInfo.teamName != null) {
          	jsonGenerator.writeStringField("teamName", dataSportRankInfo.teamName);
        }
        if (dataSportRankInfo.winDifference != null) {
          	jsonGenerator.writeStringField("winDifference", dataSportRankInfo.winDifference);
        }
        if (dataSportRankInfo.winGoalsNum != null) {
          	jsonGenerator.writeStringField("winGoalsNum", dataSportRankInfo.winGoalsNum);
        }
        if (dataSportRankInfo.winNum != null) {
          	jsonGenerator.writeStringField("winNum", dataSportRankInfo.winNum);
        }
        if (dataSportRankInfo.winPercent != null) {
          	jsonGenerator.writeStringField("winPercent", dataSportRankInfo.winPercent);
        }
        
        
        // Closes the object only when this call opened it.
        if (writeStartAndEnd) {
      		jsonGenerator.writeEndObject();
    	}
  		
	}

}
