/*
 * Reads and writes the single priceInfo object nested in a price detail response; the
 * PriceDetailResp mapper calls parse when it meets that key and calls serialize with braces. parse
 * walks the object's fields through parseField, which reads string fields with getValueAsString
 * and int fields with getValueAsInt. The payPlatform array becomes a list of boxed integers.
 * serialize emits the fields in the order parseField checks them, leaving out null references and
 * always writing the int fields.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PriceDetailResp$PriceInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.PriceInfo> {

  @Override public PriceDetailResp.PriceInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.PriceInfo instance = new PriceDetailResp.PriceInfo();
    // Only a top-level call finds no current token; from the outer mapper, the parser already sits
    // on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null, which the outer mapper stores in priceInfo.
    // An array value is skipped whole so the outer loop resumes at its next field name.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one name and steps onto its value. The loop stops at this object's closing
    // brace and leaves the parser there, where the outer mapper's skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This matters for unknown fields with structured values and for a payPlatform given as an
      // object. Without it, the next nextToken would descend into that value and read its inner
      // names as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names are matched exactly and case-sensitively; an unmatched name leaves the instance
   * untouched. A repeated name overwrites the earlier value.
   */
  @Override public void parseField(PriceDetailResp.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aliRecommendTitle".equals(fieldName)) {
      // String fields take null from a JSON null, object or array. Numbers and booleans are stored
      // as their text, e.g. true becomes "true".
      String object = jsonParser.getValueAsString(null);
      instance.aliRecommendTitle = object;
    } else if ("aliShowLogo".equals(fieldName)) {
      // Int fields read 0 when the value is null or cannot be converted. Numeric strings are
      // parsed, so "2" gives 2, and a fraction such as 2.7 is truncated to 2.
      int object = jsonParser.getValueAsInt();
      instance.aliShowLogo = object;
    } else if ("autoPay".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.autoPay = object;
    } else if ("autoPayQRCodeFloatBgFocusGIF".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.autoPayQRCodeFloatBgFocusGIF = object;
    } else if ("autoPayQRCodeFloatBgGIF".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.autoPayQRCodeFloatBgGIF = object;
    } else if ("autoPayQRCodeNoFocusGIF".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.autoPayQRCodeNoFocusGIF = object;
    } else if ("autoPayRuleBg".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.autoPayRuleBg = object;
    } else if ("autoPayRuleDesc".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.autoPayRuleDesc = object;
    } else if ("autoPayRuleFlag".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.autoPayRuleFlag = object;
    } else if ("bubbleDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.bubbleDesc = object;
    } else if ("buyDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.buyDesc = object;
    } else if ("combineType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.combineType = object;
    } else if ("goodsBgUrl".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsBgUrl = object;
    } else if ("goodsFocusUrl".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsFocusUrl = object;
    } else if ("goodsPayName".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsPayName = object;
    } else if ("goodsPriceDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsPriceDesc = object;
    } else if ("goodsPriceTitle".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsPriceTitle = object;
    } else if ("goodsSourceId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsSourceId = object;
    } else if ("goodsSourceType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.goodsSourceType = object;
    } else if ("noVipPriceDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.noVipPriceDesc = object;
    } else if ("payPlatform".equals(fieldName)) {
      // This field is a JSON array of numbers, unlike the single int payPlatform of PlanInfo. Only
      // an array fills it; a JSON null or a scalar sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection12 = new ArrayList<Integer>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          // A JSON null element is kept as a null entry rather than 0, so [1,null,3] parses to
          // three entries with null in the middle. Other elements go through getValueAsInt, so "4"
          // becomes 4.
          Integer item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection12.add(item);
        }
        instance.payPlatform = collection12;
      } else {
        instance.payPlatform = null;
      }
    } else if ("payUserstatus".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.payUserstatus = object;
    } else if ("price".equals(fieldName)) {
      // price is a plain int, so an absent or null value reads as 0.
      int object = jsonParser.getValueAsInt();
      instance.price = object;
    } else if ("priceDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.priceDesc = object;
    } else if ("priceId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.priceId = object;
    } else if ("resourceId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.resourceId = object;
    } else if ("resourceName".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.resourceName = object;
    } else if ("resourceType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.resourceType = object;
    } else if ("shortActivityTitle".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.shortActivityTitle = object;
    } else if ("showType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.showType = object;
    } else if ("singleLeague".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.singleLeague = object;
    } else if ("singleLeagueBuyedBg".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.singleLeagueBuyedBg = object;
    } else if ("venderProductId".equals(fieldName)) {
        String object = jsonParser.getValueAsString(null);
        instance.venderProductId = object;
    } else if ("videoId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.videoId = object;
    } else if ("vipPriceDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.vipPriceDesc = object;
    } else if ("vipPromotionDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.vipPromotionDesc = object;
    }
  }

  /**
   * The PriceDetailResp mapper always passes true. A caller passing false must open the enclosing
   * object beforehand and close it afterwards.
   */
  @Override public void serialize(PriceDetailResp.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aliRecommendTitle != null) {
      jsonGenerator.writeStringField("aliRecommendTitle", object.aliRecommendTitle);
    }
    // Int fields are written unconditionally, so a value that parsed as 0 from a missing or null
    // key is written out as 0.
    jsonGenerator.writeNumberField("aliShowLogo", object.aliShowLogo);
    jsonGenerator.writeNumberField("autoPay", object.autoPay);
    if (object.autoPayQRCodeFloatBgFocusGIF != null) {
      jsonGenerator.writeStringField("autoPayQRCodeFloatBgFocusGIF", object.autoPayQRCodeFloatBgFocusGIF);
    }
    if (object.autoPayQRCodeFloatBgGIF != null) {
      jsonGenerator.writeStringField("autoPayQRCodeFloatBgGIF", object.autoPayQRCodeFloatBgGIF);
    }
    if (object.autoPayQRCodeNoFocusGIF != null) {
      jsonGenerator.writeStringField("autoPayQRCodeNoFocusGIF", object.autoPayQRCodeNoFocusGIF);
    }
    if (object.autoPayRuleBg != null) {
      jsonGenerator.writeStringField("autoPayRuleBg", object.autoPayRuleBg);
    }
    jsonGenerator.writeNumberField("autoPayRuleDesc", object.autoPayRuleDesc);
    jsonGenerator.writeNumberField("autoPayRuleFlag", object.autoPayRuleFlag);
    if (object.bubbleDesc != null) {
      jsonGenerator.writeStringField("bubbleDesc", object.bubbleDesc);
    }
    if (object.buyDesc != null) {
      jsonGenerator.writeStringField("buyDesc", object.buyDesc);
    }
    jsonGenerator.writeNumberField("combineType", object.combineType);
    if (object.goodsBgUrl != null) {
      jsonGenerator.writeStringField("goodsBgUrl", object.goodsBgUrl);
    }
    if (object.goodsFocusUrl != null) {
      jsonGenerator.writeStringField("goodsFocusUrl", object.goodsFocusUrl);
    }
    if (object.goodsPayName != null) {
      jsonGenerator.writeStringField("goodsPayName", object.goodsPayName);
    }
    if (object.goodsPriceDesc != null) {
      jsonGenerator.writeStringField("goodsPriceDesc", object.goodsPriceDesc);
    }
    if (object.goodsPriceTitle != null) {
      jsonGenerator.writeStringField("goodsPriceTitle", object.goodsPriceTitle);
    }
    if (object.goodsSourceId != null) {
      jsonGenerator.writeStringField("goodsSourceId", object.goodsSourceId);
    }
    jsonGenerator.writeNumberField("goodsSourceType", object.goodsSourceType);
    if (object.noVipPriceDesc != null) {
      jsonGenerator.writeStringField("noVipPriceDesc", object.noVipPriceDesc);
    }
    // A null list is omitted, and an empty list is written as []. Null entries are dropped here,
    // so the list parsed from [1,null,3] is written as [1,3].
    List<Integer> list12 = object.payPlatform;
    if (list12 != null) {
      jsonGenerator.writeFieldName("payPlatform");
      jsonGenerator.writeStartArray();
      for (Integer item12 : list12) {
        if (item12 != null) {
          jsonGenerator.writeNumber(item12.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.payUserstatus != null) {
      jsonGenerator.writeStringField("payUserstatus", object.payUserstatus);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("priceDesc", object.priceDesc);
    }
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.shortActivityTitle != null) {
      jsonGenerator.writeStringField("shortActivityTitle", object.shortActivityTitle);
    }
    // showType and singleLeague follow the same rule as the other ints and always appear in the
    // output.
    jsonGenerator.writeNumberField("showType", object.showType);
    jsonGenerator.writeNumberField("singleLeague", object.singleLeague);
    if (object.singleLeagueBuyedBg != null) {
        jsonGenerator.writeStringField("singleLeagueBuyedBg", object.singleLeagueBuyedBg);
    }
    if (object.venderProductId != null) {
        jsonGenerator.writeStringField("venderProductId", object.venderProductId);
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("videoId", object.videoId);
    }
    if (object.vipPriceDesc != null) {
      jsonGenerator.writeStringField("vipPriceDesc", object.vipPriceDesc);
    }
    if (object.vipPromotionDesc != null) {
      jsonGenerator.writeStringField("vipPromotionDesc", object.vipPromotionDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
