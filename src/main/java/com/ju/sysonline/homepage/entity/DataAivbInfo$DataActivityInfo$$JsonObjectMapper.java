/*
 * Converts DataAivbInfo.DataActivityInfo to and from JSON. abilityIcon is handled as a string, and
 * voiceExamples as a list whose items go through LoganSquare's mapper for plain Object. parse
 * checks for an object and passes each key to parseField. serialize writes abilityIcon and the
 * list only when each is not null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataAivbInfo$DataActivityInfo$$JsonObjectMapper extends JsonMapper<DataAivbInfo.DataActivityInfo> {
	/**
	 * Resolved once for Object.class and used for every voiceExamples item in both directions.
	 */
	private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);

	public DataAivbInfo.DataActivityInfo parse(JsonParser jsonParser) throws IOException {
		DataAivbInfo.DataActivityInfo instance = new DataAivbInfo.DataActivityInfo();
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
			// Steps past any object or array under a key parseField ignored, so the next nextToken
			// lands on a key or END_OBJECT.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(DataAivbInfo.DataActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("abilityIcon".equals(fieldName)) {
			instance.abilityIcon = jsonParser.getValueAsString(null);
		} else if ("voiceExamples".equals(fieldName)) {
			// Any value other than an array sets voiceExamples to null; an empty array gives an
			// empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Object> collection1 = new ArrayList<Object>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Object item1;
					// Each element, whatever its JSON type, goes to the Object mapper, and the
					// result is added as returned.
					item1 = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.voiceExamples = collection1;
			} else {
				instance.voiceExamples = null;
			}
		}
	}

	public void serialize(DataAivbInfo.DataActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.abilityIcon != null) {
			jsonGenerator.writeStringField("abilityIcon", object.abilityIcon);
		}
		java.util.List<Object> lvoiceExamples = object.voiceExamples;
		if (lvoiceExamples != null) {
			jsonGenerator.writeFieldName("voiceExamples");
			jsonGenerator.writeStartArray();
			for (Object element1 : lvoiceExamples) {
				if (element1 != null) {
					// Null items are not written, so a list holding a null comes back shorter
					// after a round trip; false is passed for writeStartAndEnd here.
					COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(element1, jsonGenerator, false);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
