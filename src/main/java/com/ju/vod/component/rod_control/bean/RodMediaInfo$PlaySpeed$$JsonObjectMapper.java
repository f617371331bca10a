/*
 * Maps a PlaySpeed to a JSON object with an integer status, an optional title and a command object
 * whose members form a string-to-Integer map. Fields are read in whatever order they arrive, and
 * they are written as command, status, then title.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class RodMediaInfo$PlaySpeed$$JsonObjectMapper extends JsonMapper<RodMediaInfo.PlaySpeed> {

	@Override
	public RodMediaInfo.PlaySpeed parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo.PlaySpeed instance = new RodMediaInfo.PlaySpeed();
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
	public void parseField(RodMediaInfo.PlaySpeed instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("command".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				// Each member's name becomes the map key, then nextToken moves to its value. JSON
				// null stores a null Integer, and anything else goes through getValueAsInt, so
				// {"a": "7", "b": "x"} gives a=7 and b=0. A repeated key keeps its last value.
				HashMap<String,Integer> collection1 = new HashMap<String,Integer>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key1 = jsonParser.getText();
					Integer value1;
					jsonParser.nextToken();
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						value1 = null;
					} else {
						value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
					}
					collection1.put(key1, value1);
				}
				instance.command = collection1;
			} else {
				// A command value that is not an object, including null, clears the field.
				instance.command = null;
			}
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsInt();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(RodMediaInfo.PlaySpeed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null map leaves the command key out. Null values are written as JSON null, so they
		// come back as null entries. Members appear in HashMap iteration order, not the order in
		// which they were read.
		java.util.Map<String,Integer> lcommand = object.command;
		if (lcommand != null) {
			jsonGenerator.writeFieldName("command");
			jsonGenerator.writeStartObject();
			for (java.util.Map.Entry<String,Integer> entry : lcommand.entrySet()) {
				jsonGenerator.writeFieldName(entry.getKey().toString());
				if (entry.getValue() != null) {
					jsonGenerator.writeNumber(entry.getValue());
				} else {
					jsonGenerator.writeNull();
				}
			}
			jsonGenerator.writeEndObject();
		}
		jsonGenerator.writeNumberField("status", object.status);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
