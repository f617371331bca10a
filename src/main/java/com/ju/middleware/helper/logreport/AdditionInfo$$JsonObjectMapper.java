/*
 * Reads and writes AdditionInfo as JSON through Jackson streaming calls, implementing
 * LoganSquare's JsonMapper. parse expects an object, passes each field to parseField and skips the
 * rest of each value; serialize writes processId only when it is not null.
 */
package com.ju.middleware.helper.logreport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdditionInfo$$JsonObjectMapper extends JsonMapper<AdditionInfo> {

	@Override
	public AdditionInfo parse(JsonParser jsonParser) throws IOException {
		AdditionInfo instance = new AdditionInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Any value other than an object is skipped and yields null rather than an empty
			// AdditionInfo.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips nested content of fields whose values are objects or arrays, so the loop
			// resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AdditionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("processId".equals(fieldName)) {
			instance.processId = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(AdditionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// False lets a caller embed this field inside an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.processId != null) {
			jsonGenerator.writeStringField("processId", object.processId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
