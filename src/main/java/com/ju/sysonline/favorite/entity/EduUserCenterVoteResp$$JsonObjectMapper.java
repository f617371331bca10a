/*
 * Maps the single boolean success between JSON and EduUserCenterVoteResp. Any other field is read
 * past and dropped.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduUserCenterVoteResp$$JsonObjectMapper extends JsonMapper<EduUserCenterVoteResp> {

	@Override
	public EduUserCenterVoteResp parse(JsonParser jsonParser) throws IOException {
		EduUserCenterVoteResp object = new EduUserCenterVoteResp();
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

	@Override
	public void parseField(EduUserCenterVoteResp object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("success".equals(fieldName)) {
			// Jackson gives true for JSON true, the string "true" or a non-zero integer, and false
			// otherwise; a missing field also leaves false.
			object.success = jsonParser.getValueAsBoolean();
		}
	}

	@Override
	public void serialize(EduUserCenterVoteResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Written on every call, so the default false is also sent.
		jsonGenerator.writeBooleanField("success", object.success);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
