/*
 * Maps AccountDeleteReason to and from JSON: this class handles the reason list and passes every
 * other key to the BaseJsonReply mapper looked up from LoganSquare. Parsing walks the object and
 * parses each element of the reason array with the ReaSon mapper. Serialization writes the reason
 * array first, then lets the parent mapper add its own fields inside the same object.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountDeleteReason$$JsonObjectMapper extends JsonMapper<AccountDeleteReason> {
	

	/**
	 * Looked up once when the class loads and shared by all calls; both parseField and serialize
	 * rely on it for the inherited fields.
	 */
	private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
	private static final JsonMapper<AccountDeleteReason.ReaSon> reasonMapper = LoganSquare.mapperFor(AccountDeleteReason.ReaSon.class);

	@Override
	public AccountDeleteReason parse(JsonParser jsonParser) throws IOException {
		AccountDeleteReason instance = new AccountDeleteReason();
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
	public void parseField(AccountDeleteReason instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("reason".equals(fieldName)) {
			// A JSON null or a scalar under reason sets the list to null rather than to an empty
			// list, while [] gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)	{
				ArrayList<com.ju.component.account.netresponse.AccountDeleteReason.ReaSon> collection1 = new ArrayList<com.ju.component.account.netresponse.AccountDeleteReason.ReaSon>();
				// Advancing puts the parser on the element's first token, and ReaSon's parse
				// accepts it without moving again. It stops on that element's closing token, so
				// the next pass reaches the following element or END_ARRAY.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A null or non-object element, such as a number or a nested array, comes back
					// as null and is still added, so the list can contain nulls.
					com.ju.component.account.netresponse.AccountDeleteReason.ReaSon simpleItem1 = reasonMapper.parse(jsonParser);
					collection1.add(simpleItem1);
				}
				// If reason appears twice, the later array replaces the earlier one.
				instance.reason = collection1;
			} else {
				instance.reason = null;
			}
		} else {
			// Keys other than reason, unknown ones included, go to the parent mapper, which
			// decides what to keep.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}
	
	@Override
	public void serialize(AccountDeleteReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<com.ju.component.account.netresponse.AccountDeleteReason.ReaSon> collection1 = object.reason;
		if (collection1 != null) {
			jsonGenerator.writeFieldName("reason");					
			jsonGenerator.writeStartArray();						
			for (com.ju.component.account.netresponse.AccountDeleteReason.ReaSon simpleItem1 : collection1) {
				// Null entries are dropped on output, so a list [a, null] is written as a
				// one-element array.
				if (simpleItem1 != null) {
					reasonMapper.serialize(simpleItem1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// false keeps the parent's fields inside this object instead of opening a nested one.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
