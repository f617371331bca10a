/*
 * Converts a QrParams object to and from JSON through the LoganSquare JsonMapper API, on top of
 * Jackson's streaming parser and generator. parse walks one JSON object and hands each key, with
 * the parser on its value, to parseField. parseField copies the six known string fields and
 * ignores any other key. serialize writes the same six keys and leaves out fields that are null.
 */
package com.ju.component.common.shortvideo.player;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortVideoFrameLayoutContainer$QrParams$$JsonObjectMapper extends JsonMapper<ShortVideoFrameLayoutContainer.QrParams> {
	@Override
	public ShortVideoFrameLayoutContainer.QrParams parse(JsonParser jsonParser) throws IOException {
		ShortVideoFrameLayoutContainer.QrParams qrParams = new ShortVideoFrameLayoutContainer.QrParams();
		// A fresh parser has no current token yet, so it is advanced once to reach the first
		// token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any input that is not an object, such as an array or a bare string, is skipped whole and
		// yields null rather than an empty QrParams.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String s = jsonParser.getCurrentName();
			// Moves from the field name to its value so that parseField reads the value token.
			jsonParser.nextToken();
			parseField(qrParams, s, jsonParser);
			// If the value was an object or array, for an unknown key for example, its contents
			// are skipped so the next nextToken lands on the next key; a scalar value is left as
			// is.
			jsonParser.skipChildren();
		}
		return qrParams;
	}

	@Override
	public void parseField(ShortVideoFrameLayoutContainer.QrParams qrParams, String fieldName, JsonParser jsonParser) throws IOException {
		if ("customerId".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or an object, and text for other
			// scalars, so "did": 123 would be stored as "123".
			qrParams.customerId = jsonParser.getValueAsString(null);
		} else if ("did".equals(fieldName)) {
			qrParams.did = jsonParser.getValueAsString(null);
		} else if ("license".equals(fieldName)) {
			qrParams.license = jsonParser.getValueAsString(null);
		} else if ("sid".equals(fieldName)) {
			qrParams.sid = jsonParser.getValueAsString(null);
		} else if ("token".equals(fieldName)) {
			qrParams.token = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			qrParams.type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ShortVideoFrameLayoutContainer.QrParams qrParams, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null fields are omitted, so after a round trip they parse back as null.
		if (qrParams.customerId != null) {
			jsonGenerator.writeStringField("customerId", qrParams.customerId);
		}
		if (qrParams.did != null) {
			jsonGenerator.writeStringField("did", qrParams.did);
		}
		if (qrParams.license != null) {
			jsonGenerator.writeStringField("license", qrParams.license);
		}
		if (qrParams.sid != null) {
			jsonGenerator.writeStringField("sid", qrParams.sid);
		}
		if (qrParams.token != null) {
			jsonGenerator.writeStringField("token", qrParams.token);
		}
		if (qrParams.type != null) {
			jsonGenerator.writeStringField("type", qrParams.type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
