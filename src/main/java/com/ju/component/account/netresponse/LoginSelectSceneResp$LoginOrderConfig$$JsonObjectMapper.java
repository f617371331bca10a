/*
 * Maps one entry of the login method order configuration, which holds a list of benefit image
 * entries, a content config object and a list of login method entries. parseField builds each list
 * by calling the matching nested mapper once per array element, and it hands contentConfig to the
 * ContentConfigDTO mapper. serialize mirrors this and writes each list as an array of nested
 * objects. This mapper is reached through the PageParamsFVDTO mapper, once per element of that
 * mapper's array.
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

public final class LoginSelectSceneResp$LoginOrderConfig$$JsonObjectMapper extends JsonMapper<LoginSelectSceneResp.LoginOrderConfig> {
	/**
	 * The three nested mappers are resolved once at class load and shared by every call.
	 */
	private static final JsonMapper<LoginSelectSceneResp.VipImageConfigDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.VipImageConfigDTO.class);
	private static final JsonMapper<LoginSelectSceneResp.LoginOrderConfigDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIGDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.LoginOrderConfigDTO.class);
	private static final JsonMapper<LoginSelectSceneResp.ContentConfigDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_CONTENTCONFIGDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.ContentConfigDTO.class);

	@Override
	public LoginSelectSceneResp.LoginOrderConfig parse(JsonParser jsonParser) throws IOException {
		LoginSelectSceneResp.LoginOrderConfig instance = new LoginSelectSceneResp.LoginOrderConfig();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// A non-object element, such as null inside an array, returns null here, and the
			// calling list keeps it as a null item.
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
	public void parseField(LoginSelectSceneResp.LoginOrderConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("benefitsImageConfig".equals(fieldName)) {
			// A value that is not an array, such as null or an object, sets the list to null
			// rather than empty; an empty array gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LoginSelectSceneResp.VipImageConfigDTO> collection1 = new ArrayList<LoginSelectSceneResp.VipImageConfigDTO>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each call leaves the parser on the element's last token, so the next
					// nextToken moves to the following element or to END_ARRAY; [null, {...}]
					// gives a two-item list whose first item is null.
					LoginSelectSceneResp.VipImageConfigDTO item1 = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.benefitsImageConfig = collection1;
			} else {
				instance.benefitsImageConfig = null;
			}
		} else if ("contentConfig".equals(fieldName)) {
			// A null or non-object value leaves contentConfig null.
			instance.contentConfig = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_CONTENTCONFIGDTO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("loginMethodOrderConfig".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LoginSelectSceneResp.LoginOrderConfigDTO> collection1 = new ArrayList<LoginSelectSceneResp.LoginOrderConfigDTO>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Same per-element pattern as benefitsImageConfig; scalar or null elements
					// become null items.
					LoginSelectSceneResp.LoginOrderConfigDTO item1 = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIGDTO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.loginMethodOrderConfig = collection1;
			} else {
				instance.loginMethodOrderConfig = null;
			}
		}
	}

	@Override
	public void serialize(LoginSelectSceneResp.LoginOrderConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null items are skipped when writing, so a list of one entry and one null writes a
		// one-element array.
		List<LoginSelectSceneResp.VipImageConfigDTO> lcollection1 = object.benefitsImageConfig;
		if (lcollection1 != null) {
			jsonGenerator.writeFieldName("benefitsImageConfig");
			jsonGenerator.writeStartArray();
			for (LoginSelectSceneResp.VipImageConfigDTO lobject1 : lcollection1) {
				if (lobject1 != null) {
					COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER.serialize(lobject1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// A null contentConfig is omitted, so it reads back as null.
		if (object.contentConfig != null) {
			jsonGenerator.writeFieldName("contentConfig");
			COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_CONTENTCONFIGDTO__JSONOBJECTMAPPER.serialize(object.contentConfig, jsonGenerator, true);
		}
		List<LoginSelectSceneResp.LoginOrderConfigDTO> lcollection2 = object.loginMethodOrderConfig;
		if (lcollection2 != null) {
			jsonGenerator.writeFieldName("loginMethodOrderConfig");
			jsonGenerator.writeStartArray();
			for (LoginSelectSceneResp.LoginOrderConfigDTO lobject2 : lcollection2) {
				if (lobject2 != null) {
					COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP_LOGINORDERCONFIGDTO__JSONOBJECTMAPPER.serialize(lobject2, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if(writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
