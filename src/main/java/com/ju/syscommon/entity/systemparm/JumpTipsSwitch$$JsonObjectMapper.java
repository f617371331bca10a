/*
 * Reads and writes JumpTipsSwitch as a JSON object with one int key, isShowTips. parse walks the
 * object's fields and lets parseField pick out that key, skipping everything else.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JumpTipsSwitch$$JsonObjectMapper extends JsonMapper<JumpTipsSwitch> {

	@Override
	public JumpTipsSwitch parse(JsonParser jsonParser) throws IOException {
		JumpTipsSwitch instance = new JumpTipsSwitch();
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
	public void parseField(JumpTipsSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("isShowTips".equals(fieldName)) {
			// A JSON null or text that is not a number sets 0, and a missing key leaves 0; a JSON
			// true converts to 1 through getValueAsInt.
			instance.isShowTips = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(JumpTipsSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Always written, even when it was never parsed, so the output carries 0 in that case.
		jsonGenerator.writeNumberField("isShowTips", object.isShowTips);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
