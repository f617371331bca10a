/*
 * Converts BaseRespnose to and from JSON with a streaming Jackson parser and generator. parse
 * walks one object and hands each name and value pair to parseField, which copies the six known
 * keys and ignores the rest. serialize writes those keys back, leaving out null strings but always
 * writing the three numbers.
 */
package com.ju.syscommon.entity.responese;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRespnose$$JsonObjectMapper extends JsonMapper<BaseRespnose> {

	@Override
	public BaseRespnose parse(JsonParser jsonParser) throws IOException {
		BaseRespnose instance = new BaseRespnose();
		// Only a parser that has not been advanced yet has no current token; a parser already
		// placed on a nested value starts from that token.
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		// An array or a JSON null is skipped whole and gives null, not an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any object or array value that parseField did not consume, so the next
			// nextToken lands on a field name or on the closing brace.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(BaseRespnose instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorCode".equals(fieldName)) {
			instance.setErrorCode(jsonParser.getValueAsInt());
		} else if ("errorMsg".equals(fieldName)) {
			instance.setErrorMsg(jsonParser.getValueAsString(null));
		} else if ("md5".equals(fieldName)) {
			instance.setMd5(jsonParser.getValueAsString(null));
		} else if ("resultCode".equals(fieldName)) {
			instance.setResultCode(jsonParser.getValueAsInt());
		} else if ("signatureServer".equals(fieldName)) {
			instance.signatureServer = jsonParser.getValueAsString(null);
		} else if ("timestamp".equals(fieldName)) {
			instance.setTimestamp(jsonParser.getValueAsLong());
		}
	}

	@Override
	public void serialize(BaseRespnose object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("errorCode", object.getErrorCode());
		if (object.getErrorMsg() != null) {
			jsonGenerator.writeStringField("errorMsg", object.getErrorMsg());
		}
		if (object.getMd5() != null) {
			jsonGenerator.writeStringField("md5", object.getMd5());
		}
		jsonGenerator.writeNumberField("resultCode", object.getResultCode());
		if (object.signatureServer != null) {
			jsonGenerator.writeStringField("signatureServer", object.signatureServer);
		}
		jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
