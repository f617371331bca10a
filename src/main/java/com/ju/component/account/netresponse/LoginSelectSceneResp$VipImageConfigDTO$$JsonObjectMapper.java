/*
 * Maps one benefit image entry holding two strings, benefitsImage and benefitsKey; the
 * LoginOrderConfig mapper calls it once per element of benefitsImageConfig.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginSelectSceneResp$VipImageConfigDTO$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp.VipImageConfigDTO> {
	
	@Override
	public LoginSelectSceneResp.VipImageConfigDTO parse(JsonParser jsonParser) throws IOException {
		LoginSelectSceneResp.VipImageConfigDTO instance = new LoginSelectSceneResp.VipImageConfigDTO();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object element gives null, which stays as a null item in the caller's list.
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
	public void parseField(LoginSelectSceneResp.VipImageConfigDTO instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Names are matched exactly; other names are ignored and their values are skipped by
		// parse, and an object value leaves the string null.
		if ("benefitsImage".equals(fieldName)) {
			instance.benefitsImage = jsonParser.getValueAsString(null);
		} else if ("benefitsKey".equals(fieldName)) {
			instance.benefitsKey = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LoginSelectSceneResp.VipImageConfigDTO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Each string is written only when non-null and always in this order, so an entry with
		// only benefitsKey set writes a single benefitsKey field.
		if (object.benefitsImage != null) {
			jsonGenerator.writeStringField("benefitsImage", object.benefitsImage);
		}
		if (object.benefitsKey != null) {
			jsonGenerator.writeStringField("benefitsKey", object.benefitsKey);
		}
		if(writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
