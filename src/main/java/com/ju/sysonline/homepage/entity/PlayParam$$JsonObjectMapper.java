/*
 * Converts PlayParam objects to and from JSON objects through a Jackson streaming parser and
 * generator. parse walks the object's keys one by one and hands each key and its value to
 * parseField, which fills the matching public field and ignores unknown keys. serialize writes the
 * fields back under the same keys, leaving out null strings, while file_size is always written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayParam$$JsonObjectMapper extends JsonMapper<PlayParam> {

	@Override
	public PlayParam parse(JsonParser jsonParser) throws IOException {
		PlayParam instance = new PlayParam();
		// A parser that has not been advanced yet has no current token, so it is moved onto the
		// first token before the object start is checked.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any non-object value, such as a JSON null or an array, yields null. skipChildren moves
		// past an array so the caller's parser stays aligned.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key onto its value so that parseField reads the value token.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips a nested object or array that parseField left unread, for example an unknown
			// key whose value is an object. For scalar values this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("audio_id".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null, object or array, and gives the
			// text form of numbers and booleans.
			instance.audio_id = jsonParser.getValueAsString(null);
		} else if ("cdn_url".equals(fieldName)) {
			instance.cdn_url = jsonParser.getValueAsString(null);
		} else if ("file_size".equals(fieldName)) {
			// A missing key keeps 0, and a null or non-numeric value also gives 0.
			instance.file_size = jsonParser.getValueAsLong();
		} else if ("play_url".equals(fieldName)) {
			instance.play_url = jsonParser.getValueAsString(null);
		} else if ("program_id".equals(fieldName)) {
			instance.program_id = jsonParser.getValueAsString(null);
		} else if ("text".equals(fieldName)) {
			instance.text = jsonParser.getValueAsString(null);
		} else if ("text_type".equals(fieldName)) {
			instance.text_type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When false, the caller has already opened the enclosing object, and this call only
		// appends fields into it.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.audio_id != null) {
			jsonGenerator.writeStringField("audio_id", object.audio_id);
		}
		if (object.cdn_url != null) {
			jsonGenerator.writeStringField("cdn_url", object.cdn_url);
		}
		jsonGenerator.writeNumberField("file_size", object.file_size);
		if (object.play_url != null) {
			jsonGenerator.writeStringField("play_url", object.play_url);
		}
		if (object.program_id != null) {
			jsonGenerator.writeStringField("program_id", object.program_id);
		}
		if (object.text != null) {
			jsonGenerator.writeStringField("text", object.text);
		}
		if (object.text_type != null) {
			jsonGenerator.writeStringField("text_type", object.text_type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
