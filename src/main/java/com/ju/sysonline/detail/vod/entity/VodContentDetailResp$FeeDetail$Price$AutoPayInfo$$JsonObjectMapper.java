/*
 * Converts FeeDetail.Price.AutoPayInfo between JSON and its three public fields using Jackson's
 * streaming API. The Price mapper calls parse and serialize on it for the nested autoPayInfo
 * object. parse reads one object through parseField and ignores unknown keys, and serialize writes
 * autoPayStatus unconditionally and the two strings only when non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.FeeDetail;

import java.io.IOException;

public final class VodContentDetailResp$FeeDetail$Price$AutoPayInfo$$JsonObjectMapper extends JsonMapper<FeeDetail.Price.AutoPayInfo> {
	public FeeDetail.Price.AutoPayInfo parse(JsonParser jsonParser) throws IOException {
		FeeDetail.Price.AutoPayInfo object = new FeeDetail.Price.AutoPayInfo();
		// When called from the Price mapper the parser already sits on the value token, so this
		// advance only happens for a fresh parser.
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
			// Skips any object or array value under a key so the loop resumes at the next key.
			// Returning with the parser on END_OBJECT means the Price mapper's own skip does
			// nothing.
			jsonParser.skipChildren();
		}
		return object;
	}

	public void parseField(FeeDetail.Price.AutoPayInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("autoPayStatus".equals(fieldName)) {
			object.autoPayStatus = jsonParser.getValueAsInt();
		} else if ("orderId".equals(fieldName)) {
			object.orderId = jsonParser.getValueAsString(null);
		} else if ("priceId".equals(fieldName)) {
			object.priceId = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(FeeDetail.Price.AutoPayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("autoPayStatus", object.autoPayStatus);
		if (object.orderId != null) {
			jsonGenerator.writeStringField("orderId", object.orderId);
		}
		if (object.priceId != null) {
			jsonGenerator.writeStringField("priceId", object.priceId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
