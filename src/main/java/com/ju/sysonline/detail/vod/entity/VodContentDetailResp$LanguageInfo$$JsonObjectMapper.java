/*
 * Converts VodContentDetailResp.LanguageInfo to and from JSON with Jackson's streaming API. parse
 * reads one object and routes each key to parseField, which fills the two string fields id and
 * lan; serialize writes each of them only when non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.LanguageInfo;

import java.io.IOException;

public final class VodContentDetailResp$LanguageInfo$$JsonObjectMapper extends JsonMapper<LanguageInfo> {
	public LanguageInfo parse(JsonParser jsonParser) throws IOException {
		LanguageInfo object = new LanguageInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null for anything but an object, after skipping a non-object structure so the
		// parser stays aligned.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	public void parseField(LanguageInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			// A numeric id is stored as text because getValueAsString converts scalars, so 42
			// becomes "42". An object or array value gives null.
			object.id = jsonParser.getValueAsString(null);
		} else if ("lan".equals(fieldName)) {
			object.lan = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(LanguageInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.lan != null) {
			jsonGenerator.writeStringField("lan", object.lan);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
