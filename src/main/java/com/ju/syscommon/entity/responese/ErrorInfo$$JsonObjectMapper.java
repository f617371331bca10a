package com.ju.syscommon.entity.responese;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps JSON keys to ErrorInfo fields by exact name.
 */
public final class ErrorInfo$$JsonObjectMapper extends JsonMapper<ErrorInfo> {

	@Override
	public ErrorInfo parse(JsonParser jsonParser) throws IOException {
		ErrorInfo instance = new ErrorInfo();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ErrorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A numeric code is read as its text.
		if ("errorCode".equals(fieldName)) {
			instance.errorCode = jsonParser.getValueAsString(null);
		} else if ("errorName".equals(fieldName)) {
			instance.errorName = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ErrorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.errorCode != null) {
			jsonGenerator.writeStringField("errorCode", object.errorCode);
		}
		if (object.errorName != null) {
			jsonGenerator.writeStringField("errorName", object.errorName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
