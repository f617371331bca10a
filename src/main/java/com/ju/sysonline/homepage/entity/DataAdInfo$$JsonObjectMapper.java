/*
 * Maps DataAdInfo to and from JSON under LoganSquare's JsonMapper contract, working on Jackson
 * streaming tokens. parse first checks that the input is an object. It then reads each field name,
 * advances to that field's value and passes both to parseField, which sets the matching property.
 * Click content goes to a ClickContentEntity mapper and the two URL lists go to a UrlInfo mapper,
 * each looked up once. serialize writes the same keys back, leaving out null strings, a null click
 * content and null lists, but always writing the six int properties.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.ad.ClickContentEntity;
import com.ju.sysonline.homepage.ad.UrlInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class DataAdInfo$$JsonObjectMapper extends JsonMapper<DataAdInfo> {
	/**
	 * Shared by clickMonUrl and monUrl, both for parsing and for writing each list element.
	 */
	private static final JsonMapper<UrlInfo> COM_JU_SYSONLINE_HOMEPAGE_AD_URLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UrlInfo.class);
	private static final JsonMapper<ClickContentEntity> COM_JU_SYSONLINE_HOMEPAGE_AD_CLICKCONTENTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClickContentEntity.class);

	public DataAdInfo parse(JsonParser jsonParser) throws IOException {
		DataAdInfo instance = new DataAdInfo();
		// A parser that has not started has no current token, so one step moves it onto the first
		// token; a parser a calling mapper has already placed on START_OBJECT is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, JSON null included, yields null; skipChildren steps
		// past a whole array so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token, and the extra nextToken puts the parser on the
		// value before parseField reads it.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the object or array value of a key parseField did not handle; after a handled
			// array the parser sits on END_ARRAY, where skipChildren does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	/**
	 * Unknown keys fall through with no effect. Int values go through getValueAsInt, so a numeric
	 * string such as "3" becomes 3, and JSON null or text that cannot convert becomes 0.
	 */
	public void parseField(DataAdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("adCode".equals(fieldName)) {
			// getValueAsString(null) returns numbers and booleans as their text and JSON null as
			// null.
			instance.setAdCode(jsonParser.getValueAsString(null));
		} else if ("adPosFloatId".equals(fieldName)) {
			instance.setAdPosFloatId(jsonParser.getValueAsString(null));
		} else if ("adPosId".equals(fieldName)) {
			instance.setAdPosId(jsonParser.getValueAsString(null));
		} else if ("adShowType".equals(fieldName)) {
			instance.setAdShowType(jsonParser.getValueAsInt());
		} else if ("adStartUpType".equals(fieldName)) {
			instance.setAdStartUpType(jsonParser.getValueAsInt());
		} else if ("adType".equals(fieldName)) {
			instance.setAdType(jsonParser.getValueAsString(null));
		} else if ("adid".equals(fieldName)) {
			instance.setAdid(jsonParser.getValueAsString(null));
		} else if ("beginIndex".equals(fieldName)) {
			instance.setBeginIndex(jsonParser.getValueAsInt());
		} else if ("clickContent".equals(fieldName)) {
			// The nested mapper returns null for anything that is not an object, so such a value
			// leaves clickContent null.
			instance.setClickContent(COM_JU_SYSONLINE_HOMEPAGE_AD_CLICKCONTENTENTITY__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("clickMonUrl".equals(fieldName)) {
			// Any value other than an array, JSON null included, sets the list to null rather than
			// keeping an earlier one.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<UrlInfo> collection1 = new ArrayList<UrlInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					UrlInfo item1;
					// A non-object element comes back null and is still added, so [{...}, 5]
					// yields a two-item list whose second item is null.
					item1 = COM_JU_SYSONLINE_HOMEPAGE_AD_URLINFO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.setClickMonUrl(collection1);
			} else {
				instance.setClickMonUrl(null);
			}
		} else if ("expire".equals(fieldName)) {
			instance.setExpire(jsonParser.getValueAsString(null));
		} else if ("monUrl".equals(fieldName)) {
			// Same array handling as clickMonUrl, feeding monUrl instead.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<UrlInfo> collection1 = new ArrayList<UrlInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					UrlInfo item1;
					item1 = COM_JU_SYSONLINE_HOMEPAGE_AD_URLINFO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.setMonUrl(collection1);
			} else {
				instance.setMonUrl(null);
			}
		} else if ("policyId".equals(fieldName)) {
			instance.setPolicyId(jsonParser.getValueAsString(null));
		} else if ("pos".equals(fieldName)) {
			instance.setPos(jsonParser.getValueAsInt());
		} else if ("visibleNum".equals(fieldName)) {
			instance.setVisibleNum(jsonParser.getValueAsInt());
		}
	}

	public void serialize(DataAdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false only the fields are written, so the caller must already have
		// opened an object.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAdCode() != null) {
			jsonGenerator.writeStringField("adCode", object.getAdCode());
		}
		if (object.getAdPosFloatId() != null) {
			jsonGenerator.writeStringField("adPosFloatId", object.getAdPosFloatId());
		}
		if (object.getAdPosId() != null) {
			jsonGenerator.writeStringField("adPosId", object.getAdPosId());
		}
		// Int properties have no null state and are always written, so an ad with no show type is
		// written as "adShowType":0.
		jsonGenerator.writeNumberField("adShowType", object.getAdShowType());
		jsonGenerator.writeNumberField("adStartUpType", object.getAdStartUpType());
		if (object.getAdType() != null) {
			jsonGenerator.writeStringField("adType", object.getAdType());
		}
		if (object.getAdid() != null) {
			jsonGenerator.writeStringField("adid", object.getAdid());
		}
		jsonGenerator.writeNumberField("beginIndex", object.getBeginIndex());
		if (object.getClickContent() != null) {
			jsonGenerator.writeFieldName("clickContent");
			// true makes the nested mapper write its own braces, because only the field name has
			// been written so far.
			COM_JU_SYSONLINE_HOMEPAGE_AD_CLICKCONTENTENTITY__JSONOBJECTMAPPER.serialize(object.getClickContent(), jsonGenerator, true);
		}
		java.util.List<UrlInfo> lclickMonUrl = object.getClickMonUrl();
		if (lclickMonUrl != null) {
			jsonGenerator.writeFieldName("clickMonUrl");
			jsonGenerator.writeStartArray();
			for (UrlInfo element1 : lclickMonUrl) {
				// Null elements are dropped, so a list [a, null] is written as a one-element array
				// and parses back with one item.
				if (element1 != null) {
					COM_JU_SYSONLINE_HOMEPAGE_AD_URLINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getExpire() != null) {
			jsonGenerator.writeStringField("expire", object.getExpire());
		}
		java.util.List<UrlInfo> lmonUrl = object.getMonUrl();
		if (lmonUrl != null) {
			jsonGenerator.writeFieldName("monUrl");
			jsonGenerator.writeStartArray();
			for (UrlInfo element1 : lmonUrl) {
				if (element1 != null) {
					COM_JU_SYSONLINE_HOMEPAGE_AD_URLINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getPolicyId() != null) {
			jsonGenerator.writeStringField("policyId", object.getPolicyId());
		}
		jsonGenerator.writeNumberField("pos", object.getPos());
		jsonGenerator.writeNumberField("visibleNum", object.getVisibleNum());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
