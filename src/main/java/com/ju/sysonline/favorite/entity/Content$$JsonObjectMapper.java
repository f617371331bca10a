/*
 * Converts Content to and from JSON with a Jackson streaming parser and generator. parse walks the
 * fields of one object and hands each name and value to parseField, which fills contentType,
 * customerId or productCode and ignores any other name. serialize writes only non-null fields, and
 * adds braces only when writeStartAndEnd is true.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Content$$JsonObjectMapper extends JsonMapper<Content> {

	@Override
	public Content parse(JsonParser jsonParser) throws IOException {
		Content object = new Content();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, such as a JSON null inside an array, yields null, so
		// lists filled by other mappers can hold null elements.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips a nested object or array under an unhandled name; after a handled field the
			// parser already sits on a closing token, so this does nothing.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(Content object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("contentType".equals(fieldName)) {
			// A contentType that is not an array, such as JSON null or a plain string, sets the
			// list to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item1;
					item1 = jsonParser.getValueAsString(null);
					collection1.add(item1);
				}
				object.contentType = collection1;
			} else {
				object.contentType = null;
			}
		} else if ("customerId".equals(fieldName)) {
			// JSON null keeps customerId null instead of 0; a string such as "42" becomes 42L.
			object.customerId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("productCode".equals(fieldName)) {
			object.productCode = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Content object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<String> lcontentType = object.contentType;
		if (lcontentType != null) {
			jsonGenerator.writeFieldName("contentType");
			jsonGenerator.writeStartArray();
			for (String _item : lcontentType) {
				// Null items are dropped, so ["a", null, "b"] is written as ["a","b"].
				if (_item != null) {
					jsonGenerator.writeString(_item);
				}
			}
			jsonGenerator.writeEndArray();
		}

		if (object.customerId != null) {
			jsonGenerator.writeNumberField("customerId", object.customerId);
		}
		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
