/*
 * Converts UnionInfoResp.UnionPriceRel.PriceInfo, the largest flat record in the response, to and
 * from JSON. parse steps through one object and passes every key to parseField. parseField is a
 * chain of exact string comparisons that assigns strings, ints and one list of integers, and it
 * ignores keys that are not in the chain. serialize writes the same keys in a fixed order, leaving
 * out null strings and a null list but always emitting the int fields.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnionInfoResp$UnionPriceRel$PriceInfo$$JsonObjectMapper extends JsonMapper<UnionInfoResp.UnionPriceRel.PriceInfo> {
  /**
   * Advances once if the parser has no current token yet, as with a fresh stream. A JSON null or
   * scalar in place of the object makes parse return null.
   */
  @Override
  public UnionInfoResp.UnionPriceRel.PriceInfo parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.UnionPriceRel.PriceInfo instance = new UnionInfoResp.UnionPriceRel.PriceInfo();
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
      parseField(instance, fieldName, jsonParser);
      // Without this call, an unknown key whose value is an object or array would have its inner
      // keys read as keys of PriceInfo. Inner values could then overwrite fields that share those
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnionInfoResp.UnionPriceRel.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aliRecommendTitle".equals(fieldName)) {
      // String keys go through getValueAsString(null), so a numeric value such as 12 is stored as
      // "12". A JSON null, object or array is stored as null.
      instance.aliRecommendTitle = jsonParser.getValueAsString(null);
    } else if ("aliShowLogo".equals(fieldName)) {
      instance.aliShowLogo = jsonParser.getValueAsInt();
    } else if ("autoPay".equals(fieldName)) {
      // The int keys use getValueAsInt: "1" becomes 1 and true becomes 1, while null or text such
      // as "yes" becomes 0.
      instance.autoPay = jsonParser.getValueAsInt();
    } else if ("autoPayQRCodeFloatBgGIF".equals(fieldName)) {
      instance.autoPayQRCodeFloatBgGIF = jsonParser.getValueAsString(null);
    } else if ("autoPayRuleBg".equals(fieldName)) {
      instance.autoPayRuleBg = jsonParser.getValueAsString(null);
    } else if ("autoPayRuleFlag".equals(fieldName)) {
      instance.autoPayRuleFlag = jsonParser.getValueAsInt();
    } else if ("combineType".equals(fieldName)) {
      instance.combineType = jsonParser.getValueAsInt();
    } else if ("goodsBgUrl".equals(fieldName)) {
      instance.goodsBgUrl = jsonParser.getValueAsString(null);
    } else if ("goodsFocusUrl".equals(fieldName)) {
      instance.goodsFocusUrl = jsonParser.getValueAsString(null);
    } else if ("goodsPriceDesc".equals(fieldName)) {
      instance.goodsPriceDesc = jsonParser.getValueAsString(null);
    } else if ("goodsPriceTitle".equals(fieldName)) {
      instance.goodsPriceTitle = jsonParser.getValueAsString(null);
    } else if ("goodsSourceId".equals(fieldName)) {
      instance.goodsSourceId = jsonParser.getValueAsInt();
    } else if ("goodsSourceType".equals(fieldName)) {
      instance.goodsSourceType = jsonParser.getValueAsInt();
    } else if ("payPlatform".equals(fieldName)) {
      // An array builds a new list in which null entries stay null, so [2, null] is stored as [2,
      // null]. A non-array value such as "payPlatform":2 sets the field to null instead of
      // producing a one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            item = null;
          } else {
            item = jsonParser.getValueAsInt();
          }
          collection.add(item);
        }
        instance.payPlatform = collection;
      } else {
        instance.payPlatform = null;
      }
    } else if ("payUserstatus".equals(fieldName)) {
      instance.payUserstatus = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price and resourceId are ints here, unlike the long fields with the same names in
      // SingleMediaInfo.
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("shortActivityTitle".equals(fieldName)) {
      instance.shortActivityTitle = jsonParser.getValueAsString(null);
    } else if ("showType".equals(fieldName)) {
      instance.showType = jsonParser.getValueAsInt();
    } else if ("venderProductId".equals(fieldName)) {
      instance.venderProductId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the keys are written, so the caller must have opened an
   * object first. The UnionPriceRel mapper passes true.
   */
  @Override
  public void serialize(UnionInfoResp.UnionPriceRel.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.aliRecommendTitle != null) {
      jsonGenerator.writeStringField("aliRecommendTitle", object.aliRecommendTitle);
    }
    // Int fields are written unconditionally, so a key missing on input reappears as 0 on output.
    jsonGenerator.writeNumberField("aliShowLogo", object.aliShowLogo);
    jsonGenerator.writeNumberField("autoPay", object.autoPay);
    if (object.autoPayQRCodeFloatBgGIF != null) {
      jsonGenerator.writeStringField("autoPayQRCodeFloatBgGIF", object.autoPayQRCodeFloatBgGIF);
    }
    if (object.autoPayRuleBg != null) {
      jsonGenerator.writeStringField("autoPayRuleBg", object.autoPayRuleBg);
    }
    jsonGenerator.writeNumberField("autoPayRuleFlag", object.autoPayRuleFlag);
    jsonGenerator.writeNumberField("combineType", object.combineType);
    if (object.goodsBgUrl != null) {
      jsonGenerator.writeStringField("goodsBgUrl", object.goodsBgUrl);
    }
    if (object.goodsFocusUrl != null) {
      jsonGenerator.writeStringField("goodsFocusUrl", object.goodsFocusUrl);
    }
    if (object.goodsPriceDesc != null) {
      jsonGenerator.writeStringField("goodsPriceDesc", object.goodsPriceDesc);
    }
    if (object.goodsPriceTitle != null) {
      jsonGenerator.writeStringField("goodsPriceTitle", object.goodsPriceTitle);
    }
    jsonGenerator.writeNumberField("goodsSourceId", object.goodsSourceId);
    jsonGenerator.writeNumberField("goodsSourceType", object.goodsSourceType);

    // The list is read once into a local. Null elements are skipped, so [2, null] is written as
    // [2], while an empty list still writes [].
    List<Integer> lservicetemp = object.payPlatform;
    if (lservicetemp != null) {
      jsonGenerator.writeFieldName("payPlatform");
      jsonGenerator.writeStartArray();
      for (Integer lserviceElement : lservicetemp) {
        if (lserviceElement != null) {
          jsonGenerator.writeNumber(lserviceElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.payUserstatus != null) {
      jsonGenerator.writeStringField("payUserstatus", object.payUserstatus);
    }
    // Keys are emitted in this call order, which differs from the declaration order in PriceInfo.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.shortActivityTitle != null) {
      jsonGenerator.writeStringField("shortActivityTitle", object.shortActivityTitle);
    }
    jsonGenerator.writeNumberField("showType", object.showType);
    if (object.venderProductId != null) {
      jsonGenerator.writeStringField("venderProductId", object.venderProductId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
