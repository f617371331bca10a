/*
 * Converts PlayWay objects to and from JSON, mapping keys such as "fee", "id" and "video_play_url"
 * onto the m-prefixed fields. parse advances through the object, passes each key and its value to
 * parseField, and then skips any value left unread. serialize always writes the four int fields
 * and writes the three string fields only when they are not null, so a round trip turns a missing
 * int key into an explicit 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayWay$$JsonObjectMapper extends JsonMapper<PlayWay> {

	@Override
	public PlayWay parse(JsonParser jsonParser) throws IOException {
		PlayWay instance = new PlayWay();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null for anything other than an object, for example a JSON null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			// getCurrentName is read while the parser sits on the key, and the next call moves it
			// onto the value.
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips nested structures under keys that parseField does not handle or does not read.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PlayWay instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("fee".equals(fieldName)) {
			// The JSON keys differ from the Java names, so "fee" fills mFee. A non-numeric or null
			// value gives 0, while a numeric string such as "5" is parsed to 5.
			instance.mFee = jsonParser.getValueAsInt();
		} else if ("feeSeconds".equals(fieldName)) {
			instance.mFeeSeconds = jsonParser.getValueAsInt();
		} else if ("id".equals(fieldName)) {
			instance.mId = jsonParser.getValueAsInt();
		} else if ("is_crypt".equals(fieldName)) {
			instance.mIsCrypt = jsonParser.getValueAsInt();
		} else if ("video_play_param".equals(fieldName)) {
			// A null JSON value leaves the field null, and serialize then omits it.
			instance.mVideoPlayParam = jsonParser.getValueAsString(null);
		} else if ("video_play_url".equals(fieldName)) {
			instance.mVideoPlayUrl = jsonParser.getValueAsString(null);
		} else if ("video_quality".equals(fieldName)) {
			instance.mVideoQuality = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PlayWay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, only the inner fields are written into an object that the caller opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("fee", object.mFee);
		jsonGenerator.writeNumberField("feeSeconds", object.mFeeSeconds);
		jsonGenerator.writeNumberField("id", object.mId);
		jsonGenerator.writeNumberField("is_crypt", object.mIsCrypt);
		if (object.mVideoPlayParam != null) {
			jsonGenerator.writeStringField("video_play_param", object.mVideoPlayParam);
		}
		if (object.mVideoPlayUrl != null) {
			jsonGenerator.writeStringField("video_play_url", object.mVideoPlayUrl);
		}
		if (object.mVideoQuality != null) {
			jsonGenerator.writeStringField("video_quality", object.mVideoQuality);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
