/*
 * Converts SegmentRightsInfo to and from JSON for LoganSquare. parse reads an object key by key
 * through parseField, which fills msg and resultCode itself and hands the nested data object to
 * the ResourceData mapper. serialize writes data and msg only when they are non-null and always
 * writes resultCode.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SegmentRightsInfo$$JsonObjectMapper extends JsonMapper<SegmentRightsInfo> {
	/**
	 * Fetched once from LoganSquare's registry when the class loads and used for both reading and
	 * writing the data object.
	 */
	private static final JsonMapper<SegmentRightsInfo.ResourceData> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SEGMENTRIGHTSINFO_RESOURCEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SegmentRightsInfo.ResourceData.class);

	@Override
	public SegmentRightsInfo parse(JsonParser jsonParser) throws IOException {
		SegmentRightsInfo instance = new SegmentRightsInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// A non-object input, such as JSON null, gives null, so callers need to check the
			// result before reading resultCode.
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
	public void parseField(SegmentRightsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// The nested mapper returns null for JSON null or any non-object value, which leaves
			// data null.
			instance.data = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SEGMENTRIGHTSINFO_RESOURCEDATA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("msg".equals(fieldName)) {
			instance.msg = jsonParser.getValueAsString(null);
		} else if ("resultCode".equals(fieldName)) {
			// When the key is missing the field keeps its default of -1; when it is present but
			// not numeric, getValueAsInt stores 0.
			instance.resultCode = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(SegmentRightsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.data != null) {
			jsonGenerator.writeFieldName("data");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SEGMENTRIGHTSINFO_RESOURCEDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
		}
		if (object.msg != null) {
			jsonGenerator.writeStringField("msg", object.msg);
		}
		// Always written, so an object whose resultCode was never set serializes with resultCode
		// -1.
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
