/*
 * Converts V2PackageResponse objects to and from JSON using Jackson's streaming parser and
 * generator, through the LoganSquare JsonMapper contract. parse walks the top-level object one key
 * at a time and hands each value to parseField. parseField matches the key by exact name and fills
 * the matching field, delegating nested objects and array elements to the mappers held in static
 * fields. serialize writes the same keys back in the same order, always writing numeric fields and
 * omitting null strings, objects and lists. Every field is read or written directly on the
 * instance, so no accessors are involved.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the shared static mappers, so a single instance can serve any number of
 * parse and serialize calls.
 */
public final class V2PackageResponse$$JsonObjectMapper extends JsonMapper<V2PackageResponse> {
	/**
	 * Each nested type's mapper is looked up once, when this class is initialised, and reused for
	 * every call. parseField and serialize depend on these lookups succeeding before any nested
	 * value is handled.
	 */
	private static final JsonMapper<V2PackageResponse.ResourceInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_RESOURCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.ResourceInfo.class);
	private static final JsonMapper<V2PackageResponse.CommonQuestionsInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COMMONQUESTIONSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.CommonQuestionsInfo.class);
	private static final JsonMapper<V2PackageResponse.CardInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_CARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.CardInfo.class);
	private static final JsonMapper<V2PackageResponse.GoodsPrice> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoodsPrice.class);
	private static final JsonMapper<V2PackageResponse.BannerInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_BANNERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.BannerInfo.class);
	private static final JsonMapper<V2PackageResponse.PayPlatformInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PayPlatformInfo.class);
	private static final JsonMapper<V2PackageResponse.PackageCouponInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PACKAGECOUPONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PackageCouponInfo.class);
	private static final JsonMapper<V2PackageResponse.GoldVipInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoldVipInfo.class);
	/**
	 * The Error mapper handles the "error" key in both directions, the same way as the other
	 * single nested objects.
	 */
	private static final JsonMapper<V2PackageResponse.Error> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.Error.class);
	private static final JsonMapper<V2PackageResponse.PlanId> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PlanId.class);
	
	/**
	 * Consumes one JSON object from the parser and leaves the parser on its closing END_OBJECT. It
	 * returns null, not an empty instance, when the value there is not an object.
	 */
	@Override
	public V2PackageResponse parse(JsonParser jsonParser) throws IOException {
		// The instance is created before the token check, so on a non-object input it is discarded
		// and null is returned.
		V2PackageResponse instance = new V2PackageResponse();
		// A freshly created parser has no current token yet, so it is advanced once. A parser
		// already positioned by an enclosing mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// For a JSON null, a number or an array, skipChildren jumps past the whole value (for
		// arrays, to the matching END_ARRAY) so the caller's stream stays aligned. For example,
		// the input [1,2] returns null with the parser on its closing bracket.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass moves onto a FIELD_NAME token. The loop ends on the END_OBJECT that matches
		// the START_OBJECT checked above, so {} yields an instance whose fields all keep their
		// defaults.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key onto its value, so parseField always sees the value's first token
			// rather than the name.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField did not recognise the key, or read only the START token of an object
			// or array, this skips the rest of that structure. Without it the next nextToken would
			// land inside the nested value and the loop would read its keys as top-level fields.
			// On scalar tokens it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	/**
	 * Matching is exact and case-sensitive, and unknown keys fall through with nothing assigned. A
	 * repeated key overwrites the earlier value, because each branch assigns unconditionally.
	 */
	@Override
	public void parseField(V2PackageResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		// getValueAsLong returns 0 for values it cannot convert, such as null or an object.
		// Numeric text is converted, so "42" becomes 42L.
		if ("activityId".equals(fieldName)) {
			instance.activityId = jsonParser.getValueAsLong();
		} else if ("anonymous".equals(fieldName)) {
			// Int fields follow the same conversion rule: a JSON null, true-less text or a nested
			// object leaves 0, while "7" becomes 7.
			instance.anonymous = jsonParser.getValueAsInt();
		} else if ("autoPayFloatUserstatus".equals(fieldName)) {
			// For string fields, JSON null, objects and arrays yield the given default of null,
			// and numbers and booleans yield their text form. For example, 12 becomes "12".
			instance.autoPayFloatUserstatus = jsonParser.getValueAsString(null);
		} else if ("autoPayProduct".equals(fieldName)) {
			instance.autoPayProduct = jsonParser.getValueAsString(null);
		} else if ("autoPayRuleDesc".equals(fieldName)) {
			instance.autoPayRuleDesc = jsonParser.getValueAsString(null);
		} else if ("autoPayRuleFrequency".equals(fieldName)) {
			instance.autoPayRuleFrequency = jsonParser.getValueAsInt();
		} else if ("autoPayRuleNum".equals(fieldName)) {
			instance.autoPayRuleNum = jsonParser.getValueAsInt();
		} else if ("autoPayRuleShowAgain".equals(fieldName)) {
			instance.autoPayRuleShowAgain = jsonParser.getValueAsInt();
		} else if ("autoPaySettings".equals(fieldName)) {
			instance.autoPaySettings = jsonParser.getValueAsString(null);
		} else if ("bannerInfo".equals(fieldName)) {
			// The nested mapper receives the parser positioned on the value's first token and
			// consumes the value itself.
			instance.bannerInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_BANNERINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("bgImageV771".equals(fieldName)) {
			instance.bgImageV771 = jsonParser.getValueAsString(null);
		} else if ("bottomSettings".equals(fieldName)) {
			instance.bottomSettings = jsonParser.getValueAsString(null);
		} else if ("cardInfo".equals(fieldName)) {
			instance.cardInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_CARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("cashierFloatBgV78".equals(fieldName)) {
			instance.cashierFloatBgV78 = jsonParser.getValueAsString(null);
		} else if ("cashierImgV772".equals(fieldName)) {
			instance.cashierImgV772 = jsonParser.getValueAsString(null);
		} else if ("commonQuestions".equals(fieldName)) {
			// The "commonQuestions" key is read as plain text, whereas the "info" key further down
			// is the one handed to the CommonQuestionsInfo mapper.
			instance.commonQuestions = jsonParser.getValueAsString(null);
		} else if ("couponCutFlag".equals(fieldName)) {
			instance.couponCutFlag = jsonParser.getValueAsInt();
		} else if ("error".equals(fieldName)) {
			instance.error = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("goldVipInfo".equals(fieldName)) {
			instance.goldVipInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("goodsPriceList".equals(fieldName)) {
			// Only a real JSON array builds a list. Any other value, including JSON null or a
			// single object, stores null rather than an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<V2PackageResponse.GoodsPrice> collection1 = new ArrayList<V2PackageResponse.GoodsPrice>();
				// Each nextToken lands on the first token of the next element. The element mapper
				// must leave the parser on that element's last token for this loop to find
				// END_ARRAY correctly. An empty array [] gives an empty list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Whatever the element mapper returns is added as is, so a null result stays
					// in the list as a null entry.
					V2PackageResponse.GoodsPrice value2 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value2);
				}
				instance.goodsPriceList = collection1;
			} else {
				// Clearing the field here means a later duplicate non-array value erases a list
				// set by an earlier key.
				instance.goodsPriceList = null;
			}
		} else if ("halfScreenAutoPayStyleFlag".equals(fieldName)) {
			instance.halfScreenAutoPayStyleFlag = jsonParser.getValueAsInt();
		} else if ("halfScreenBgUrl".equals(fieldName)) {
			instance.halfScreenBgUrl = jsonParser.getValueAsString(null);
		} else if ("halfScreenBgUrlV761".equals(fieldName)) {
			instance.halfScreenBgUrlV761 = jsonParser.getValueAsString(null);
		} else if ("halfScreenCouponTip".equals(fieldName)) {
			instance.halfScreenCouponTip = jsonParser.getValueAsString(null);
		} else if ("halfScreenPromotionDesc".equals(fieldName)) {
			instance.halfScreenPromotionDesc = jsonParser.getValueAsString(null);
		} else if ("info".equals(fieldName)) {
			// The "info" key is parsed as a CommonQuestionsInfo object, separate from the string
			// held in commonQuestions.
			instance.info = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COMMONQUESTIONSINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("issueActivityInfo".equals(fieldName)) {
			instance.issueActivityInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PACKAGECOUPONINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("loginBuyedTitle".equals(fieldName)) {
			instance.loginBuyedTitle = jsonParser.getValueAsString(null);
		} else if ("loginNobuyTitle".equals(fieldName)) {
			instance.loginNobuyTitle = jsonParser.getValueAsString(null);
		} else if ("mainEntranceDesc".equals(fieldName)) {
			instance.mainEntranceDesc = jsonParser.getValueAsString(null);
		} else if ("moreBenefitButton".equals(fieldName)) {
			instance.moreBenefitButton = jsonParser.getValueAsInt();
		} else if ("nearDateDesc".equals(fieldName)) {
			instance.nearDateDesc = jsonParser.getValueAsString(null);
		} else if ("noTabBgV772".equals(fieldName)) {
			instance.noTabBgV772 = jsonParser.getValueAsString(null);
		} else if ("packageUserstatus".equals(fieldName)) {
			instance.packageUserstatus = jsonParser.getValueAsString(null);
		} else if ("payPlatformInfoList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				// Same array handling as goodsPriceList: a real array builds a new list, and
				// anything else stores null.
				ArrayList<V2PackageResponse.PayPlatformInfo> collection1 = new ArrayList<V2PackageResponse.PayPlatformInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					V2PackageResponse.PayPlatformInfo value2 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value2);
				}
				instance.payPlatformInfoList = collection1;
			} else {
				instance.payPlatformInfoList = null;
			}
		} else if ("planId".equals(fieldName)) {
			instance.planId = jsonParser.getValueAsString(null);
		} else if ("planIdList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				// PlanId entries come from the planIdList array, while the plain "planId" key
				// above is kept as text.
				ArrayList<V2PackageResponse.PlanId> collection1 = new ArrayList<V2PackageResponse.PlanId>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					V2PackageResponse.PlanId value2 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value2);
				}
				instance.planIdList = collection1;
			} else {
				instance.planIdList = null;
			}
		} else if ("pvBgUrl".equals(fieldName)) {
			instance.pvBgUrl = jsonParser.getValueAsString(null);
		} else if ("pvBgUrlV7".equals(fieldName)) {
			instance.pvBgUrlV7 = jsonParser.getValueAsString(null);
		} else if ("pvVerticalBgUrlV7".equals(fieldName)) {
			instance.pvVerticalBgUrlV7 = jsonParser.getValueAsString(null);
		} else if ("recordNumber".equals(fieldName)) {
			instance.recordNumber = jsonParser.getValueAsString(null);
		} else if ("relevantTabPackageinfo".equals(fieldName)) {
			instance.relevantTabPackageinfo = jsonParser.getValueAsString(null);
		} else if ("renewButton".equals(fieldName)) {
			instance.renewButton = jsonParser.getValueAsString(null);
		} else if ("renewGotoParams".equals(fieldName)) {
			instance.renewGotoParams = jsonParser.getValueAsString(null);
		} else if ("resRefresh".equals(fieldName)) {
			instance.resRefresh = jsonParser.getValueAsInt();
		} else if ("resourceId".equals(fieldName)) {
			// Read as a long like activityId, so values above the int range survive. The other
			// counters use getValueAsInt.
			instance.resourceId = jsonParser.getValueAsLong();
		} else if ("resourceInfo".equals(fieldName)) {
			instance.resourceInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_RESOURCEINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("resourceType".equals(fieldName)) {
			instance.resourceType = jsonParser.getValueAsInt();
		} else if ("retainBgImg".equals(fieldName)) {
			instance.retainBgImg = jsonParser.getValueAsString(null);
		} else if ("retainCouponTimes".equals(fieldName)) {
			instance.retainCouponTimes = jsonParser.getValueAsInt();
		} else if ("showActProLessTime".equals(fieldName)) {
			instance.showActProLessTime = jsonParser.getValueAsInt();
		} else if ("showActivityTimes".equals(fieldName)) {
			instance.showActivityTimes = jsonParser.getValueAsInt();
		} else if ("showButtonV771".equals(fieldName)) {
			instance.showButtonV771 = jsonParser.getValueAsInt();
		} else if ("showCardEntrance".equals(fieldName)) {
			instance.showCardEntrance = jsonParser.getValueAsInt();
		} else if ("strategyId".equals(fieldName)) {
			instance.strategyId = jsonParser.getValueAsString(null);
		} else if ("strategySetId".equals(fieldName)) {
			instance.strategySetId = jsonParser.getValueAsString(null);
		} else if ("strategySetUserstatus".equals(fieldName)) {
			instance.strategySetUserstatus = jsonParser.getValueAsString(null);
		} else if ("strategyUserstatus".equals(fieldName)) {
			instance.strategyUserstatus = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("tvMultiSettings".equals(fieldName)) {
			instance.tvMultiSettings = jsonParser.getValueAsString(null);
		} else if ("tvVipOfflineImg".equals(fieldName)) {
			instance.tvVipOfflineImg = jsonParser.getValueAsString(null);
		} else if ("userAgreeGoto".equals(fieldName)) {
			instance.userAgreeGoto = jsonParser.getValueAsString(null);
		} else if ("userAgreeGotoTitle".equals(fieldName)) {
			instance.userAgreeGotoTitle = jsonParser.getValueAsString(null);
		} else if ("venderId".equals(fieldName)) {
			instance.venderId = jsonParser.getValueAsInt();
		} else if ("vipCode".equals(fieldName)) {
			instance.vipCode = jsonParser.getValueAsString(null);
		} else if ("vipDialogNum".equals(fieldName)) {
			instance.vipDialogNum = jsonParser.getValueAsInt();
		} else if ("vipOfflineStatus".equals(fieldName)) {
			// Keys after this point in the object, or keys missing from the chain, reach no branch
			// and are ignored.
			instance.vipOfflineStatus = jsonParser.getValueAsInt();
		}
	}

	/**
	 * Writes the fields in the same order parseField tests them. When writeStartAndEnd is false
	 * the caller must already have opened the object and must close it afterwards; this allows the
	 * fields to be merged into an object the caller is writing.
	 */
	@Override
	public void serialize(V2PackageResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Nested mappers below are always called with true, because each nested value needs its
		// own braces after its field name.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Primitive fields are written unconditionally. A field absent from the parsed input
		// therefore serialises as 0, so a parse and re-serialise round trip can add keys that were
		// not in the original JSON.
		jsonGenerator.writeNumberField("activityId", object.activityId);
		jsonGenerator.writeNumberField("anonymous", object.anonymous);
		// Null strings are omitted entirely rather than written as JSON null. Parsing the output
		// then leaves the field null again.
		if (object.autoPayFloatUserstatus != null) {
			jsonGenerator.writeStringField("autoPayFloatUserstatus", object.autoPayFloatUserstatus);
		}
		if (object.autoPayProduct != null) {
			jsonGenerator.writeStringField("autoPayProduct", object.autoPayProduct);
		}
		if (object.autoPayRuleDesc != null) {
			jsonGenerator.writeStringField("autoPayRuleDesc", object.autoPayRuleDesc);
		}
		jsonGenerator.writeNumberField("autoPayRuleFrequency", object.autoPayRuleFrequency);
		jsonGenerator.writeNumberField("autoPayRuleNum", object.autoPayRuleNum);
		jsonGenerator.writeNumberField("autoPayRuleShowAgain", object.autoPayRuleShowAgain);
		if (object.autoPaySettings != null) {
			jsonGenerator.writeStringField("autoPaySettings", object.autoPaySettings);
		}
		if (object.bannerInfo != null) {
			// The field name is written first and the nested mapper then writes the value object
			// directly after it.
			jsonGenerator.writeFieldName("bannerInfo");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_BANNERINFO__JSONOBJECTMAPPER.serialize(object.bannerInfo, jsonGenerator, true);
		}
		if (object.bgImageV771 != null) {
			jsonGenerator.writeStringField("bgImageV771", object.bgImageV771);
		}
		if (object.bottomSettings != null) {
			jsonGenerator.writeStringField("bottomSettings", object.bottomSettings);
		}
		if (object.cardInfo != null) {
			jsonGenerator.writeFieldName("cardInfo");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_CARDINFO__JSONOBJECTMAPPER.serialize(object.cardInfo, jsonGenerator, true);
		}
		if (object.cashierFloatBgV78 != null) {
			jsonGenerator.writeStringField("cashierFloatBgV78", object.cashierFloatBgV78);
		}
		if (object.cashierImgV772 != null) {
			jsonGenerator.writeStringField("cashierImgV772", object.cashierImgV772);
		}
		if (object.commonQuestions != null) {
			jsonGenerator.writeStringField("commonQuestions", object.commonQuestions);
		}
		jsonGenerator.writeNumberField("couponCutFlag", object.couponCutFlag);
		if (object.error != null) {
			jsonGenerator.writeFieldName("error");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
		}
		if (object.goldVipInfo != null) {
			jsonGenerator.writeFieldName("goldVipInfo");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER.serialize(object.goldVipInfo, jsonGenerator, true);
		}
		// A null list omits the key, while an empty list writes "goodsPriceList": [], which reads
		// back as an empty list.
		List<V2PackageResponse.GoodsPrice> lGoodsPricetList6 = object.goodsPriceList;
		if (lGoodsPricetList6 != null) {
			jsonGenerator.writeFieldName("goodsPriceList");
			jsonGenerator.writeStartArray();
			for (V2PackageResponse.GoodsPrice lGoodsPrice7 : lGoodsPricetList6) {
				// Null elements are skipped, so the written array can be shorter than the list.
				// For example, [a, null, b] writes two objects and reads back as a two-element
				// list.
				if (lGoodsPrice7 != null) {
					COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.serialize(lGoodsPrice7, jsonGenerator, true);
				}
			}
			// The array is closed even if every element was skipped, keeping the generator's
			// nesting balanced.
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("halfScreenAutoPayStyleFlag", object.halfScreenAutoPayStyleFlag);
		if (object.halfScreenBgUrl != null) {
			jsonGenerator.writeStringField("halfScreenBgUrl", object.halfScreenBgUrl);
		}
		if (object.halfScreenBgUrlV761 != null) {
			jsonGenerator.writeStringField("halfScreenBgUrlV761", object.halfScreenBgUrlV761);
		}
		if (object.halfScreenCouponTip != null) {
			jsonGenerator.writeStringField("halfScreenCouponTip", object.halfScreenCouponTip);
		}
		if (object.halfScreenPromotionDesc != null) {
			jsonGenerator.writeStringField("halfScreenPromotionDesc", object.halfScreenPromotionDesc);
		}
		// The info object goes through the CommonQuestionsInfo mapper, matching the parse side,
		// while commonQuestions above stays a plain string.
		if (object.info != null) {
			jsonGenerator.writeFieldName("info");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COMMONQUESTIONSINFO__JSONOBJECTMAPPER.serialize(object.info, jsonGenerator, true);
		}
		if (object.issueActivityInfo != null) {
			jsonGenerator.writeFieldName("issueActivityInfo");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PACKAGECOUPONINFO__JSONOBJECTMAPPER.serialize(object.issueActivityInfo, jsonGenerator, true);
		}
		if (object.loginBuyedTitle != null) {
			jsonGenerator.writeStringField("loginBuyedTitle", object.loginBuyedTitle);
		}
		if (object.loginNobuyTitle != null) {
			jsonGenerator.writeStringField("loginNobuyTitle", object.loginNobuyTitle);
		}
		if (object.mainEntranceDesc != null) {
			jsonGenerator.writeStringField("mainEntranceDesc", object.mainEntranceDesc);
		}
		jsonGenerator.writeNumberField("moreBenefitButton", object.moreBenefitButton);
		if (object.nearDateDesc != null) {
			jsonGenerator.writeStringField("nearDateDesc", object.nearDateDesc);
		}
		if (object.noTabBgV772 != null) {
			jsonGenerator.writeStringField("noTabBgV772", object.noTabBgV772);
		}
		if (object.packageUserstatus != null) {
			jsonGenerator.writeStringField("packageUserstatus", object.packageUserstatus);
		}
		// Same rules as goodsPriceList: a null list writes nothing, and null entries are dropped
		// from the written array.
		List<V2PackageResponse.PayPlatformInfo> lPayPlatformInfotList12 = object.payPlatformInfoList;
		if (lPayPlatformInfotList12 != null) {
			jsonGenerator.writeFieldName("payPlatformInfoList");
			jsonGenerator.writeStartArray();
			for (V2PackageResponse.PayPlatformInfo lPayPlatformInfo13 : lPayPlatformInfotList12) {
				if (lPayPlatformInfo13 != null) {
					COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.serialize(lPayPlatformInfo13, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.planId != null) {
			jsonGenerator.writeStringField("planId", object.planId);
		}
		// The planIdList array is written after the plain planId string, following the same order
		// parseField uses.
		List<V2PackageResponse.PlanId> lPlanIdtList17 = object.planIdList;
		if (lPlanIdtList17 != null) {
			jsonGenerator.writeFieldName("planIdList");
			jsonGenerator.writeStartArray();
			for (V2PackageResponse.PlanId lPlanId18 : lPlanIdtList17) {
				if (lPlanId18 != null) {
					COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER.serialize(lPlanId18, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.pvBgUrl != null) {
			jsonGenerator.writeStringField("pvBgUrl", object.pvBgUrl);
		}
		if (object.pvBgUrlV7 != null) {
			jsonGenerator.writeStringField("pvBgUrlV7", object.pvBgUrlV7);
		}
		if (object.pvVerticalBgUrlV7 != null) {
			jsonGenerator.writeStringField("pvVerticalBgUrlV7", object.pvVerticalBgUrlV7);
		}
		if (object.recordNumber != null) {
			jsonGenerator.writeStringField("recordNumber", object.recordNumber);
		}
		if (object.relevantTabPackageinfo != null) {
			jsonGenerator.writeStringField("relevantTabPackageinfo", object.relevantTabPackageinfo);
		}
		if (object.renewButton != null) {
			jsonGenerator.writeStringField("renewButton", object.renewButton);
		}
		if (object.renewGotoParams != null) {
			jsonGenerator.writeStringField("renewGotoParams", object.renewGotoParams);
		}
		jsonGenerator.writeNumberField("resRefresh", object.resRefresh);
		// resourceId is written as a long, so it round-trips through getValueAsLong without
		// truncation.
		jsonGenerator.writeNumberField("resourceId", object.resourceId);
		if (object.resourceInfo != null) {
			jsonGenerator.writeFieldName("resourceInfo");
			COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_RESOURCEINFO__JSONOBJECTMAPPER.serialize(object.resourceInfo, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("resourceType", object.resourceType);
		if (object.retainBgImg != null) {
			jsonGenerator.writeStringField("retainBgImg", object.retainBgImg);
		}
		jsonGenerator.writeNumberField("retainCouponTimes", object.retainCouponTimes);
		jsonGenerator.writeNumberField("showActProLessTime", object.showActProLessTime);
		jsonGenerator.writeNumberField("showActivityTimes", object.showActivityTimes);
		jsonGenerator.writeNumberField("showButtonV771", object.showButtonV771);
		jsonGenerator.writeNumberField("showCardEntrance", object.showCardEntrance);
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
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (object.tvMultiSettings != null) {
			jsonGenerator.writeStringField("tvMultiSettings", object.tvMultiSettings);
		}
		if (object.tvVipOfflineImg != null) {
			jsonGenerator.writeStringField("tvVipOfflineImg", object.tvVipOfflineImg);
		}
		if (object.userAgreeGoto != null) {
			jsonGenerator.writeStringField("userAgreeGoto", object.userAgreeGoto);
		}
		if (object.userAgreeGotoTitle != null) {
			jsonGenerator.writeStringField("userAgreeGotoTitle", object.userAgreeGotoTitle);
		}
		// Numbers and strings are interleaved here only to keep the order of parseField. Readers
		// match keys by name, so the order does not affect parsing.
		jsonGenerator.writeNumberField("venderId", object.venderId);
		if (object.vipCode != null) {
			jsonGenerator.writeStringField("vipCode", object.vipCode);
		}
		jsonGenerator.writeNumberField("vipDialogNum", object.vipDialogNum);
		jsonGenerator.writeNumberField("vipOfflineStatus", object.vipOfflineStatus);
		// Closes the object only when this call opened it, so the START and END calls always come
		// in pairs.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
