/*
 * Converts between JSON objects and AccountBaseReply through the LoganSquare mapper contract,
 * which sits on Jackson's streaming parser and generator. parse walks an object's keys and hands
 * each value to parseField, which copies the three known keys onto the instance. serialize writes
 * them back, either as a whole object or, with writeStartAndEnd false, into an object the caller
 * has already opened.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountBaseReply$$JsonObjectMapper extends JsonMapper<AccountBaseReply> {
	

	@Override
	public AccountBaseReply parse(JsonParser jsonParser) throws IOException {
		AccountBaseReply instance = new AccountBaseReply();
		// A fresh parser has no current token yet, so it is advanced once; a parser already placed
		// on a value by an outer mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value such as null or an array yields null; skipChildren consumes a whole
		// array so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps over an object or array that parseField did not read, for example under an
			// unknown key; on a scalar it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}
	
	@Override
	public void parseField(AccountBaseReply instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorCode".equals(fieldName)) {
			// getValueAsInt returns 0 for a JSON null or text that is not a number, such as "abc".
			instance.errorCode = jsonParser.getValueAsInt();
		} else if ("errorDesc".equals(fieldName)) {
			instance.errorDesc = jsonParser.getValueAsString(null);
		} else if ("resultCode".equals(fieldName)) {
			instance.resultCode = jsonParser.getValueAsInt();
		}
	}
	
	@Override
	public void serialize(AccountBaseReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("errorCode", object.errorCode);
		// A null errorDesc is left out, but both ints are always written, so an unset resultCode
		// goes out as its default.
		if (object.errorDesc != null) {
			jsonGenerator.writeStringField("errorDesc", object.errorDesc);
		}
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
