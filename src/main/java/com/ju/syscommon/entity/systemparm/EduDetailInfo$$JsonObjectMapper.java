/*
 * Converts EduDetailInfo to and from a JSON object holding four string fields. parse steps through
 * the object's name and value pairs and lets parseField copy the four known keys, ignoring the
 * rest. serialize writes back only the fields that are not null, so serializing an empty instance
 * produces {}.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduDetailInfo$$JsonObjectMapper extends JsonMapper<EduDetailInfo> {

	@Override
	public EduDetailInfo parse(JsonParser jsonParser) throws IOException {
		EduDetailInfo instance = new EduDetailInfo();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// A value that is not an object, including JSON null, is skipped and returns null.
			// Callers must handle a null result as well as an instance with all fields null.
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
	public void parseField(EduDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("buySingleMark".equals(fieldName)) {
			// getValueAsString(null) gives the text of a number or boolean, so 1 becomes "1", and
			// gives null for a JSON null or a nested object.
			instance.buySingleMark = jsonParser.getValueAsString(null);
		} else if ("courseAgreeUrl".equals(fieldName)) {
			instance.courseAgreeUrl = jsonParser.getValueAsString(null);
		} else if ("moreCourseParam".equals(fieldName)) {
			instance.moreCourseParam = jsonParser.getValueAsString(null);
		} else if ("purchasedMark".equals(fieldName)) {
			instance.purchasedMark = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(EduDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.buySingleMark != null) {
			jsonGenerator.writeStringField("buySingleMark", object.buySingleMark);
		}
		if (object.courseAgreeUrl != null) {
			jsonGenerator.writeStringField("courseAgreeUrl", object.courseAgreeUrl);
		}
		if (object.moreCourseParam != null) {
			jsonGenerator.writeStringField("moreCourseParam", object.moreCourseParam);
		}
		if (object.purchasedMark != null) {
			jsonGenerator.writeStringField("purchasedMark", object.purchasedMark);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
