/*
 * Converts MemberDailyTaskGetPointReply to and from JSON. parse reads amount, code and message
 * from one object, ignores any other key, and returns null when the value is not an object.
 * serialize always writes amount and writes code and message only when they are non-null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberDailyTaskGetPointReply$$JsonObjectMapper extends JsonMapper<MemberDailyTaskGetPointReply> {
	public MemberDailyTaskGetPointReply parse(JsonParser jsonParser) throws IOException {
		MemberDailyTaskGetPointReply instance = new MemberDailyTaskGetPointReply();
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

	public void parseField(MemberDailyTaskGetPointReply instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("amount".equals(fieldName)) {
			// getValueAsLong turns JSON null or text such as "abc" into 0, while a numeric string
			// such as "15" gives 15.
			instance.amount = jsonParser.getValueAsLong();
		} else if ("code".equals(fieldName)) {
			instance.code = jsonParser.getValueAsString(null);
		} else if ("message".equals(fieldName)) {
			instance.message = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(MemberDailyTaskGetPointReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Written even when 0, so serialized output always carries an amount key.
		jsonGenerator.writeNumberField("amount", object.amount);
		if (object.code != null) {
			jsonGenerator.writeStringField("code", object.code);
		}
		if (object.message != null) {
			jsonGenerator.writeStringField("message", object.message);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
