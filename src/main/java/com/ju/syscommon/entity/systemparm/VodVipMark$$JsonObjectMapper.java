package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * VodVipMark keeps no fields, so every key of its object is skipped.
 */
public final class VodVipMark$$JsonObjectMapper extends JsonMapper<VodVipMark> {

	@Override
	public VodVipMark parse(JsonParser jsonParser) throws IOException {
		VodVipMark instance = new VodVipMark();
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
	public void parseField(VodVipMark instance, String fieldName, JsonParser jsonParser) throws IOException {
	}

	@Override
	public void serialize(VodVipMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
			jsonGenerator.writeEndObject();
		}
	}

}
