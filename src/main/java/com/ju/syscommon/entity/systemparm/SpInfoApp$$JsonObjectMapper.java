/*
 * Maps SpInfoApp, which has no fields, to and from JSON. parse still checks for an object and
 * walks through it so the parser ends on its closing brace, while parseField ignores every key.
 * serialize writes either {} or, with writeStartAndEnd false, nothing.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoApp$$JsonObjectMapper extends JsonMapper<SpInfoApp> {

	@Override
	public SpInfoApp parse(JsonParser jsonParser) throws IOException {
		SpInfoApp instance = new SpInfoApp();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Because parseField reads nothing, this is what steps over nested object or array
			// values so the loop keeps moving from one field name to the next.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(SpInfoApp instance, String fieldName, JsonParser jsonParser) throws IOException {
	}

	@Override
	public void serialize(SpInfoApp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
