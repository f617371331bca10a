/*
 * Maps UserVipInfoParam to and from JSON by handling its own sceneCode key and passing every other
 * key, and the rest of serialization, to the BaseParam mapper. parse creates the subclass
 * instance, so inherited fields set by the parent mapper land on the same object.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserVipInfoParam$$JsonObjectMapper extends JsonMapper<UserVipInfoParam> {

	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override public UserVipInfoParam parse(JsonParser jsonParser) throws IOException {
		UserVipInfoParam instance = new UserVipInfoParam();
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

	/**
	 * Any key other than sceneCode goes to the parent mapper, so inherited keys are parsed even
	 * though this class lists none of them.
	 */
	@Override public void parseField(UserVipInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("sceneCode".equals(fieldName)) {
			instance.sceneCode = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override public void serialize(UserVipInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.sceneCode != null) {
			jsonGenerator.writeStringField("sceneCode", object.sceneCode);
		}
		// Passing false stops the parent from opening its own object, so its fields follow
		// sceneCode inside the braces this call wrote.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
