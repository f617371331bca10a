/*
 * Reads and writes PreRequestConfigFV as a JSON object of two ints, "loadMoreColumns" and
 * "loadMoreOnTouchMode". parse steps through the keys and lets parseField set the matching field.
 * serialize always writes both fields, since ints cannot be null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreRequestConfigFV$$JsonObjectMapper extends JsonMapper<PreRequestConfigFV> {

	@Override
	public PreRequestConfigFV parse(JsonParser jsonParser) throws IOException {
		PreRequestConfigFV instance = new PreRequestConfigFV();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null for a non-object value such as a JSON null, so callers must handle null
		// rather than expect a zeroed config.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips nested values under unknown keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PreRequestConfigFV instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("loadMoreColumns".equals(fieldName)) {
			// A missing key keeps 0, and a null or non-numeric value also gives 0, so a 0 here
			// cannot tell an absent value from one sent as zero.
			instance.loadMoreColumns = jsonParser.getValueAsInt();
		} else if ("loadMoreOnTouchMode".equals(fieldName)) {
			instance.loadMoreOnTouchMode = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(PreRequestConfigFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Opens a new object only when the caller has not already done so.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("loadMoreColumns", object.loadMoreColumns);
		jsonGenerator.writeNumberField("loadMoreOnTouchMode", object.loadMoreOnTouchMode);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
