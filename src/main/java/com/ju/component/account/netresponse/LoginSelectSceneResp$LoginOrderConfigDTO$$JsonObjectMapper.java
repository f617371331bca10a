/*
 * Maps the innermost login method entry, a single loginMethod string; the LoginOrderConfig mapper
 * calls it once per element of loginMethodOrderConfig.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginSelectSceneResp$LoginOrderConfigDTO$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp.LoginOrderConfigDTO> {
	
	@Override
	public LoginSelectSceneResp.LoginOrderConfigDTO parse(JsonParser jsonParser) throws IOException {
		LoginSelectSceneResp.LoginOrderConfigDTO instance = new LoginSelectSceneResp.LoginOrderConfigDTO();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object element returns null, which the calling list keeps as a null item.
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
	public void parseField(LoginSelectSceneResp.LoginOrderConfigDTO instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("loginMethod".equals(fieldName)) {
			// getValueAsString turns a number into its text, so "loginMethod": 3 is stored as "3";
			// a null or object value gives null.
			instance.loginMethod = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LoginSelectSceneResp.LoginOrderConfigDTO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null loginMethod is left out and produces {}, which parses back to an entry whose
		// loginMethod is null.
		if (object.loginMethod != null) {
			jsonGenerator.writeStringField("loginMethod", object.loginMethod);
		}
		if(writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
