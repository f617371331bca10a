/*
 * Converts DataAivbInfo to and from JSON by reading and writing its public fields directly. parse
 * accepts only an object and routes each key to parseField. activityInfo is delegated to the
 * DataActivityInfo mapper, looked up once, and category is built from a JSON array into a
 * String[]. serialize writes the same keys, skipping null strings, a null activityInfo and a null
 * category, while always writing current and total.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataAivbInfo$$JsonObjectMapper extends JsonMapper<DataAivbInfo> {
	/**
	 * Resolved once when the class loads and used both to parse and to write activityInfo.
	 */
	private static final JsonMapper<DataAivbInfo.DataActivityInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO_DATAACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAivbInfo.DataActivityInfo.class);

	public DataAivbInfo parse(JsonParser jsonParser) throws IOException {
		DataAivbInfo instance = new DataAivbInfo();
		// Steps onto the first token only for a parser that has not started; a nested call arrives
		// already on START_OBJECT.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads the key and advances onto its value; the skipChildren after parseField
		// passes over any object or array under an unhandled key.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(DataAivbInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("activityInfo".equals(fieldName)) {
			// Non-object values, JSON null included, give null from the nested mapper.
			instance.activityInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO_DATAACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("category".equals(fieldName)) {
			// A non-array value sets category to null. Items are read with getValueAsString(null),
			// so ["a", null, 3] becomes {"a", null, "3"}.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item1;
					item1 = jsonParser.getValueAsString(null);
					collection1.add(item1);
				}
				// The list is copied into an array of exactly its size, so an empty JSON array
				// gives a zero-length array rather than null.
				instance.category = collection1.toArray(new String[collection1.size()]);
			} else {
				instance.category = null;
			}
		} else if ("channelId".equals(fieldName)) {
			instance.channelId = jsonParser.getValueAsString(null);
		} else if ("current".equals(fieldName)) {
			// Null or non-numeric values become 0 through getValueAsInt.
			instance.current = jsonParser.getValueAsInt();
		} else if ("performer".equals(fieldName)) {
			instance.performer = jsonParser.getValueAsString(null);
		} else if ("playParam".equals(fieldName)) {
			instance.playParam = jsonParser.getValueAsString(null);
		} else if ("programId".equals(fieldName)) {
			instance.programId = jsonParser.getValueAsString(null);
		} else if ("providerId".equals(fieldName)) {
			instance.providerId = jsonParser.getValueAsString(null);
		} else if ("sourceId".equals(fieldName)) {
			instance.sourceId = jsonParser.getValueAsString(null);
		} else if ("total".equals(fieldName)) {
			instance.total = jsonParser.getValueAsInt();
		}
	}

	public void serialize(DataAivbInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.activityInfo != null) {
			jsonGenerator.writeFieldName("activityInfo");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO_DATAACTIVITYINFO__JSONOBJECTMAPPER.serialize(object.activityInfo, jsonGenerator, true);
		}
		String[] lcategory = object.category;
		if (lcategory != null) {
			jsonGenerator.writeFieldName("category");
			jsonGenerator.writeStartArray();
			// Null entries are skipped, so the array {"a", null} is written as ["a"] and reads
			// back with length 1.
			for (String element1 : lcategory) {
				if (element1 != null) {
					jsonGenerator.writeString(element1);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.channelId != null) {
			jsonGenerator.writeStringField("channelId", object.channelId);
		}
		// current and total are written even when 0, since int fields have no null state.
		jsonGenerator.writeNumberField("current", object.current);
		if (object.performer != null) {
			jsonGenerator.writeStringField("performer", object.performer);
		}
		if (object.playParam != null) {
			jsonGenerator.writeStringField("playParam", object.playParam);
		}
		if (object.programId != null) {
			jsonGenerator.writeStringField("programId", object.programId);
		}
		if (object.providerId != null) {
			jsonGenerator.writeStringField("providerId", object.providerId);
		}
		if (object.sourceId != null) {
			jsonGenerator.writeStringField("sourceId", object.sourceId);
		}
		jsonGenerator.writeNumberField("total", object.total);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
