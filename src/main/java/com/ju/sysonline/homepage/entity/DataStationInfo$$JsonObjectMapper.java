/*
 * Converts DataStationInfo to and from JSON using LoganSquare's JsonMapper contract over a Jackson
 * streaming parser and generator. parse checks that the stream is at an object. For each key it
 * moves the parser onto the value, calls parseField, and then skips whatever that value left
 * unread. parseField fills the matching public field and ignores unknown keys, and serialize
 * writes the same keys back, leaving out null references.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class DataStationInfo$$JsonObjectMapper extends JsonMapper<DataStationInfo> {

	@Override
	public DataStationInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		DataStationInfo instance = new DataStationInfo();
		// A fresh parser has no current token yet, so one step reaches the first token; a nested
		// call arrives already sitting on its value and takes no step.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, including a JSON null, is skipped whole and yields null
		// rather than an empty instance.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key onto its value so parseField reads the value token, not the name.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any array or object that parseField did not consume, such as an unknown key
			// holding a nested object, so the next loop step lands on the next key; on a scalar or
			// an already finished array this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DataStationInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		if ("categoryIds".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
				java.util.List<Long> list1 = new java.util.ArrayList<Long>();
				while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
					Long value1;
					// getValueAsLong converts numbers and numeric strings and falls back to 0 for
					// anything it cannot convert, so a null entry becomes 0 instead of failing.
					value1 = jsonParser.getValueAsLong();
					list1.add(value1);
				}
				// Unboxes into a primitive array sized to the count read, so [3, 7] becomes a
				// long[2]; an empty JSON array gives a zero-length array, not null.
				long[] list = new long[list1.size()];
				int valueIndex = 0;
				for (Long listValue1 : list1) { list[valueIndex++] = listValue1; }
				instance.categoryIds = list;
			} else {
				// A non-array value such as JSON null clears the field.
				instance.categoryIds = null;
			}
		} else if ("categoryNames".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
				java.util.List<String> list1 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
					String value1;
					// A JSON null entry is kept as a null element in the list.
					value1 = jsonParser.getValueAsString(null);
					list1.add(value1);
				}
				instance.categoryNames = list1;
			} else {
				instance.categoryNames = null;
			}
		} else if ("online".equals(fieldName)) {
			// Keys missing from the JSON leave int fields at 0, and getValueAsInt also returns 0
			// for values it cannot convert.
			instance.online = jsonParser.getValueAsInt();
		} else if ("playCount".equals(fieldName)) {
			instance.playCount = jsonParser.getValueAsInt();
		} else if ("sourceType".equals(fieldName)) {
			instance.sourceType = jsonParser.getValueAsInt();
		} else if ("srcId".equals(fieldName)) {
			instance.srcId = jsonParser.getValueAsString(null);
		} else if ("total".equals(fieldName)) {
			instance.total = jsonParser.getValueAsInt();
		} else if ("venderId".equals(fieldName)) {
			instance.venderId = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(DataStationInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException
	{
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// A null array is left out entirely rather than written as JSON null; the same holds for
		// the names list below.
		long[] lset = object.categoryIds;
		if (lset != null) {
			jsonGenerator.writeFieldName("categoryIds");
			jsonGenerator.writeStartArray();

			for (long lsetElement : lset) {
				jsonGenerator.writeNumber(lsetElement);
			}

			jsonGenerator.writeEndArray();
		}

		java.util.List<String> lslist = object.categoryNames;
		if (lslist != null) {
			jsonGenerator.writeFieldName("categoryNames");
			jsonGenerator.writeStartArray();

			for (String lslistElement : lslist) {
				// Null elements are dropped, so a list [a, null] is written as [a] and reads back
				// one element shorter.
				if (lslistElement != null) {
					jsonGenerator.writeString(lslistElement);
				}
			}

			jsonGenerator.writeEndArray();
		}

		// The int fields are always written, so a default 0 and a real 0 look the same to a
		// reader.
		jsonGenerator.writeNumberField("online", object.online);
		jsonGenerator.writeNumberField("playCount", object.playCount);
		jsonGenerator.writeNumberField("sourceType", object.sourceType);
		if (object.srcId != null) {
			jsonGenerator.writeStringField("srcId", object.srcId);
		}
		jsonGenerator.writeNumberField("total", object.total);
		jsonGenerator.writeNumberField("venderId", object.venderId);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
