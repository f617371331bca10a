/*
 * Maps a carousel jump-list entry between JSON and DataCarouselJumpList. parse follows the same
 * loop as the other carousel mappers: find the opening brace, then pass each field to parseField,
 * which sets the four known properties and ignores the rest. serialize omits null strings but
 * always writes videoId.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class DataCarouselJumpList$$JsonObjectMapper extends JsonMapper<DataCarouselJumpList> {
	@Override
	public DataCarouselJumpList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		DataCarouselJumpList instance = new DataCarouselJumpList();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as a JSON null, yields null instead of an empty entry.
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
	public void parseField(DataCarouselJumpList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		// pubdate is kept as the raw string from the JSON, with no date parsing.
		if ("params".equals(fieldName)) {
			instance.setParams(jsonParser.getValueAsString(null));
		}else if ("pubdate".equals(fieldName)) {
			instance.setPubdate(jsonParser.getValueAsString(null));
		}else if ("videoId".equals(fieldName)) {
			// Numeric text such as "7" becomes 7. Missing or unreadable values give 0.
			instance.setVideoId(jsonParser.getValueAsLong());
		}else if ("videoTitle".equals(fieldName)) {
			instance.setVideoTitle(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(DataCarouselJumpList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getParams() != null) {
		jsonGenerator.writeStringField("params", object.getParams());
		}
		if (object.getPubdate() != null) {
		jsonGenerator.writeStringField("pubdate", object.getPubdate());
		}
		// Always written, so an entry read without a videoId is written back with 0.
		jsonGenerator.writeNumberField("videoId", object.getVideoId());
		if (object.getVideoTitle() != null) {
		jsonGenerator.writeStringField("videoTitle", object.getVideoTitle());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
