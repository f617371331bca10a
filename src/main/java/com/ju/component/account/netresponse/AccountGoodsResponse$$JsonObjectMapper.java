/*
 * Converts between a JSON object with errorDesc, resultCode and status keys and
 * AccountGoodsResponse. parse drives the token loop and hands each value to parseField. serialize
 * writes either a full object or, with writeStartAndEnd false, only the fields into an object the
 * caller has opened.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountGoodsResponse$$JsonObjectMapper extends JsonMapper<AccountGoodsResponse> {
	

	@Override
	public AccountGoodsResponse parse(JsonParser jsonParser) throws IOException {
		AccountGoodsResponse instance = new AccountGoodsResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, JSON null included, gives null; an array is first skipped
		// as a whole.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Keeps the loop aligned when an unknown key holds an object or array.
			jsonParser.skipChildren();
		}
		return instance;
	}
	
	@Override
	public void parseField(AccountGoodsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorDesc".equals(fieldName)) {
			instance.errorDesc = jsonParser.getValueAsString(null);
		} else if ("resultCode".equals(fieldName)) {
			// A quoted number such as "3" converts to 3 and true to 1; other non-numeric values
			// give 0.
			instance.resultCode = jsonParser.getValueAsInt();
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsString(null);
		}
	}
	
	@Override
	public void serialize(AccountGoodsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.errorDesc != null) {
			jsonGenerator.writeStringField("errorDesc", object.errorDesc);
		}
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		// status is left out when null, while resultCode is written in every case, as -1 if it was
		// never set.
		if (object.status != null) {
			jsonGenerator.writeStringField("status", object.status);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
