/*
 * Maps a RecommendVideoInfo to a JSON object with three optional strings (image, title and
 * typeName) plus a command object read into a string-to-Integer map. parse walks the keys through
 * parseField and returns null for input that is not an object. serialize omits every null field
 * instead of writing JSON null.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class RodMediaInfo$RecommendVideoInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.RecommendVideoInfo> {

	@Override
	public RodMediaInfo.RecommendVideoInfo parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo.RecommendVideoInfo instance = new RodMediaInfo.RecommendVideoInfo();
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
	public void parseField(RodMediaInfo.RecommendVideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("command".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				// Members fill a fresh HashMap. A JSON null value becomes a null entry, and any
				// other value is read with getValueAsInt, so a non-numeric string such as "x"
				// becomes 0. When a name repeats, the later value wins.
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
				// A command value that is not an object, including null, sets the map to null.
				instance.command = null;
			}
		} else if ("image".equals(fieldName)) {
			// getValueAsString(null) returns the text of strings and numbers alike, so "image": 5
			// stores "5". Null, objects and arrays store null.
			instance.image = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("typeName".equals(fieldName)) {
			instance.typeName = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(RodMediaInfo.RecommendVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		java.util.Map<String,Integer> lcommand = object.command;
		if (lcommand != null) {
			jsonGenerator.writeFieldName("command");
			jsonGenerator.writeStartObject();
			// Null map values are written as JSON null, which keeps them as null entries on the
			// next parse. Order follows HashMap iteration.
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
		if (object.image != null) {
			jsonGenerator.writeStringField("image", object.image);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (object.typeName != null) {
			jsonGenerator.writeStringField("typeName", object.typeName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
