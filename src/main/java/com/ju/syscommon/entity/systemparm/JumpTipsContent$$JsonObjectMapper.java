/*
 * Maps JumpTipsContent to and from a JSON object with the string keys desc and packageName. parse
 * loops over the object's fields and sends each to parseField. It also skips any nested value, so
 * unknown keys holding objects or arrays do not break the loop. serialize leaves out a key whose
 * value is null.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JumpTipsContent$$JsonObjectMapper extends JsonMapper<JumpTipsContent> {

	@Override
	public JumpTipsContent parse(JsonParser jsonParser) throws IOException {
		JumpTipsContent instance = new JumpTipsContent();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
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

	/**
	 * Keys are matched exactly, so "PackageName" or "package_name" is ignored and the field stays
	 * null.
	 */
	@Override
	public void parseField(JumpTipsContent instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("desc".equals(fieldName)) {
			instance.desc = jsonParser.getValueAsString(null);
		} else if ("packageName".equals(fieldName)) {
			instance.packageName = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(JumpTipsContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.desc != null) {
			jsonGenerator.writeStringField("desc", object.desc);
		}
		if (object.packageName != null) {
			jsonGenerator.writeStringField("packageName", object.packageName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
