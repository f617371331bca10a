/*
 * Turns a RodMediaInfo into JSON and back using Jackson's streaming tokens, and passes the
 * commands array elements and the mediaInfo object to the mappers registered for Command and
 * VideoInfo. parse checks for an opening brace, then hands each key and its value token to
 * parseField. serialize writes the same four keys in a fixed order. Keys missing from the input
 * keep the object's own defaults.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RodMediaInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo> {
	/**
	 * Looked up once when the class loads, then reused for every element of commands in both
	 * directions.
	 */
	private static final JsonMapper<RodMediaInfo.Command> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.Command.class);
	private static final JsonMapper<RodMediaInfo.VideoInfo> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.VideoInfo.class);

	@Override
	public RodMediaInfo parse(JsonParser jsonParser) throws IOException {
		RodMediaInfo instance = new RodMediaInfo();
		// A fresh parser has no current token yet. When an outer mapper passes the parser in, it
		// already sits on this value's first token and must not move.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as null or a number, gives null. skipChildren
		// consumes a whole array here, so the caller stays on the right token.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass stands on a key, then steps onto its value. skipChildren afterwards jumps past
		// an object or array that parseField left unread, such as one under an unknown key; on a
		// scalar it does nothing.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RodMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("commands".equals(fieldName)) {
			// An array becomes a new list, and any other value, including null, sets commands to
			// null. An element that is not an object parses to null and is still added, so
			// [{"type":1}, 5] yields two entries, the second null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RodMediaInfo.Command> collection1 = new ArrayList<RodMediaInfo.Command>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RodMediaInfo.Command value1 = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.setCommands(collection1);
			} else {
				instance.setCommands((List<RodMediaInfo.Command>)null);
			}
		} else if ("mediaInfo".equals(fieldName)) {
			instance.setMediaInfo(COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("playStatus".equals(fieldName)) {
			// getValueAsInt gives 0 for a value it cannot read as a number, so "playStatus": null
			// replaces the -1 default with 0.
			instance.setPlayStatus(jsonParser.getValueAsInt());
		} else if ("templateId".equals(fieldName)) {
			instance.templateId = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(RodMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null list leaves the key out. Null elements are skipped, so the two-entry list above
		// writes back as a one-element array.
		java.util.List<RodMediaInfo.Command> lcommands = object.getCommands();
		if (lcommands != null) {
			jsonGenerator.writeFieldName("commands");
			jsonGenerator.writeStartArray();
			for (RodMediaInfo.Command objectcommands : lcommands) {
				if (objectcommands != null) {
					COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER.serialize(objectcommands, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getMediaInfo() != null) {
			jsonGenerator.writeFieldName("mediaInfo");
			COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER.serialize(object.getMediaInfo(), jsonGenerator, true);
		}
		// Primitive fields are written every time, even at their defaults.
		jsonGenerator.writeNumberField("playStatus", object.getPlayStatus());
		jsonGenerator.writeNumberField("templateId", object.templateId);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
