/*
 * Converts VodContentDetailResp.PackageVipId between JSON and its fields with Jackson's streaming
 * API. parse reads one JSON object and hands each key and value to parseField, which stores the
 * integer fields id, resourceType and vipId and the string title. serialize writes the integers
 * unconditionally and title only when non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.PackageVipId;

import java.io.IOException;

public final class VodContentDetailResp$PackageVipId$$JsonObjectMapper extends JsonMapper<PackageVipId> {
	public PackageVipId parse(JsonParser jsonParser) throws IOException {
		PackageVipId object = new PackageVipId();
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
			parseField(object, fieldName, jsonParser);
			// Skips object or array values, so an unexpected nested structure under any key does
			// not throw off the key loop.
			jsonParser.skipChildren();
		}
		return object;
	}

	public void parseField(PackageVipId object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			// Here id is an integer, unlike LanguageInfo's string id. A value such as "7" is
			// converted to 7, and a non-numeric string to 0.
			object.id = jsonParser.getValueAsInt();
		} else if ("resourceType".equals(fieldName)) {
			object.resourceType = jsonParser.getValueAsInt();
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.getValueAsString(null);
		} else if ("vipId".equals(fieldName)) {
			object.vipId = jsonParser.getValueAsInt();
		}
	}

	/**
	 * With writeStartAndEnd false only the fields are emitted, and the caller supplies the braces.
	 */
	public void serialize(PackageVipId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("id", object.id);
		jsonGenerator.writeNumberField("resourceType", object.resourceType);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		jsonGenerator.writeNumberField("vipId", object.vipId);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
