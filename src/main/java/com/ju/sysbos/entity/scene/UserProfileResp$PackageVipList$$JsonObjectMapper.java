/*
 * Maps one package entry between JSON and UserProfileResp.PackageVipList. parse opens the object
 * and hands each key to parseField, which matches the key exactly and stores the value, reading
 * the int fields with getValueAsInt and every other field as text; unmatched keys are ignored.
 * serialize writes the fields back in alphabetical order, skips null strings, and always writes
 * every int field. Parsing does not depend on key order, and when a key repeats, the later value
 * wins.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProfileResp$PackageVipList$$JsonObjectMapper extends JsonMapper<UserProfileResp.PackageVipList> {


	/**
	 * Returns null, not an empty instance, when the current value is not an object. For example,
	 * the element null inside the packageVipList array gives a null entry, and an array value is
	 * skipped as a whole so the caller's parser stays aligned.
	 */
	@Override public UserProfileResp.PackageVipList parse(JsonParser jsonParser) throws IOException {
		UserProfileResp.PackageVipList instance = new UserProfileResp.PackageVipList();
		// A parser fresh from the factory has no current token yet, so it is advanced once onto
		// the first token before the object check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a field name, steps onto its value and lets parseField consume it.
		// It then skips any object or array value that parseField ignored, so the next nextToken
		// lands on the following field name or the closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	/**
	 * Keys are compared case-sensitively, so a key that differs only in case is ignored and the
	 * field keeps its Java default.
	 */
	@Override public void parseField(UserProfileResp.PackageVipList instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("detailBottomFocusImageV7".equals(fieldName)) {
			// getValueAsString(null) returns the text of any scalar, so a JSON number 1 becomes
			// "1". JSON null, an object or an array leaves the field null.
			instance.detailBottomFocusImageV7 = jsonParser.getValueAsString(null);
		} else if ("detailBottomFocusImageV8".equals(fieldName)) {
			instance.detailBottomFocusImageV8 = jsonParser.getValueAsString(null);
		} else if ("detailBottomImageV7".equals(fieldName)) {
			instance.detailBottomImageV7 = jsonParser.getValueAsString(null);
		} else if ("detailBottomImageV8".equals(fieldName)) {
			instance.detailBottomImageV8 = jsonParser.getValueAsString(null);
		} else if ("detailMidImageV7".equals(fieldName)) {
			instance.detailMidImageV7 = jsonParser.getValueAsString(null);
		} else if ("detailTrailerTooltip".equals(fieldName)) {
			instance.detailTrailerTooltip = jsonParser.getValueAsString(null);
		} else if ("detailsNofeeTitle".equals(fieldName)) {
			instance.detailsNofeeTitle = jsonParser.getValueAsString(null);
		} else if ("detailsVideoAdTitle".equals(fieldName)) {
			instance.detailsVideoAdTitle = jsonParser.getValueAsString(null);
		} else if ("detailsVipButtonImg".equals(fieldName)) {
			instance.detailsVipButtonImg = jsonParser.getValueAsString(null);
		} else if ("detailsVipSubTitle".equals(fieldName)) {
			instance.detailsVipSubTitle = jsonParser.getValueAsString(null);
		} else if ("detailsVipTitle".equals(fieldName)) {
			instance.detailsVipTitle = jsonParser.getValueAsString(null);
		} else if ("detailsVipTopTitle".equals(fieldName)) {
			instance.detailsVipTopTitle = jsonParser.getValueAsString(null);
		} else if ("dv742Button".equals(fieldName)) {
			instance.dv742Button = jsonParser.getValueAsString(null);
		} else if ("entranceGotoParams".equals(fieldName)) {
			instance.entranceGotoParams = jsonParser.getValueAsString(null);
		} else if ("entranceGotoType".equals(fieldName)) {
			// getValueAsInt converts instead of failing. A string such as "3" becomes 3, a
			// fraction such as 2.7 becomes 2, and a non-numeric string, null or an object becomes
			// 0.
			instance.entranceGotoType = jsonParser.getValueAsInt();
		} else if ("floatQRCodeAdNum".equals(fieldName)) {
			instance.floatQRCodeAdNum = jsonParser.getValueAsInt();
		} else if ("floatQRCodeBgUrl".equals(fieldName)) {
			instance.floatQRCodeBgUrl = jsonParser.getValueAsString(null);
		} else if ("floatQRCodeTrailerNum".equals(fieldName)) {
			instance.floatQRCodeTrailerNum = jsonParser.getValueAsInt();
		} else if ("logo".equals(fieldName)) {
			instance.logo = jsonParser.getValueAsString(null);
		} else if ("nearDateDesc".equals(fieldName)) {
			instance.nearDateDesc = jsonParser.getValueAsString(null);
		} else if ("planDetailVipButtonImg".equals(fieldName)) {
			instance.planDetailVipButtonImg = jsonParser.getValueAsString(null);
		} else if ("playBannerImg".equals(fieldName)) {
			instance.playBannerImg = jsonParser.getValueAsString(null);
		} else if ("playButtonMsg".equals(fieldName)) {
			instance.playButtonMsg = jsonParser.getValueAsString(null);
		} else if ("playMsgBg".equals(fieldName)) {
			instance.playMsgBg = jsonParser.getValueAsString(null);
		} else if ("playMsgMainTitle".equals(fieldName)) {
			instance.playMsgMainTitle = jsonParser.getValueAsString(null);
		} else if ("playMsgSubTitle".equals(fieldName)) {
			instance.playMsgSubTitle = jsonParser.getValueAsString(null);
		} else if ("productCode".equals(fieldName)) {
			instance.productCode = jsonParser.getValueAsString(null);
		} else if ("promotionShortDesc".equals(fieldName)) {
			instance.promotionShortDesc = jsonParser.getValueAsString(null);
		} else if ("renewRemindTitle".equals(fieldName)) {
			instance.renewRemindTitle = jsonParser.getValueAsString(null);
		} else if ("resourceId".equals(fieldName)) {
			// resourceId, resourceType and the other int fields use the same conversion, so after
			// parsing a missing key cannot be told apart from a key holding 0.
			instance.resourceId = jsonParser.getValueAsInt();
		} else if ("resourceType".equals(fieldName)) {
			instance.resourceType = jsonParser.getValueAsInt();
		} else if ("retainBgImg".equals(fieldName)) {
			instance.retainBgImg = jsonParser.getValueAsString(null);
		} else if ("secondVender".equals(fieldName)) {
			instance.secondVender = jsonParser.getValueAsInt();
		} else if ("showDetailFloatPVIP".equals(fieldName)) {
			instance.showDetailFloatPVIP = jsonParser.getValueAsInt();
		} else if ("strategyId".equals(fieldName)) {
			instance.strategyId = jsonParser.getValueAsString(null);
		} else if ("strategySetId".equals(fieldName)) {
			instance.strategySetId = jsonParser.getValueAsString(null);
		} else if ("strategySetUserstatus".equals(fieldName)) {
			instance.strategySetUserstatus = jsonParser.getValueAsString(null);
		} else if ("strategyUserstatus".equals(fieldName)) {
			instance.strategyUserstatus = jsonParser.getValueAsString(null);
		} else if ("takeLookSwitch".equals(fieldName)) {
			instance.takeLookSwitch = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("tvMultiSettings".equals(fieldName)) {
			instance.tvMultiSettings = jsonParser.getValueAsString(null);
		} else if ("tvVipOfflineImg".equals(fieldName)) {
			instance.tvVipOfflineImg = jsonParser.getValueAsString(null);
		} else if ("userstatus".equals(fieldName)) {
			// Kept as text even when the JSON holds a number, so a status sent as 2 is stored as
			// "2".
			instance.userstatus = jsonParser.getValueAsString(null);
		} else if ("venderId".equals(fieldName)) {
			instance.venderId = jsonParser.getValueAsInt();
		} else if ("vipCode".equals(fieldName)) {
			instance.vipCode = jsonParser.getValueAsInt();
		} else if ("vipOfflineStatus".equals(fieldName)) {
			instance.vipOfflineStatus = jsonParser.getValueAsInt();
		}
	}

	/**
	 * With writeStartAndEnd false only the field entries are written, so a caller that has already
	 * opened an object can add these fields to it. With true they are wrapped in their own braces.
	 */
	@Override public void serialize(UserProfileResp.PackageVipList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Each string field is written only when it is non-null, so a value that came from JSON
		// null or a missing key is left out of the output instead of being written as null.
		if (object.detailBottomFocusImageV7 != null) {
			jsonGenerator.writeStringField("detailBottomFocusImageV7", object.detailBottomFocusImageV7);
		}

		if (object.detailBottomFocusImageV8 != null) {
			jsonGenerator.writeStringField("detailBottomFocusImageV8", object.detailBottomFocusImageV8);
		}

		if (object.detailBottomImageV7 != null) {
			jsonGenerator.writeStringField("detailBottomImageV7", object.detailBottomImageV7);
		}

		if (object.detailBottomImageV8 != null) {
			jsonGenerator.writeStringField("detailBottomImageV8", object.detailBottomImageV8);
		}

		if (object.detailMidImageV7 != null) {
			jsonGenerator.writeStringField("detailMidImageV7", object.detailMidImageV7);
		}

		if (object.detailTrailerTooltip != null) {
			jsonGenerator.writeStringField("detailTrailerTooltip", object.detailTrailerTooltip);
		}

		if (object.detailsNofeeTitle != null) {
			jsonGenerator.writeStringField("detailsNofeeTitle", object.detailsNofeeTitle);
		}

		if (object.detailsVideoAdTitle != null) {
			jsonGenerator.writeStringField("detailsVideoAdTitle", object.detailsVideoAdTitle);
		}

		if (object.detailsVipButtonImg != null) {
			jsonGenerator.writeStringField("detailsVipButtonImg", object.detailsVipButtonImg);
		}

		if (object.detailsVipSubTitle != null) {
			jsonGenerator.writeStringField("detailsVipSubTitle", object.detailsVipSubTitle);
		}

		if (object.detailsVipTitle != null) {
			jsonGenerator.writeStringField("detailsVipTitle", object.detailsVipTitle);
		}

		if (object.detailsVipTopTitle != null) {
			jsonGenerator.writeStringField("detailsVipTopTitle", object.detailsVipTopTitle);
		}

		if (object.dv742Button != null) {
			jsonGenerator.writeStringField("dv742Button", object.dv742Button);
		}

		if (object.entranceGotoParams != null) {
			jsonGenerator.writeStringField("entranceGotoParams", object.entranceGotoParams);
		}
		// Int fields cannot be null and are written every time, so an entry parsed without
		// entranceGotoType serializes with "entranceGotoType":0.
		jsonGenerator.writeNumberField("entranceGotoType", object.entranceGotoType);
		jsonGenerator.writeNumberField("floatQRCodeAdNum", object.floatQRCodeAdNum);

		if (object.floatQRCodeBgUrl != null) {
			jsonGenerator.writeStringField("floatQRCodeBgUrl", object.floatQRCodeBgUrl);
		}
		jsonGenerator.writeNumberField("floatQRCodeTrailerNum", object.floatQRCodeTrailerNum);

		if (object.logo != null) {
			jsonGenerator.writeStringField("logo", object.logo);
		}

		if (object.nearDateDesc != null) {
			jsonGenerator.writeStringField("nearDateDesc", object.nearDateDesc);
		}

		if (object.planDetailVipButtonImg != null) {
			jsonGenerator.writeStringField("planDetailVipButtonImg", object.planDetailVipButtonImg);
		}

		if (object.playBannerImg != null) {
			jsonGenerator.writeStringField("playBannerImg", object.playBannerImg);
		}

		if (object.playButtonMsg != null) {
			jsonGenerator.writeStringField("playButtonMsg", object.playButtonMsg);
		}

		if (object.playMsgBg != null) {
			jsonGenerator.writeStringField("playMsgBg", object.playMsgBg);
		}

		if (object.playMsgMainTitle != null) {
			jsonGenerator.writeStringField("playMsgMainTitle", object.playMsgMainTitle);
		}

		if (object.playMsgSubTitle != null) {
			jsonGenerator.writeStringField("playMsgSubTitle", object.playMsgSubTitle);
		}

		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}

		if (object.promotionShortDesc != null) {
			jsonGenerator.writeStringField("promotionShortDesc", object.promotionShortDesc);
		}

		if (object.renewRemindTitle != null) {
			jsonGenerator.writeStringField("renewRemindTitle", object.renewRemindTitle);
		}
		// Because missing ints come back as 0, round-tripping an entry adds resourceId and
		// resourceType keys that the input may not have had.
		jsonGenerator.writeNumberField("resourceId", object.resourceId);
		jsonGenerator.writeNumberField("resourceType", object.resourceType);

		if (object.retainBgImg != null) {
			jsonGenerator.writeStringField("retainBgImg", object.retainBgImg);
		}
		jsonGenerator.writeNumberField("secondVender", object.secondVender);
		jsonGenerator.writeNumberField("showDetailFloatPVIP", object.showDetailFloatPVIP);

		if (object.strategyId != null) {
			jsonGenerator.writeStringField("strategyId", object.strategyId);
		}

		if (object.strategySetId != null) {
			jsonGenerator.writeStringField("strategySetId", object.strategySetId);
		}

		if (object.strategySetUserstatus != null) {
			jsonGenerator.writeStringField("strategySetUserstatus", object.strategySetUserstatus);
		}

		if (object.strategyUserstatus != null) {
			jsonGenerator.writeStringField("strategyUserstatus", object.strategyUserstatus);
		}

		if (object.takeLookSwitch != null) {
			jsonGenerator.writeStringField("takeLookSwitch", object.takeLookSwitch);
		}

		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}

		if (object.tvMultiSettings != null) {
			jsonGenerator.writeStringField("tvMultiSettings", object.tvMultiSettings);
		}

		if (object.tvVipOfflineImg != null) {
			jsonGenerator.writeStringField("tvVipOfflineImg", object.tvVipOfflineImg);
		}

		if (object.userstatus != null) {
			jsonGenerator.writeStringField("userstatus", object.userstatus);
		}
		// vipOfflineStatus is the last field written; the closing brace follows only when this
		// call opened the object.
		jsonGenerator.writeNumberField("venderId", object.venderId);
		jsonGenerator.writeNumberField("vipCode", object.vipCode);
		jsonGenerator.writeNumberField("vipOfflineStatus", object.vipOfflineStatus);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
