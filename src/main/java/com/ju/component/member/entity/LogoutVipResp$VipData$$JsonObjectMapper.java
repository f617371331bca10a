/*
 * Converts LogoutVipResp.VipData to and from JSON. Its only key, vipInfos, is an array whose
 * elements each go to the VipInfo mapper. parse uses the same field loop as the outer response
 * mapper. serialize writes the list back as a JSON array of objects.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LogoutVipResp$VipData$$JsonObjectMapper extends JsonMapper<LogoutVipResp.VipData> {
	/**
	 * Shared by both directions, so array elements are parsed and written by the same VipInfo
	 * logic.
	 */
	private static final JsonMapper<LogoutVipResp.VipInfo> COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogoutVipResp.VipInfo.class);

	public LogoutVipResp.VipData parse(JsonParser jsonParser) throws IOException {
		LogoutVipResp.VipData instance = new LogoutVipResp.VipData();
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

	public void parseField(LogoutVipResp.VipData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("vipInfos".equals(fieldName)) {
			// A missing vipInfos key leaves the field untouched. A present key whose value is not
			// an array, such as null or an object, sets the field to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LogoutVipResp.VipInfo> collection1 = new ArrayList<LogoutVipResp.VipInfo>();
				// Each nextToken moves onto an element's first token, which the VipInfo mapper
				// reads through its end. A JSON null element comes back as null and is kept in the
				// list, and an empty array gives an empty list rather than null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection1.add(COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.vipInfos = collection1;
			} else {
				instance.vipInfos = null;
			}
		}
	}

	public void serialize(LogoutVipResp.VipData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<LogoutVipResp.VipInfo> lslocalvipInfos = object.vipInfos;
		// A null list writes no key at all, whereas an empty list writes "vipInfos":[].
		if (lslocalvipInfos != null) {
			jsonGenerator.writeFieldName("vipInfos");
			jsonGenerator.writeStartArray();
			for (LogoutVipResp.VipInfo miscellaneousElement1 : lslocalvipInfos) {
				// Null elements are dropped on output, so a list parsed as [null, {...}] is
				// written back with one element.
				if (miscellaneousElement1 != null) {
					COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER.serialize(miscellaneousElement1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
