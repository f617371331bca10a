/*
 * Converts VodContentDetailResp.TppInfo to and from JSON. parse reads one object through
 * parseField, which keeps only the tpp_img and tpp_url string values, and serialize writes each of
 * those only when it is non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.TppInfo;

import java.io.IOException;

public final class VodContentDetailResp$TppInfo$$JsonObjectMapper extends JsonMapper<TppInfo> {
	public TppInfo parse(JsonParser jsonParser) throws IOException {
		TppInfo object = new TppInfo();
		// Advances a parser that has not read any token yet, so the check below sees the first
		// token.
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
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	public void parseField(TppInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("tpp_img".equals(fieldName)) {
			// Key names are matched exactly, including the underscore. getValueAsString returns
			// null for a JSON null, object or array value.
			object.tpp_img = jsonParser.getValueAsString(null);
		} else if ("tpp_url".equals(fieldName)) {
			object.tpp_url = jsonParser.getValueAsString(null);
		}
	}

	/**
	 * An object with both fields null is written as {} when writeStartAndEnd is true, and as
	 * nothing at all when it is false.
	 */
	public void serialize(TppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.tpp_img != null) {
			jsonGenerator.writeStringField("tpp_img", object.tpp_img);
		}
		if (object.tpp_url != null) {
			jsonGenerator.writeStringField("tpp_url", object.tpp_url);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
