/*
 * Reads and writes a wrapper object whose only handled key, response, holds a nested object that
 * the BaseJsonReply mapper parses and serializes. The outer parse loop hands each key to
 * parseField and then skips any nested value parseField left unread, so unknown keys are dropped.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;

public final class BaseCommonResponse$$JsonObjectMapper extends JsonMapper<BaseCommonResponse> {
	/**
	 * Fetched from LoganSquare once and shared by every parse and serialize call of this class.
	 */
	private static final JsonMapper<BaseJsonReply> baseJsonReplyMapper = LoganSquare.mapperFor(BaseJsonReply.class);

	@Override
	public BaseCommonResponse parse(JsonParser jsonParser) throws IOException {
		BaseCommonResponse instance = new BaseCommonResponse();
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
	
	@Override
	public void parseField(BaseCommonResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("response".equals(fieldName)) {
			// The nested parse returns null for a JSON null; otherwise it leaves the parser on the
			// nested closing brace, so the outer skipChildren has nothing left to skip.
			instance.response = baseJsonReplyMapper.parse(jsonParser);
		}
	}
	
	@Override
	public void serialize(BaseCommonResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.response != null) {
			jsonGenerator.writeFieldName("response");
			// true makes the nested mapper open and close its own object after the field name; a
			// null response writes no key at all.
			baseJsonReplyMapper.serialize(object.response, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
