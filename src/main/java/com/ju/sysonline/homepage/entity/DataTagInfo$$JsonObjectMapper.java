/*
 * Maps DataTagInfo's two fields to and from JSON over Jackson streaming, using the same parse,
 * parseField and serialize split as the other LoganSquare mappers. parse walks the object's keys,
 * parseField sets tagId or tagName and ignores any other key, and serialize writes both back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class DataTagInfo$$JsonObjectMapper extends JsonMapper<DataTagInfo> {

	@Override
	public DataTagInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		DataTagInfo instance = new DataTagInfo();
		// A fresh parser needs one step to reach its first token; a nested call is already
		// positioned.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, including JSON null, is skipped and gives null instead of an instance.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DataTagInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		if ("tagId".equals(fieldName)) {
			// Numeric strings are converted, and values that cannot be converted give 0.
			instance.tagId = jsonParser.getValueAsInt();
		} else if ("tagName".equals(fieldName)) {
			instance.tagName = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(DataTagInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException
	{
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// tagId is always written, while a null tagName is left out.
		jsonGenerator.writeNumberField("tagId", object.tagId);
		if (object.tagName != null) {
			jsonGenerator.writeStringField("tagName", object.tagName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
