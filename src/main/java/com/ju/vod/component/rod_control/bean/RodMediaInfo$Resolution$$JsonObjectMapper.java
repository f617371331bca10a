/*
 * Maps a Resolution to JSON: two booleans, an integer status, an optional title and a command
 * object whose values may be of any JSON type. Unlike the other command maps here, its values go
 * through LoganSquare's general Object mapper instead of being read as integers. Keys are written
 * in the order command, isNeedLogin, isVip, status, title.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class RodMediaInfo$Resolution$$JsonObjectMapper extends JsonMapper<RodMediaInfo.Resolution> {
	/**
	 * A general-purpose mapper, looked up once at class load, that both parses and writes the
	 * command map's values.
	 */
	private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);

	@Override
	public RodMediaInfo.Resolution parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo.Resolution instance = new RodMediaInfo.Resolution();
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
	public void parseField(RodMediaInfo.Resolution instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("command".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				HashMap<String,Object> collection1 = new HashMap<String,Object>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key1 = jsonParser.getText();
					Object value1;
					jsonParser.nextToken();
					// JSON null is stored directly as a null entry. Every other value, including a
					// nested object or array, is handed to the Object mapper, which decides what
					// Java value it becomes.
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						value1 = null;
					} else {
						value1 = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
					}
					collection1.put(key1, value1);
				}
				instance.command = collection1;
			} else {
				instance.command = null;
			}
		} else if ("isNeedLogin".equals(fieldName)) {
			// getValueAsBoolean treats a nonzero number as true, so "isNeedLogin": 1 sets true. A
			// value it cannot read, such as "yes" or null, sets false.
			instance.isNeedLogin = jsonParser.getValueAsBoolean();
		} else if ("isVip".equals(fieldName)) {
			instance.isVip = jsonParser.getValueAsBoolean();
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsInt();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(RodMediaInfo.Resolution object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		java.util.Map<String,Object> lcommand = object.command;
		if (lcommand != null) {
			jsonGenerator.writeFieldName("command");
			jsonGenerator.writeStartObject();
			for (java.util.Map.Entry<String,Object> entry : lcommand.entrySet()) {
				jsonGenerator.writeFieldName(entry.getKey().toString());
				if (entry.getValue() != null) {
					COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, false);
				} else {
					jsonGenerator.writeNull();
				}
			}
			jsonGenerator.writeEndObject();
		}
		// The booleans and status are always written, including false and 0.
		jsonGenerator.writeBooleanField("isNeedLogin", object.isNeedLogin);
		jsonGenerator.writeBooleanField("isVip", object.isVip);
		jsonGenerator.writeNumberField("status", object.status);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
