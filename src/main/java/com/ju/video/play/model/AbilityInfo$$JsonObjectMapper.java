/*
 * Converts AbilityInfo to and from JSON for the LoganSquare library. parse walks one JSON object
 * and hands each key, with the parser on its value, to parseField, which fills the three known
 * fields. serialize writes them back out.
 */
package com.ju.video.play.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AbilityInfo$$JsonObjectMapper extends JsonMapper<AbilityInfo> {
	public AbilityInfo parse(JsonParser jsonParser)throws IOException{
		AbilityInfo object = new AbilityInfo();
		if (jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Input that is not an object is skipped and yields null rather than an empty AbilityInfo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT){
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT){
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object,fieldName,jsonParser);
			// Discards nested objects or arrays under unknown keys so the loop stays at the top
			// level of the object.
			jsonParser.skipChildren();
		}
		return object;
	}
	public void parseField(AbilityInfo object,String fieldName,JsonParser jsonParser)throws IOException{
		if ("ability".equals(fieldName)){
			object.ability = jsonParser.getValueAsString(null);
		}else if ("resultCode".equals(fieldName)){
			object.resultCode = jsonParser.getValueAsInt();
		}else if ("signatureServer".equals(fieldName)){
			object.signatureServer = jsonParser.getValueAsString(null);
		}
	}
	public void serialize(AbilityInfo object,JsonGenerator jsonGenerator,boolean writeStartAndEndObject)throws IOException{
		if (writeStartAndEndObject) {
			jsonGenerator.writeStartObject();
		}
		if (object.ability != null){
			jsonGenerator.writeStringField("ability",object.ability);
		}
		// resultCode is always written, while the two strings are left out when null.
		jsonGenerator.writeNumberField("resultCode",object.resultCode);
		if (object.signatureServer != null){
			jsonGenerator.writeStringField("signatureServer",object.signatureServer);
		}
		if (writeStartAndEndObject) {
			jsonGenerator.writeEndObject();
		}
	}
}
