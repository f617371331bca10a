/*
 * Converts SingleFeeInfo to and from JSON under LoganSquare's JsonMapper contract. parse checks
 * that the current value is an object, then loops over its keys. For each key it hands the value
 * to parseField, which matches the key in an if-else chain and sets the public field of the same
 * name; it skips keys it does not match. Nested values use helpers held in static fields: a
 * LogInfo mapper, a PayPlatformInfo mapper for the payImgType list, and a QRParamsInfo
 * TypeConverter that is fetched lazily. serialize writes strings, nested objects and the list only
 * when they are non-null, but always writes the booleans and type.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SingleFeeInfo$$JsonObjectMapper extends JsonMapper<SingleFeeInfo> {
    /**
     * Both nested mappers are resolved when the class is initialised and shared by all calls.
     */
    private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
    private static final JsonMapper<V2PackageResponse.PayPlatformInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PayPlatformInfo.class);
    /**
     * Stays null until the getter below first needs it; read it only through that getter.
     */
    private static TypeConverter<QRParamsInfo> com_ju_component_rights_entity_QRParamsInfo_type_converter;

    /**
     * While the field is still null, asks LoganSquare for the QRParamsInfo converter and caches
     * it, so later calls reuse the same instance.
     */
    private static final TypeConverter<QRParamsInfo> getcom_ju_component_rights_entity_QRParamsInfo_type_converter() {
        if (com_ju_component_rights_entity_QRParamsInfo_type_converter == null) {
            com_ju_component_rights_entity_QRParamsInfo_type_converter = LoganSquare.typeConverterFor(QRParamsInfo.class);
        }
        return com_ju_component_rights_entity_QRParamsInfo_type_converter;
    }

    @Override
    public SingleFeeInfo parse(JsonParser jsonParser) throws IOException {
        // Starts from the class defaults, so a key absent from the JSON leaves type at 1, booleans
        // false and references null.
        SingleFeeInfo object = new SingleFeeInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, yields null rather than an empty
        // SingleFeeInfo; skipChildren first passes over an array's contents.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key name, steps onto its value and lets parseField read it, until the
        // object's closing brace. A duplicate key is applied again, so its last value wins.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // For an ignored key whose value is an object or array, this skips to its closing
            // token; after scalars and nested parses it does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Expects the parser to sit on the value already. Only the first matching branch runs, and an
     * unmatched key leaves the object unchanged.
     */
    @Override
    public void parseField(SingleFeeInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("aliRecommendTitle".equals(fieldName)) {
            object.aliRecommendTitle = jsonParser.getValueAsString(null);
        } else if ("autoFloatBg".equals(fieldName)) {
            object.autoFloatBg = jsonParser.getValueAsString(null);
        } else if ("autoPayRuleBg".equals(fieldName)) {
            object.autoPayRuleBg = jsonParser.getValueAsString(null);
        } else if ("availDays".equals(fieldName)) {
            object.availDays = jsonParser.getValueAsString(null);
        } else if ("availDaysTxt".equals(fieldName)) {
            object.availDaysTxt = jsonParser.getValueAsString(null);
        } else if ("cashReceiverDesc".equals(fieldName)) {
            object.cashReceiverDesc = jsonParser.getValueAsString(null);
        } else if ("isPackagePay".equals(fieldName)) {
            // getValueAsBoolean also reads the string "true" and non-zero integers as true;
            // anything else, null included, gives false.
            object.isPackagePay = jsonParser.getValueAsBoolean();
        } else if ("isVip".equals(fieldName)) {
            object.isVip = jsonParser.getValueAsBoolean();
        } else if ("leftTopCornerPic".equals(fieldName)) {
            object.leftTopCornerPic = jsonParser.getValueAsString(null);
        } else if ("logInfo".equals(fieldName)) {
            // The LogInfo mapper reads the nested value starting from the current token.
            object.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("orderExtendParams".equals(fieldName)) {
            object.orderExtendParams = jsonParser.getValueAsString(null);
        } else if ("packageDiscount".equals(fieldName)) {
            object.packageDiscount = jsonParser.getValueAsString(null);
        } else if ("packageName".equals(fieldName)) {
            object.packageName = jsonParser.getValueAsString(null);
        } else if ("packagePurchase".equals(fieldName)) {
            object.packagePurchase = jsonParser.getValueAsString(null);
        } else if ("packageSubName".equals(fieldName)) {
            object.packageSubName = jsonParser.getValueAsString(null);
        } else if ("payImgType".equals(fieldName)) {
            // Reads the array element by element through the PayPlatformInfo mapper and adds each
            // result in order, null included; [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<V2PackageResponse.PayPlatformInfo> list = new ArrayList<V2PackageResponse.PayPlatformInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    V2PackageResponse.PayPlatformInfo item;
                    item = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(item);
                }
                object.payImgType = list;
            } else {
                // Any non-array value, such as null or a single object, sets the list to null.
                object.payImgType = null;
            }
        } else if ("productCode".equals(fieldName)) {
            object.productCode = jsonParser.getValueAsString(null);
        } else if ("qrInfo".equals(fieldName)) {
            // qrInfo goes through the TypeConverter, not a mapper, so the converter alone decides
            // what JSON shape it accepts.
            object.qrInfo = getcom_ju_component_rights_entity_QRParamsInfo_type_converter().parse(jsonParser);
        } else if ("resourceType".equals(fieldName)) {
            object.resourceType = jsonParser.getValueAsString(null);
        } else if ("showAliLogo".equals(fieldName)) {
            object.showAliLogo = jsonParser.getValueAsBoolean();
        } else if ("showts".equals(fieldName)) {
            object.showts = jsonParser.getValueAsString(null);
        } else if ("singleCardSubTitle".equals(fieldName)) {
            object.singleCardSubTitle = jsonParser.getValueAsString(null);
        } else if ("singleCardTitle".equals(fieldName)) {
            object.singleCardTitle = jsonParser.getValueAsString(null);
        } else if ("singleDiscount".equals(fieldName)) {
            object.singleDiscount = jsonParser.getValueAsString(null);
        } else if ("singleName".equals(fieldName)) {
            object.singleName = jsonParser.getValueAsString(null);
        } else if ("singlePic".equals(fieldName)) {
            object.singlePic = jsonParser.getValueAsString(null);
        } else if ("singlePurchase".equals(fieldName)) {
            object.singlePurchase = jsonParser.getValueAsString(null);
        } else if ("superVipHeaderDesc".equals(fieldName)) {
            object.superVipHeaderDesc = jsonParser.getValueAsString(null);
        } else if ("superVipMarkTip".equals(fieldName)) {
            object.superVipMarkTip = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            // A numeric string such as "2" becomes 2, and null or an unreadable value becomes 0,
            // which replaces the default 1.
            object.type = jsonParser.getValueAsInt();
        } else if ("unionPrice".equals(fieldName)) {
            object.unionPrice = jsonParser.getValueAsString(null);
        } else if ("unionSubTitle".equals(fieldName)) {
            object.unionSubTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SingleFeeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.aliRecommendTitle != null) {
            jsonGenerator.writeStringField("aliRecommendTitle", object.aliRecommendTitle);
        }
        if (object.autoFloatBg != null) {
            jsonGenerator.writeStringField("autoFloatBg", object.autoFloatBg);
        }
        if (object.autoPayRuleBg != null) {
            jsonGenerator.writeStringField("autoPayRuleBg", object.autoPayRuleBg);
        }
        if (object.availDays != null) {
            jsonGenerator.writeStringField("availDays", object.availDays);
        }
        if (object.availDaysTxt != null) {
            jsonGenerator.writeStringField("availDaysTxt", object.availDaysTxt);
        }
        if (object.cashReceiverDesc != null) {
            jsonGenerator.writeStringField("cashReceiverDesc", object.cashReceiverDesc);
        }
        // Booleans are always written, false included, so the output never tells an absent key
        // apart from false.
        jsonGenerator.writeBooleanField("isPackagePay", object.isPackagePay);
        jsonGenerator.writeBooleanField("isVip", object.isVip);
        if (object.leftTopCornerPic != null) {
            jsonGenerator.writeStringField("leftTopCornerPic", object.leftTopCornerPic);
        }
        if (object.logInfo != null) {
            jsonGenerator.writeFieldName("logInfo");
            // Writes the field name here; the mapper then writes the nested object with its own
            // braces because of the true flag.
            COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
        }
        if (object.orderExtendParams != null) {
            jsonGenerator.writeStringField("orderExtendParams", object.orderExtendParams);
        }
        if (object.packageDiscount != null) {
            jsonGenerator.writeStringField("packageDiscount", object.packageDiscount);
        }
        if (object.packageName != null) {
            jsonGenerator.writeStringField("packageName", object.packageName);
        }
        if (object.packagePurchase != null) {
            jsonGenerator.writeStringField("packagePurchase", object.packagePurchase);
        }
        if (object.packageSubName != null) {
            jsonGenerator.writeStringField("packageSubName", object.packageSubName);
        }
        List<V2PackageResponse.PayPlatformInfo> payImgType = object.payImgType;
        if (payImgType != null) {
            jsonGenerator.writeFieldName("payImgType");
            jsonGenerator.writeStartArray();
            for (V2PackageResponse.PayPlatformInfo payPlatformInfo : payImgType) {
                // Skips null elements, so a list parsed with null items is written back shorter.
                if (payPlatformInfo != null) {
                    COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.serialize(payPlatformInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.qrInfo != null) {
            // With the third argument true, the converter writes the "qrInfo" field name itself,
            // so no writeFieldName call comes before it.
            getcom_ju_component_rights_entity_QRParamsInfo_type_converter().serialize(object.qrInfo, "qrInfo", true, jsonGenerator);
        }
        if (object.resourceType != null) {
            jsonGenerator.writeStringField("resourceType", object.resourceType);
        }
        jsonGenerator.writeBooleanField("showAliLogo", object.showAliLogo);
        if (object.showts != null) {
            jsonGenerator.writeStringField("showts", object.showts);
        }
        if (object.singleCardSubTitle != null) {
            jsonGenerator.writeStringField("singleCardSubTitle", object.singleCardSubTitle);
        }
        if (object.singleCardTitle != null) {
            jsonGenerator.writeStringField("singleCardTitle", object.singleCardTitle);
        }
        if (object.singleDiscount != null) {
            jsonGenerator.writeStringField("singleDiscount", object.singleDiscount);
        }
        if (object.singleName != null) {
            jsonGenerator.writeStringField("singleName", object.singleName);
        }
        if (object.singlePic != null) {
            jsonGenerator.writeStringField("singlePic", object.singlePic);
        }
        if (object.singlePurchase != null) {
            jsonGenerator.writeStringField("singlePurchase", object.singlePurchase);
        }
        if (object.superVipHeaderDesc != null) {
            jsonGenerator.writeStringField("superVipHeaderDesc", object.superVipHeaderDesc);
        }
        if (object.superVipMarkTip != null) {
            jsonGenerator.writeStringField("superVipMarkTip", object.superVipMarkTip);
        }
        // type is always written, so an object whose type was never set outputs 1.
        jsonGenerator.writeNumberField("type", object.type);
        if (object.unionPrice != null) {
            jsonGenerator.writeStringField("unionPrice", object.unionPrice);
        }
        if (object.unionSubTitle != null) {
            jsonGenerator.writeStringField("unionSubTitle", object.unionSubTitle);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
