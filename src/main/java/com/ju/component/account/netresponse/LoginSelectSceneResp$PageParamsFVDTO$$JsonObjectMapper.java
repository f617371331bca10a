/*
 * Maps the pageParamsFV object, whose only field is a list under the key
 * STATIC_LOGIN_METHOD_ORDER_CONFIG_FV. Each array element is read and written through the
 * LoginOrderConfig mapper, which handles the deeper entries. The root response mapper calls this
 * one for its pageParamsFV field.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LoginSelectSceneResp$PageParamsFVDTO$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp.PageParamsFVDTO> {
	/**
	 * Resolved once at class load and shared by all parse and serialize calls.
	 */
	private static final JsonMapper<LoginSelectSceneResp.LoginOrderConfig> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.LoginOrderConfig.class);

	@Override
	public LoginSelectSceneResp.PageParamsFVDTO parse(JsonParser jsonParser) throws IOException {
		LoginSelectSceneResp.PageParamsFVDTO instance = new LoginSelectSceneResp.PageParamsFVDTO();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// A non-object value, such as null, makes the root's pageParamsFV null.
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
	public void parseField(LoginSelectSceneResp.PageParamsFVDTO instance, String fieldName, JsonParser jsonParser) throws IOException {
		// The key is matched exactly and case-sensitively; any other key is ignored and its value
		// is skipped by parse.
		if ("STATIC_LOGIN_METHOD_ORDER_CONFIG_FV".equals(fieldName)) {
			// Only an array is accepted: null or any other value sets the list to null, and []
			// gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LoginSelectSceneResp.LoginOrderConfig> collection1 = new ArrayList<LoginSelectSceneResp.LoginOrderConfig>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A null element parses to null and is kept, so [null] reads as a one-item
					// list holding null.
					LoginSelectSceneResp.LoginOrderConfig item1 = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV = collection1;
			} else {
				instance.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV = null;
			}
		}
	}

	@Override
	public void serialize(LoginSelectSceneResp.PageParamsFVDTO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<LoginSelectSceneResp.LoginOrderConfig> lcollection1 = object.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV;
		if (lcollection1 != null) {
			jsonGenerator.writeFieldName("STATIC_LOGIN_METHOD_ORDER_CONFIG_FV");
			jsonGenerator.writeStartArray();
			for (LoginSelectSceneResp.LoginOrderConfig lobject1 : lcollection1) {
				// Null items are omitted when writing, so that same one-item list writes back as
				// [].
				if (lobject1 != null) {
					COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIG__JSONOBJECTMAPPER.serialize(lobject1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if(writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
