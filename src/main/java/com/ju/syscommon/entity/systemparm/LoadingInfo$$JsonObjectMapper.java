package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoadingInfo keeps no fields, so every key of its object is skipped.
 */
public final class LoadingInfo$$JsonObjectMapper extends JsonMapper<LoadingInfo> {

	@Override
	public LoadingInfo parse(JsonParser jsonParser) throws IOException {
		LoadingInfo instance = new LoadingInfo();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		// An array, scalar or JSON null is skipped whole and gives null.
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
	public void parseField(LoadingInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
	}

	@Override
	public void serialize(LoadingInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
			jsonGenerator.writeEndObject();
		}
	}

}
