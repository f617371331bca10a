package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * KidEvaluation keeps no fields, so every key of its object is skipped.
 */
public final class KidEvaluation$$JsonObjectMapper extends JsonMapper<KidEvaluation> {

	@Override
	public KidEvaluation parse(JsonParser jsonParser) throws IOException {
		KidEvaluation instance = new KidEvaluation();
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
	public void parseField(KidEvaluation instance, String fieldName, JsonParser jsonParser) throws IOException {
	}

	@Override
	public void serialize(KidEvaluation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
			jsonGenerator.writeEndObject();
		}
	}

}
