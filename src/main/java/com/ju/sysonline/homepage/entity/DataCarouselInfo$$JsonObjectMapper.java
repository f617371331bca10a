/*
 * Maps carousel display data between JSON and DataCarouselInfo, with one shared nested mapper for
 * the play parameters. parse checks for an opening brace and then loops over the fields.
 * parseField assigns each known field, using setters for most of them and direct assignment for
 * the public isAutoLoad and videoId fields. serialize writes the eight numeric fields
 * unconditionally and the four strings and the play parameters only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class DataCarouselInfo$$JsonObjectMapper extends JsonMapper<DataCarouselInfo> {
	/**
	 * Created once per class load and reused. A JSON null under playParams comes back from its
	 * parse as null.
	 */
	private static final JsonMapper<DataPlayParams> playParamsMapper = LoganSquare.mapperFor(DataPlayParams.class);

	@Override
	public DataCarouselInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		DataCarouselInfo instance = new DataCarouselInfo();
		// The parser is advanced only if nothing has been read yet. A non-object value, such as a
		// JSON null, is skipped and returns null.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// This skips the remainder of an unknown object or array value so the next iteration
			// lands on a field name. After a value that was already consumed, it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DataCarouselInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		if ("buttonMarkWord".equals(fieldName)) {
			instance.setButtonMarkWord(jsonParser.getValueAsString(null));
		}else if ("caroPlainText".equals(fieldName)) {
			// Numeric strings are converted to int, for example "1" gives 1. Unconvertible values
			// or null give 0.
			instance.setCaroPlainText(jsonParser.getValueAsInt());
		}else if ("categoryId".equals(fieldName)) {
			instance.setCategoryId(jsonParser.getValueAsInt());
		}else if ("channelId".equals(fieldName)) {
			instance.setChannelId(jsonParser.getValueAsInt());
		}else if ("isAutoLoad".equals(fieldName)) {
			// Writes the public field directly, since the class has no setter for it.
			instance.isAutoLoad = jsonParser.getValueAsInt();
		}else if ("isJump".equals(fieldName)) {
			instance.setIsJump(jsonParser.getValueAsInt());
		}else if ("jumpMode".equals(fieldName)) {
			instance.setJumpMode(jsonParser.getValueAsInt());
		}else if ("jumpParams".equals(fieldName)) {
			instance.setJumpParams(jsonParser.getValueAsString(null));
		}else if ("playParams".equals(fieldName)) {
			instance.setPlayParams(playParamsMapper.parse(jsonParser));
		}else if ("videoId".equals(fieldName)) {
			// Read as a long, so ids above the int range survive. A missing or unreadable value
			// leaves or sets 0.
			instance.videoId = jsonParser.getValueAsLong();
		}else if ("videoUrl".equals(fieldName)) {
			instance.setVideoUrl(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(DataCarouselInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getButtonMarkWord() != null) {
		jsonGenerator.writeStringField("buttonMarkWord", object.getButtonMarkWord());
		}
		// Primitive fields are always emitted. A value that was absent on input comes out as 0
		// rather than being omitted.
		jsonGenerator.writeNumberField("caroPlainText", object.getCaroPlainText());
		jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
		jsonGenerator.writeNumberField("channelId", object.getChannelId());
		jsonGenerator.writeNumberField("isAutoLoad", object.isAutoLoad);
		jsonGenerator.writeNumberField("isJump", object.getIsJump());
		jsonGenerator.writeNumberField("jumpMode", object.getJumpMode());
		if (object.getJumpParams() != null) {
		jsonGenerator.writeStringField("jumpParams", object.getJumpParams());
		}
		if (object.getPlayParams() != null) {
			jsonGenerator.writeFieldName("playParams");
			playParamsMapper.serialize(object.getPlayParams(), jsonGenerator, true);
		}
		// Written from the public field directly, matching how parseField assigns it.
		jsonGenerator.writeNumberField("videoId", object.videoId);
		if (object.getVideoUrl() != null) {
		jsonGenerator.writeStringField("videoUrl", object.getVideoUrl());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
