/*
 * Maps a JSON object with a response key to BaseDelResponse, using the HistoryDelReply mapper
 * obtained from LoganSquare for the nested value. parse loops over the keys and ignores every key
 * but response; serialize writes response as a nested object only when it is non-null.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseDelResponse$$JsonObjectMapper extends JsonMapper<BaseDelResponse> {
	private static final JsonMapper<HistoryDelReply> historyDelReplyMapper = LoganSquare.mapperFor(HistoryDelReply.class);

	@Override
	public BaseDelResponse parse(JsonParser jsonParser) throws IOException {
		BaseDelResponse instance = new BaseDelResponse();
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
			// Skips nested values under unrecognized keys; after response has been parsed, the
			// parser already sits on its closing brace, so this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}
	
	@Override
	public void parseField(BaseDelResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("response".equals(fieldName)) {
			// A JSON null under response stores null, and a repeated response key overwrites the
			// earlier value.
			instance.response = historyDelReplyMapper.parse(jsonParser);
		}
	}
	
	@Override
	public void serialize(BaseDelResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.response != null) {
			jsonGenerator.writeFieldName("response");
			historyDelReplyMapper.serialize(object.response, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
