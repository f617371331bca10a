/*
 * Reads and writes a single AccountDeleteReason.ReaSon object with content and reasonId keys. The
 * AccountDeleteReason mapper calls parse once for each array element and calls serialize with
 * writeStartAndEnd true for each non-null entry.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountDeleteReason$ReaSon$$JsonObjectMapper extends JsonMapper<AccountDeleteReason.ReaSon> {
	

	@Override
	public AccountDeleteReason.ReaSon parse(JsonParser jsonParser) throws IOException {
		AccountDeleteReason.ReaSon instance = new AccountDeleteReason.ReaSon();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// For a null array element this returns null and leaves the parser on that token, so the
		// caller's array loop moves on correctly.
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
	public void parseField(AccountDeleteReason.ReaSon instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("content".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null and for objects or arrays, which
			// parse then skips; a number is stored as its text.
			instance.content = jsonParser.getValueAsString(null);
		} else if ("reasonId".equals(fieldName)) {
			instance.reasonId = jsonParser.getValueAsInt();
		}
	}
	
	@Override
	public void serialize(AccountDeleteReason.ReaSon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.content != null) {
			jsonGenerator.writeStringField("content", object.content);
		}
		// reasonId is always written, as 0 when the input lacked it.
		jsonGenerator.writeNumberField("reasonId", object.reasonId);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
