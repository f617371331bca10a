/*
 * Reads and writes FeeDetail.Discount objects as JSON through Jackson's streaming API. parse
 * advances over one JSON object and passes each key and its value to parseField, which fills the
 * matching public field. serialize emits the fields back, skipping string fields that are null and
 * writing the numeric ones unconditionally.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.FeeDetail;

import java.io.IOException;

public final class VodContentDetailResp$FeeDetail$Discount$$JsonObjectMapper extends JsonMapper<FeeDetail.Discount> {
	/**
	 * A parser with no current token is advanced first. This lets parse work both at the start of
	 * a stream and when a parent mapper has already placed the parser on the value.
	 */
	public FeeDetail.Discount parse(JsonParser jsonParser) throws IOException {
		FeeDetail.Discount object = new FeeDetail.Discount();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// A non-object value such as an array is skipped in full before null is returned,
			// keeping the parser in step for the caller.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// parseField reads only scalar values, so any object or array value under a key, known
			// or not, is skipped to its end before the next key is read.
			jsonParser.skipChildren();
		}
		return object;
	}

	/**
	 * Keys are matched exactly and case-sensitively, so userstatus matches but userStatus does
	 * not. A repeated key overwrites the earlier value, because each branch assigns
	 * unconditionally.
	 */
	public void parseField(FeeDetail.Discount object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("activeEndTime".equals(fieldName)) {
			object.activeEndTime = jsonParser.getValueAsString(null);
		} else if ("disCoefficient".equals(fieldName)) {
			// A numeric string converts too: "disCoefficient":"8" yields 8, true yields 1, and a
			// non-numeric string yields 0.
			object.disCoefficient = jsonParser.getValueAsInt();
		} else if ("disMobileScript".equals(fieldName)) {
			object.disMobileScript = jsonParser.getValueAsString(null);
		} else if ("disTvScript".equals(fieldName)) {
			object.disTvScript = jsonParser.getValueAsString(null);
		} else if ("disType".equals(fieldName)) {
			object.disType = jsonParser.getValueAsInt();
		} else if ("disWords".equals(fieldName)) {
			object.disWords = jsonParser.getValueAsString(null);
		} else if ("discountDesc".equals(fieldName)) {
			object.discountDesc = jsonParser.getValueAsString(null);
		} else if ("discountId".equals(fieldName)) {
			object.discountId = jsonParser.getValueAsString(null);
		} else if ("discountPrice".equals(fieldName)) {
			object.discountPrice = jsonParser.getValueAsInt();
		} else if ("discountScript".equals(fieldName)) {
			object.discountScript = jsonParser.getValueAsString(null);
		} else if ("userstatus".equals(fieldName)) {
			object.userstatus = jsonParser.getValueAsInt();
		}
	}

	/**
	 * When writeStartAndEnd is false no start or end object markers are written, so the caller
	 * owns the enclosing braces.
	 */
	public void serialize(FeeDetail.Discount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.activeEndTime != null) {
			jsonGenerator.writeStringField("activeEndTime", object.activeEndTime);
		}
		jsonGenerator.writeNumberField("disCoefficient", object.disCoefficient);
		if (object.disMobileScript != null) {
			jsonGenerator.writeStringField("disMobileScript", object.disMobileScript);
		}
		if (object.disTvScript != null) {
			jsonGenerator.writeStringField("disTvScript", object.disTvScript);
		}
		jsonGenerator.writeNumberField("disType", object.disType);
		if (object.disWords != null) {
			jsonGenerator.writeStringField("disWords", object.disWords);
		}
		if (object.discountDesc != null) {
			jsonGenerator.writeStringField("discountDesc", object.discountDesc);
		}
		if (object.discountId != null) {
			jsonGenerator.writeStringField("discountId", object.discountId);
		}
		jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
		if (object.discountScript != null) {
			jsonGenerator.writeStringField("discountScript", object.discountScript);
		}
		// Written even when never set, because numeric fields have no null check.
		jsonGenerator.writeNumberField("userstatus", object.userstatus);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
