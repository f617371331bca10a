/*
 * Converts a GoodsPrice to and from JSON under the LoganSquare mapper contract, delegating nested
 * values to the mappers of seven other types. parse walks one JSON object and hands each field to
 * parseField, which reads scalars directly, passes object fields to the matching nested mapper,
 * and builds an ArrayList for each of four array fields by parsing every element with its element
 * mapper. serialize writes the same names in the same order, omitting null strings, null nested
 * objects and null lists but always writing the numbers and the boolean.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class V2PackageResponse$GoodsPrice$$JsonObjectMapper extends JsonMapper<V2PackageResponse.GoodsPrice> {
  /**
   * Nested mappers are looked up once, when this class initializes, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<V2PackageResponse.DisCountInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.DisCountInfo.class);

  private static final JsonMapper<V2PackageResponse.ActivityScripts> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYSCRIPTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.ActivityScripts.class);

  private static final JsonMapper<V2PackageResponse.CouponPriceInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COUPONPRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.CouponPriceInfo.class);

  private static final JsonMapper<V2PackageResponse.ActivityInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.ActivityInfo.class);

  private static final JsonMapper<V2PackageResponse.PriceInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PriceInfo.class);

  private static final JsonMapper<V2PackageResponse.GiftInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GiftInfo.class);

  private static final JsonMapper<V2PackageResponse.UnionMediaInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_UNIONMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.UnionMediaInfo.class);

  @Override
  public V2PackageResponse.GoodsPrice parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.GoodsPrice object = new V2PackageResponse.GoodsPrice();
    // A parser that has not been advanced yet has no current token, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, returns null; skipChildren passes over an array
    // value and does nothing on a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After an array loop the parser sits on END_ARRAY and this does nothing; it matters for
      // object or array values parseField left unread, such as under an unknown name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(V2PackageResponse.GoodsPrice object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // Only a JSON array fills the list; null, a scalar or an object leaves the field null, and
      // an object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.ActivityInfo> collection = new ArrayList<V2PackageResponse.ActivityInfo>();
        // Each nextToken lands on the first token of the next element, and the element mapper must
        // read through that element's end so the following call reaches the next element or
        // END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.ActivityInfo instance = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(instance);
        }
        // Assigned only after the whole array is read, so an IOException partway through leaves
        // the field as it was.
        object.activityInfo = collection;
      } else {
        object.activityInfo = null;
      }
    } else if ("activityScripts".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.ActivityScripts> collection = new ArrayList<V2PackageResponse.ActivityScripts>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.ActivityScripts instance = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYSCRIPTS__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(instance);
        }
        object.activityScripts = collection;
      } else {
        object.activityScripts = null;
      }
    } else if ("allPromotionList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.CouponPriceInfo> collection = new ArrayList<V2PackageResponse.CouponPriceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.CouponPriceInfo instance = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COUPONPRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(instance);
        }
        object.allPromotionList = collection;
      } else {
        object.allPromotionList = null;
      }
    } else if ("cardType".equals(fieldName)) {
      // getValueAsInt converts rather than fails: "3" gives 3, while JSON null or an unparsable
      // string gives 0.
      object.cardType = jsonParser.getValueAsInt();
    } else if ("couponFlag".equals(fieldName)) {
      // getValueAsBoolean maps a nonzero number or the string "true" to true, and JSON null or
      // other values to false.
      object.couponFlag = jsonParser.getValueAsBoolean();
    } else if ("couponMsg".equals(fieldName)) {
      object.couponMsg = jsonParser.getValueAsString(null);
    } else if ("discountInfo".equals(fieldName)) {
      // The nested mapper starts on this value's first token, and whatever it returns is stored as
      // is.
      object.discountInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("finalPrice".equals(fieldName)) {
      object.finalPrice = jsonParser.getValueAsInt();
    } else if ("goodsSceneType".equals(fieldName)) {
      object.goodsSceneType = jsonParser.getValueAsInt();
    } else if ("goodsStr".equals(fieldName)) {
      object.goodsStr = jsonParser.getValueAsString(null);
    } else if ("isVip".equals(fieldName)) {
      object.isVip = jsonParser.getValueAsInt();
    } else if ("lgpData".equals(fieldName)) {
      object.lgpData = jsonParser.getValueAsString(null);
    } else if ("planIdList".equals(fieldName)) {
      object.planIdList = jsonParser.getValueAsString(null);
    } else if ("priceInfo".equals(fieldName)) {
      object.priceInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("renewDesc".equals(fieldName)) {
      object.renewDesc = jsonParser.getValueAsString(null);
    } else if ("unionMediaInfo".equals(fieldName)) {
      object.unionMediaInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_UNIONMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("userstatus".equals(fieldName)) {
      object.userstatus = jsonParser.getValueAsString(null);
    } else if ("v7GiftInfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.GiftInfo> collection = new ArrayList<V2PackageResponse.GiftInfo>();
        // GiftInfo's parse returns null for any element that is not an object, so [{"title":"a"},
        // null] yields a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.GiftInfo instance = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GIFTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(instance);
        }
        object.v7GiftInfos = collection;
      } else {
        object.v7GiftInfos = null;
      }
    } else if ("vipScript".equals(fieldName)) {
      object.vipScript = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(V2PackageResponse.GoodsPrice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets the fields join an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The list is read once into a local so the null check and the loop use the same reference.
    java.util.List<V2PackageResponse.ActivityInfo> lslocalActivityInfo = object.activityInfo;
    // A null list omits the field entirely, while an empty list writes "activityInfo":[].
    if (lslocalActivityInfo != null) {
      jsonGenerator.writeFieldName("activityInfo");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.ActivityInfo element : lslocalActivityInfo) {
        // Null elements are dropped, so a parsed list of [a, null] is written with one element.
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<V2PackageResponse.ActivityScripts> lslocalActivityScripts = object.activityScripts;
    if (lslocalActivityScripts != null) {
      jsonGenerator.writeFieldName("activityScripts");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.ActivityScripts element : lslocalActivityScripts) {
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ACTIVITYSCRIPTS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<V2PackageResponse.CouponPriceInfo> lslocalAllPromotionList = object.allPromotionList;
    if (lslocalAllPromotionList != null) {
      jsonGenerator.writeFieldName("allPromotionList");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.CouponPriceInfo element : lslocalAllPromotionList) {
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_COUPONPRICEINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Numbers and the boolean are written with no null check, so a zero or false is always
    // emitted.
    jsonGenerator.writeNumberField("cardType", object.cardType);
    jsonGenerator.writeBooleanField("couponFlag", object.couponFlag);
    if (object.couponMsg != null) {
      jsonGenerator.writeStringField("couponMsg", object.couponMsg);
    }
    // The field name goes out first, then the nested mapper writes the value with its own braces
    // because true is passed.
    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("finalPrice", object.finalPrice);
    jsonGenerator.writeNumberField("goodsSceneType", object.goodsSceneType);
    if (object.goodsStr != null) {
      jsonGenerator.writeStringField("goodsStr", object.goodsStr);
    }
    jsonGenerator.writeNumberField("isVip", object.isVip);
    if (object.lgpData != null) {
      jsonGenerator.writeStringField("lgpData", object.lgpData);
    }
    if (object.planIdList != null) {
      jsonGenerator.writeStringField("planIdList", object.planIdList);
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.renewDesc != null) {
      jsonGenerator.writeStringField("renewDesc", object.renewDesc);
    }
    if (object.unionMediaInfo != null) {
      jsonGenerator.writeFieldName("unionMediaInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_UNIONMEDIAINFO__JSONOBJECTMAPPER.serialize(object.unionMediaInfo, jsonGenerator, true);
    }
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    java.util.List<V2PackageResponse.GiftInfo> lslocalV7GiftInfos = object.v7GiftInfos;
    if (lslocalV7GiftInfos != null) {
      jsonGenerator.writeFieldName("v7GiftInfos");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.GiftInfo element : lslocalV7GiftInfos) {
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GIFTINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.vipScript != null) {
      jsonGenerator.writeStringField("vipScript", object.vipScript);
    }
    // With writeStartAndEnd false the caller opened the object and closes it itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
