/*
 * Converts LogoutVipResp.VipInfo, a productCode and vipName string pair, to and from JSON. parse
 * returns null for any value that is not an object, which is how the VipData mapper ends up
 * keeping null array elements. Otherwise it reads the two known keys and ignores the rest, and
 * serialize writes only the strings that are non-null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogoutVipResp$VipInfo$$JsonObjectMapper extends JsonMapper<LogoutVipResp.VipInfo> {
	public LogoutVipResp.VipInfo parse(JsonParser jsonParser) throws IOException {
		LogoutVipResp.VipInfo instance = new LogoutVipResp.VipInfo();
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

	public void parseField(LogoutVipResp.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("productCode".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null, objects and arrays, while a number
			// or boolean comes back as its text, so 5 becomes "5".
			instance.productCode = jsonParser.getValueAsString(null);
		} else if ("vipName".equals(fieldName)) {
			instance.vipName = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(LogoutVipResp.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}
		if (object.vipName != null) {
			jsonGenerator.writeStringField("vipName", object.vipName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
