/*
 * Maps a SeriesInfo to a JSON object holding a title, a long episodeIndex, three flags, curPage,
 * status and a command map of string to Integer. parseField matches keys exactly and ignores all
 * others. serialize writes command, curPage, episodeIndex, isNeedBuy, isPreview, isVip, status and
 * title, and leaves out only null references.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class RodMediaInfo$SeriesInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.SeriesInfo> {

	@Override
	public RodMediaInfo.SeriesInfo parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo.SeriesInfo instance = new RodMediaInfo.SeriesInfo();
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
	public void parseField(RodMediaInfo.SeriesInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("command".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				// The command members go into a new HashMap. A JSON null becomes a null entry, and
				// other values pass through getValueAsInt, so "play": "3" gives 3 and "play": "x"
				// gives 0. A repeated key keeps its last value.
				HashMap<String,Integer> collection1 = new HashMap<String,Integer>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key1 = jsonParser.getText();
					Integer value1;
					jsonParser.nextToken();
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						value1 = null;
					} else {
						value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
					}
					collection1.put(key1, value1);
				}
				instance.command = collection1;
			} else {
				// A command value that is not an object, including null, sets the field to null.
				instance.command = null;
			}
		} else if ("curPage".equals(fieldName)) {
			instance.curPage = jsonParser.getValueAsInt();
		} else if ("episodeIndex".equals(fieldName)) {
			// episodeIndex is the only long read here. getValueAsLong keeps a value such as
			// 3000000000 that an int could not hold, and it gives 0 for unreadable input.
			instance.episodeIndex = jsonParser.getValueAsLong();
		} else if ("isNeedBuy".equals(fieldName)) {
			// The three flags use getValueAsBoolean. true or a nonzero number sets true; null, 0
			// and unreadable strings set false.
			instance.isNeedBuy = jsonParser.getValueAsBoolean();
		} else if ("isPreview".equals(fieldName)) {
			instance.isPreview = jsonParser.getValueAsBoolean();
		} else if ("isVip".equals(fieldName)) {
			instance.isVip = jsonParser.getValueAsBoolean();
		} else if ("status".equals(fieldName)) {
			// A missing status key keeps the default 0. A JSON null or an unreadable value also
			// gives 0.
			instance.status = jsonParser.getValueAsInt();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(RodMediaInfo.SeriesInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		java.util.Map<String,Integer> lcommand = object.command;
		if (lcommand != null) {
			jsonGenerator.writeFieldName("command");
			jsonGenerator.writeStartObject();
			// Null map values are written as JSON null, and member order is the HashMap's
			// iteration order.
			for (java.util.Map.Entry<String,Integer> entry : lcommand.entrySet()) {
				jsonGenerator.writeFieldName(entry.getKey().toString());
				if (entry.getValue() != null) {
					jsonGenerator.writeNumber(entry.getValue());
				} else {
					jsonGenerator.writeNull();
				}
			}
			jsonGenerator.writeEndObject();
		}
		jsonGenerator.writeNumberField("curPage", object.curPage);
		jsonGenerator.writeNumberField("episodeIndex", object.episodeIndex);
		jsonGenerator.writeBooleanField("isNeedBuy", object.isNeedBuy);
		jsonGenerator.writeBooleanField("isPreview", object.isPreview);
		jsonGenerator.writeBooleanField("isVip", object.isVip);
		jsonGenerator.writeNumberField("status", object.status);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
