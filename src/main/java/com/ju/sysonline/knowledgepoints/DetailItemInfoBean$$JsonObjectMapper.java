/*
 * Maps a DetailItemInfoBean to and from JSON with LoganSquare, but no fields are mapped. parse
 * reads and discards an object's members, and serialize writes at most an empty object.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailItemInfoBean$$JsonObjectMapper extends JsonMapper<DetailItemInfoBean> {

	@Override
	public DetailItemInfoBean parse(JsonParser jsonParser) throws IOException {
		com.ju.sysonline.knowledgepoints.DetailItemInfoBean instance = new com.ju.sysonline.knowledgepoints.DetailItemInfoBean();
		// A fresh parser has no current token yet, so it is moved onto the first one before the
		// type is checked.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as an array or a scalar, is skipped whole and
		// yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// parseField ignores every member, so this skips a nested object or array value and
			// leaves the loop at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void serialize(DetailItemInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Nothing is written between the braces, so serializing with writeStartAndEnd true gives
		// "{}".
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

	@Override
	public void parseField(DetailItemInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
	}
}
