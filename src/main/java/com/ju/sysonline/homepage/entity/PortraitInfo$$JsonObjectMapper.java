/*
 * Converts PortraitInfo objects to and from JSON objects with the keys "id", "name" and "profile".
 * parse loops over the object's keys and lets parseField copy each known string value. serialize
 * writes each field back only when it is not null, so an instance with all fields null becomes {}
 * when start and end are written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PortraitInfo$$JsonObjectMapper extends JsonMapper<PortraitInfo> {

	@Override
	public PortraitInfo parse(JsonParser jsonParser) throws IOException {
		PortraitInfo instance = new PortraitInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, including a JSON null, yields null instead of an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Discards nested objects or arrays under unknown keys so the loop resumes at the next
			// key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PortraitInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			// An id sent as a JSON number is kept as its text, so 42 becomes "42".
			instance.id = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.getValueAsString(null);
		} else if ("profile".equals(fieldName)) {
			instance.profile = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PortraitInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Skipped when the caller is writing these fields into an object it opened itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		if (object.profile != null) {
			jsonGenerator.writeStringField("profile", object.profile);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
