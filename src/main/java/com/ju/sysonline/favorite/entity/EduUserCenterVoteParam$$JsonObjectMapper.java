/*
 * Reads and writes EduUserCenterVoteParam as JSON. It handles mediaId itself and hands every other
 * field to the BaseParam mapper, so base fields share one JSON object with mediaId. parse loops
 * over the fields through parseField, and serialize writes mediaId before the base fields.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduUserCenterVoteParam$$JsonObjectMapper extends JsonMapper<EduUserCenterVoteParam> {
	/**
	 * Looked up once when the class loads and shared by all calls.
	 */
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public EduUserCenterVoteParam parse(JsonParser jsonParser) throws IOException {
		EduUserCenterVoteParam object = new EduUserCenterVoteParam();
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
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(EduUserCenterVoteParam object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("mediaId".equals(fieldName)) {
			object.mediaId = jsonParser.getValueAsString(null);
		} else {
             // Unrecognised names go to the base mapper, which fills inherited fields on this same
             // object.
             parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(EduUserCenterVoteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.mediaId != null) {
			jsonGenerator.writeStringField("mediaId", object.mediaId);
		}
		// Passing false keeps the base fields inside the object opened above instead of starting a
		// nested one.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
