/*
 * Converts LogoutVipResp to and from JSON with the LoganSquare streaming API. parse walks the
 * top-level object and hands each field to parseField. parseField sets resultCode directly and
 * passes the nested "data" object to the VipData mapper. serialize writes the same two keys,
 * nesting data through that same mapper.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogoutVipResp$$JsonObjectMapper extends JsonMapper<LogoutVipResp> {
	/**
	 * Looked up once when the class loads and shared by parse and serialize; that mapper in turn
	 * handles the vipInfos array.
	 */
	private static final JsonMapper<LogoutVipResp.VipData> COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogoutVipResp.VipData.class);

	public LogoutVipResp parse(JsonParser jsonParser) throws IOException {
		LogoutVipResp instance = new LogoutVipResp();
		// A fresh parser has no current token yet, so it is advanced once; when the caller already
		// sits on the start token, this step is skipped.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as JSON null for data, is skipped whole and gives
		// null instead of an instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Discards any nested object or array that parseField left unread, so the loop resumes
			// at the next field name. For a scalar, or a value a nested mapper already read to its
			// end token, it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(LogoutVipResp instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			instance.data = COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("resultCode".equals(fieldName)) {
			// getValueAsInt gives 0 for JSON null or non-numeric text, so a present but unreadable
			// resultCode replaces the -1 default with 0.
			instance.resultCode = jsonParser.getValueAsInt();
		}
	}

	public void serialize(LogoutVipResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// data is left out when null, but resultCode is always written, even at its -1 default.
		if (object.data != null) {
			jsonGenerator.writeFieldName("data");
			COM_JU_COMPONENT_MEMBER_ENTITY_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
