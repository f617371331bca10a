package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseReply$$JsonObjectMapper extends JsonMapper<BaseReply> {
	

	@Override
	public BaseReply parse(JsonParser jsonParser) throws IOException {
		BaseReply instance = new BaseReply();
		// A parser that has not started has no current token yet, so move onto the first one
		// before testing for an object.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a name, steps onto its value, then skips any nested value left unread,
		// so the loop resumes at the next name.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}
	
	@Override
	public void parseField(BaseReply instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorCode".equals(fieldName)) {
			instance.errorCode = jsonParser.getValueAsInt();
		} else if ("errorDesc".equals(fieldName)) {
			instance.errorDesc = jsonParser.getValueAsString(null);
		} else if ("resultCode".equals(fieldName)) {
			instance.resultCode = jsonParser.getValueAsInt();
		}
	}
	
	@Override
	public void serialize(BaseReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Numeric fields are always written; a null errorDesc is left out.
		jsonGenerator.writeNumberField("errorCode", object.errorCode);
		if (object.errorDesc != null) {
			jsonGenerator.writeStringField("errorDesc", object.errorDesc);
		}
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
