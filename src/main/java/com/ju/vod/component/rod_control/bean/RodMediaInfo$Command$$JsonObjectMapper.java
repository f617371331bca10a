/*
 * Reads and writes a Command as a JSON object with an integer type and an optional string value;
 * unknown keys are skipped, and input that is not an object parses to null.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RodMediaInfo$Command$$JsonObjectMapper extends JsonMapper<RodMediaInfo.Command> {

	@Override
	public RodMediaInfo.Command parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo.Command instance = new RodMediaInfo.Command();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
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
	public void parseField(RodMediaInfo.Command instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A type the parser cannot read as a number, such as "abc", becomes 0. value becomes null
		// for JSON null and for any object or array.
		if ("type".equals(fieldName)) {
			instance.type = jsonParser.getValueAsInt();
		} else if ("value".equals(fieldName)) {
			instance.value = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(RodMediaInfo.Command object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// type is always written. value is left out when null, and parsing that output leaves it
		// null again.
		jsonGenerator.writeNumberField("type", object.type);
		if (object.value != null) {
			jsonGenerator.writeStringField("value", object.value);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
