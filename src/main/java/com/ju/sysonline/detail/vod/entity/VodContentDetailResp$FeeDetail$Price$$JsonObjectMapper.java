/*
 * Maps FeeDetail.Price to and from JSON with Jackson's streaming parser and generator. parse walks
 * one JSON object key by key through parseField, which stores scalar values directly, builds a
 * list for the payPlatform array, and hands the nested autoPayInfo object to the AutoPayInfo
 * mapper held in a static field. serialize writes the same keys back, delegating autoPayInfo to
 * that mapper and writing the list element by element. Numeric fields are written without a null
 * check, while strings, the nested object and the list are written only when non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.FeeDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VodContentDetailResp$FeeDetail$Price$$JsonObjectMapper extends JsonMapper<FeeDetail.Price> {
	/**
	 * Looked up once from LoganSquare when the class is initialised, then shared by every parse
	 * and serialize call for the nested autoPayInfo value.
	 */
	private static final JsonMapper<FeeDetail.Price.AutoPayInfo> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL_PRICE_AUTOPAYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetail.Price.AutoPayInfo.class);
	public FeeDetail.Price parse(JsonParser jsonParser) throws IOException {
		FeeDetail.Price object = new FeeDetail.Price();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object start, including JSON null, yields a null Price after any
		// nested structure is skipped.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// After a nested autoPayInfo or payPlatform value the parser sits on its closing
			// token, so this skip does nothing there. It only does work for object or array values
			// that parseField did not consume.
			jsonParser.skipChildren();
		}
		return object;
	}

	public void parseField(FeeDetail.Price object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("autoPay".equals(fieldName)) {
			object.autoPay = jsonParser.getValueAsInt();
		} else if ("autoPayInfo".equals(fieldName)) {
			// The nested mapper returns null when the value is not an object, such as
			// "autoPayInfo":null or a string, which leaves the field null.
			object.autoPayInfo = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL_PRICE_AUTOPAYINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("days".equals(fieldName)) {
			object.days = jsonParser.getValueAsInt();
		} else if ("endTime".equals(fieldName)) {
			// Read as a long, unlike the integer fields, so a value such as 4000000000 is kept
			// intact.
			object.endTime = jsonParser.getValueAsLong();
		} else if ("mediaHour".equals(fieldName)) {
			object.mediaHour = jsonParser.getValueAsInt();
		} else if ("payPlatform".equals(fieldName)) {
			// Any non-array value, including JSON null or a single number, sets the list to null
			// rather than wrapping the value in a list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Integer> collection1 = new ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// JSON null elements are kept as null entries, so [1,null,3] becomes a
					// three-element list.
					Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
					collection1.add(collection1_item);
				}
				object.payPlatform = collection1;
			} else {
				object.payPlatform = null;
			}
		} else if ("price".equals(fieldName)) {
			object.price = jsonParser.getValueAsInt();
		} else if ("priceBackground".equals(fieldName)) {
			object.priceBackground = jsonParser.getValueAsString(null);
		} else if ("priceDesc".equals(fieldName)) {
			object.priceDesc = jsonParser.getValueAsString(null);
		} else if ("priceId".equals(fieldName)) {
			object.priceId = jsonParser.getValueAsString(null);
		} else if ("priceWords".equals(fieldName)) {
			object.priceWords = jsonParser.getValueAsString(null);
		} else if ("pricingModel".equals(fieldName)) {
			object.pricingModel = jsonParser.getValueAsInt();
		} else if ("validityDesc".equals(fieldName)) {
			object.validityDesc = jsonParser.getValueAsString(null);
		} else if ("venderProductId".equals(fieldName)) {
			object.venderProductId = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(FeeDetail.Price object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("autoPay", object.autoPay);
		if (object.autoPayInfo != null) {
			// The field name is written here and the nested mapper is told to write its own
			// braces, producing "autoPayInfo":{...}.
			jsonGenerator.writeFieldName("autoPayInfo");
			COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL_PRICE_AUTOPAYINFO__JSONOBJECTMAPPER.serialize(object.autoPayInfo, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("days", object.days);
		jsonGenerator.writeNumberField("endTime", object.endTime);
		jsonGenerator.writeNumberField("mediaHour", object.mediaHour);
		// The list is read once into a local before the null check and the loop.
		List<Integer> lielement1 = object.payPlatform;
		if (lielement1 != null) {
			jsonGenerator.writeFieldName("payPlatform");
			jsonGenerator.writeStartArray();
			for (Integer lielement1_item : lielement1) {
				// Null entries are left out of the output, so a list parsed from [1,null,3] is
				// written back as [1,3].
				if (lielement1_item != null) {
					jsonGenerator.writeNumber(lielement1_item);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("price", object.price);
		if (object.priceBackground != null) {
			jsonGenerator.writeStringField("priceBackground", object.priceBackground);
		}
		if (object.priceDesc != null) {
			jsonGenerator.writeStringField("priceDesc", object.priceDesc);
		}
		if (object.priceId != null) {
			jsonGenerator.writeStringField("priceId", object.priceId);
		}
		if (object.priceWords != null) {
			jsonGenerator.writeStringField("priceWords", object.priceWords);
		}
		jsonGenerator.writeNumberField("pricingModel", object.pricingModel);
		if (object.validityDesc != null) {
			jsonGenerator.writeStringField("validityDesc", object.validityDesc);
		}
		if (object.venderProductId != null) {
			jsonGenerator.writeStringField("venderProductId", object.venderProductId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
