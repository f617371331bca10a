/*
 * Converts one PVipListBean to and from a flat JSON object with fourteen known keys. parse only
 * accepts an object and sends each key to parseField, where string keys use getValueAsString and
 * number keys use getValueAsInt or getValueAsLong. serialize writes string keys only when they are
 * non-null but always writes the number keys. viewType has no key here, so it stays 0 after
 * parsing and is never written out.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PvipInfoResp$PVipListBean$$JsonObjectMapper extends JsonMapper<PvipInfoResp.PVipListBean> {
	@Override
	public PvipInfoResp.PVipListBean parse(JsonParser jsonParser) throws IOException {
		PvipInfoResp.PVipListBean instance = new PvipInfoResp.PVipListBean();
		// Advances only when the parser has no current token, which lets the same method read a
		// top-level document or an element inside the pvipList array.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object elements are skipped and return null, which is why null entries can appear in
		// PvipInfoResp's list.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key to its value so parseField reads the value, and skipChildren
			// afterwards passes over any nested structure under an unknown key.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PvipInfoResp.PVipListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("buttonDesc".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null and for objects or arrays, and gives
			// the text of other scalars, so a number 5 becomes "5".
			instance.setButtonDesc(jsonParser.getValueAsString(null));
		} else if ("categoryId".equals(fieldName)) {
			// Integer keys read 0 when the value cannot be turned into a number, for example "abc"
			// or null, and a fractional value such as 3.9 loses its fraction and becomes 3.
			instance.setCategoryId(jsonParser.getValueAsInt());
		} else if ("endTimeStamp".equals(fieldName)) {
			// Read as a long; PVipListBean.isBought compares it with
			// SystemTimeBean.Helper.currentTimeSeconds().
			instance.setEndTimeStamp(jsonParser.getValueAsLong());
		} else if ("entranceGotoParams".equals(fieldName)) {
			instance.setEntranceGotoParams(jsonParser.getValueAsString(null));
		} else if ("entranceGotoType".equals(fieldName)) {
			instance.setEntranceGotoType(jsonParser.getValueAsInt());
		} else if ("iconImageV710".equals(fieldName)) {
			instance.setIconImageV710(jsonParser.getValueAsString(null));
		} else if ("productCode".equals(fieldName)) {
			instance.setProductCode(jsonParser.getValueAsString(null));
		} else if ("promotionShortDesc".equals(fieldName)) {
			instance.setPromotionShortDesc(jsonParser.getValueAsString(null));
		} else if ("resourceId".equals(fieldName)) {
			instance.setResourceId(jsonParser.getValueAsInt());
		} else if ("title".equals(fieldName)) {
			instance.setTitle(jsonParser.getValueAsString(null));
		} else if ("typeCode".equals(fieldName)) {
			instance.setTypeCode(jsonParser.getValueAsInt());
		} else if ("userstatus".equals(fieldName)) {
			instance.setUserstatus(jsonParser.getValueAsString(null));
		} else if ("vipCardSubTitle".equals(fieldName)) {
			instance.setVipCardSubTitle(jsonParser.getValueAsString(null));
		} else if ("vipCode".equals(fieldName)) {
			instance.setVipCode(jsonParser.getValueAsInt());
		}
	}

	@Override
	public void serialize(PvipInfoResp.PVipListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null strings are left out, but number keys are always written, so after a round trip an
		// absent categoryId comes back as 0 while an absent title stays absent.
		if (object.getButtonDesc() != null) {
			jsonGenerator.writeStringField("buttonDesc", object.getButtonDesc());
		}
		jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
		jsonGenerator.writeNumberField("endTimeStamp", object.getEndTimeStamp());
		if (object.getEntranceGotoParams() != null) {
			jsonGenerator.writeStringField("entranceGotoParams", object.getEntranceGotoParams());
		}
		jsonGenerator.writeNumberField("entranceGotoType", object.getEntranceGotoType());
		if (object.getIconImageV710() != null) {
			jsonGenerator.writeStringField("iconImageV710", object.getIconImageV710());
		}
		if (object.getProductCode() != null) {
			jsonGenerator.writeStringField("productCode", object.getProductCode());
		}
		if (object.getPromotionShortDesc() != null) {
			jsonGenerator.writeStringField("promotionShortDesc", object.getPromotionShortDesc());
		}
		jsonGenerator.writeNumberField("resourceId", object.getResourceId());
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		jsonGenerator.writeNumberField("typeCode", object.getTypeCode());
		if (object.getUserstatus() != null) {
			jsonGenerator.writeStringField("userstatus", object.getUserstatus());
		}
		if (object.getVipCardSubTitle() != null) {
			jsonGenerator.writeStringField("vipCardSubTitle", object.getVipCardSubTitle());
		}
		// vipCode is the last key written; viewType is never written, so it cannot survive a JSON
		// round trip.
		jsonGenerator.writeNumberField("vipCode", object.getVipCode());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
