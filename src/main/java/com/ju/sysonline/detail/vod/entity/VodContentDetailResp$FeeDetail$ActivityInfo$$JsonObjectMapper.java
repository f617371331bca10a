/*
 * Converts between JSON objects and FeeDetail.ActivityInfo instances as a LoganSquare JsonMapper,
 * using Jackson's streaming parser and generator. parse walks the tokens of one object and passes
 * each key and value to parseField, which matches the key against a fixed set of names and stores
 * the value in the matching public field. serialize writes those fields back out in alphabetical
 * key order, writing string fields only when they are non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.FeeDetail;

import java.io.IOException;

public final class VodContentDetailResp$FeeDetail$ActivityInfo$$JsonObjectMapper extends JsonMapper<FeeDetail.ActivityInfo> {
	/**
	 * Returns null, not an empty object, when the current value is not a JSON object. A fresh
	 * parser has no current token yet, so it is advanced once before the check.
	 */
	public FeeDetail.ActivityInfo parse(JsonParser jsonParser) throws IOException {
		FeeDetail.ActivityInfo object = new FeeDetail.ActivityInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Consumes the whole value if it is an array, and does nothing for a scalar, so the
			// caller's parser ends up past the rejected value.
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a key, steps onto its value and stores it, then skips any nested object
		// or array that parseField left unread. Unknown keys with structured values are passed
		// over this way, and the loop lands on the next key.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	/**
	 * Unknown keys fall through every branch and are ignored. getValueAsString(null) yields null
	 * and getValueAsInt yields 0 when the value cannot be converted, such as a JSON null or an
	 * object, while "activityId":"12" still gives 12.
	 */
	public void parseField(FeeDetail.ActivityInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("activityDesc".equals(fieldName)) {
			object.activityDesc = jsonParser.getValueAsString(null);
		} else if ("activityDetail".equals(fieldName)) {
			object.activityDetail = jsonParser.getValueAsString(null);
		} else if ("activityId".equals(fieldName)) {
			object.activityId = jsonParser.getValueAsInt();
		} else if ("activityPosition".equals(fieldName)) {
			object.activityPosition = jsonParser.getValueAsInt();
		} else if ("activityType".equals(fieldName)) {
			object.activityType = jsonParser.getValueAsInt();
		} else if ("amount".equals(fieldName)) {
			object.amount = jsonParser.getValueAsString(null);
		} else if ("descResourceName".equals(fieldName)) {
			object.descResourceName = jsonParser.getValueAsString(null);
		} else if ("descResourcePrice".equals(fieldName)) {
			object.descResourcePrice = jsonParser.getValueAsInt();
		} else if ("discountId".equals(fieldName)) {
			object.discountId = jsonParser.getValueAsString(null);
		} else if ("discountType".equals(fieldName)) {
			object.discountType = jsonParser.getValueAsInt();
		} else if ("endTime".equals(fieldName)) {
			object.endTime = jsonParser.getValueAsString(null);
		} else if ("priceId".equals(fieldName)) {
			object.priceId = jsonParser.getValueAsString(null);
		}
	}

	/**
	 * When writeStartAndEnd is false only the fields are written, so a caller can place them
	 * inside an object it has already opened and must close it itself.
	 */
	public void serialize(FeeDetail.ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.activityDesc != null) {
			jsonGenerator.writeStringField("activityDesc", object.activityDesc);
		}
		if (object.activityDetail != null) {
			jsonGenerator.writeStringField("activityDetail", object.activityDetail);
		}
		// The numeric fields are written without a null check, unlike the string fields around
		// them.
		jsonGenerator.writeNumberField("activityId", object.activityId);
		jsonGenerator.writeNumberField("activityPosition", object.activityPosition);
		jsonGenerator.writeNumberField("activityType", object.activityType);
		if (object.amount != null) {
			jsonGenerator.writeStringField("amount", object.amount);
		}
		if (object.descResourceName != null) {
			jsonGenerator.writeStringField("descResourceName", object.descResourceName);
		}
		jsonGenerator.writeNumberField("descResourcePrice", object.descResourcePrice);
		if (object.discountId != null) {
			jsonGenerator.writeStringField("discountId", object.discountId);
		}
		jsonGenerator.writeNumberField("discountType", object.discountType);
		if (object.endTime != null) {
			jsonGenerator.writeStringField("endTime", object.endTime);
		}
		if (object.priceId != null) {
			jsonGenerator.writeStringField("priceId", object.priceId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
