package com.ju.lib.voiceinteraction.logic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the keys "row", "offset" and "sort" to VoiceParamBean; numbers are read as their text.
 */
public final class VoiceParamBean$$JsonObjectMapper extends JsonMapper<VoiceParamBean> {

	@Override
	public VoiceParamBean parse(JsonParser jsonParser) throws IOException {
		VoiceParamBean instance = new VoiceParamBean();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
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
	public void parseField(VoiceParamBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("row".equals(fieldName)) {
			instance.setRow(jsonParser.getValueAsString(null));
		} else if ("offset".equals(fieldName)) {
			instance.setOffset(jsonParser.getValueAsString(null));
		} else if ("sort".equals(fieldName)) {
			instance.setSort(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(VoiceParamBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getRow() != null) {
			jsonGenerator.writeStringField("row", object.getRow());
		}
		if (object.getOffset() != null) {
			jsonGenerator.writeStringField("offset", object.getOffset());
		}
		if (object.getSort() != null) {
			jsonGenerator.writeStringField("sort", object.getSort());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
