package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * CustomerInfoDetailResponse keeps no fields, so every key of its object is skipped.
 */
public final class CustomerInfoDetailResponse$$JsonObjectMapper extends JsonMapper<CustomerInfoDetailResponse> {

	@Override
	public CustomerInfoDetailResponse parse(JsonParser jsonParser) throws IOException {
		CustomerInfoDetailResponse instance = new CustomerInfoDetailResponse();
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
	public void parseField(CustomerInfoDetailResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
	}

	@Override
	public void serialize(CustomerInfoDetailResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
			jsonGenerator.writeEndObject();
		}
	}

}
