/*
 * Reads and writes the nested object that carries a single mainPoster string; the LoginOrderConfig
 * mapper calls it for its contentConfig field.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginSelectSceneResp$ContentConfigDTO$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp.ContentConfigDTO> {
	
	@Override
	public LoginSelectSceneResp.ContentConfigDTO parse(JsonParser jsonParser) throws IOException {
		LoginSelectSceneResp.ContentConfigDTO instance = new LoginSelectSceneResp.ContentConfigDTO();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, such as null, gives null, which leaves contentConfig null
		// in the caller.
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
	public void parseField(LoginSelectSceneResp.ContentConfigDTO instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Other field names are ignored and their values are skipped by parse; an object or array
		// value leaves mainPoster null, because getValueAsString returns the default for
		// non-scalar tokens.
		if ("mainPoster".equals(fieldName)) {
			instance.mainPoster = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LoginSelectSceneResp.ContentConfigDTO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When writeStartAndEnd is false the caller must write the braces itself; the nested calls
		// in this package pass true.
		if(writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.mainPoster != null) {
			jsonGenerator.writeStringField("mainPoster", object.mainPoster);
		}
		if(writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
