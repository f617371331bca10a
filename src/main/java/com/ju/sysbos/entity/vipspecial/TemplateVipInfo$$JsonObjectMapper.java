/*
 * Converts one TemplateVipInfo entry between JSON and the bean; the ResponseTemplateVipSpecial
 * mapper runs it for each pvipList element. parse reads one object and hands each key to
 * parseField. parseField is a chain of exact, case-sensitive key checks that set the matching
 * property and ignore keys not listed. It builds the two string arrays, couponInfoList and
 * discountCouponList, element by element, and writes the four strategy keys straight into public
 * fields. serialize follows parseField key for key: it always emits numeric properties, emits
 * strings and arrays only when they are non-null, and adds the braces only when writeStartAndEnd
 * is true.
 */
package com.ju.sysbos.entity.vipspecial;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class TemplateVipInfo$$JsonObjectMapper extends JsonMapper<TemplateVipInfo> {
  @Override
  public TemplateVipInfo parse(JsonParser jsonParser) throws IOException {
    TemplateVipInfo instance = new TemplateVipInfo();
    // A parser that has not started is advanced to its first token; one already on a token, as
    // inside the pvipList loop, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element in pvipList lands here and returns null, which the caller stores as a
    // null array entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any array or object value that parseField left unread, such as an
      // unknown key holding an object; after a coupon array has been read the parser sits on
      // END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyDesc".equals(fieldName)) {
      instance.setBuyDesc(jsonParser.getValueAsString(null));
    } else if ("categoryId".equals(fieldName)) {
      // categoryId is an int, so getValueAsInt converts a numeric string: "1" becomes 1, and null
      // or non-numeric text becomes 0.
      instance.setCategoryId(jsonParser.getValueAsInt());
    } else if ("couponInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Each element is read as text: "a" stays "a", 5 becomes "5", and a JSON null becomes a
        // null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        // toArray with an array of exact size fills and returns that array, so [] gives a
        // zero-length array and not null.
        instance.setCouponInfoList(collection1.toArray(new String[collection1.size()]));
      } else {
        // A JSON null or a scalar value clears the property; an object value is skipped afterwards
        // by the loop in parse.
        instance.setCouponInfoList(null);
      }
    } else if ("discountCouponList".equals(fieldName)) {
      // Handled the same way as couponInfoList, but stored in its own property.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.setDiscountCouponList(collection1.toArray(new String[collection1.size()]));
      } else {
        instance.setDiscountCouponList(null);
      }
    } else if ("endTimeStamp".equals(fieldName)) {
      // Read as a long, so a value such as 5000000000, which does not fit in an int, is kept
      // whole.
      instance.setEndTimeStamp(jsonParser.getValueAsLong());
    } else if ("entranceGotoParams".equals(fieldName)) {
      instance.setEntranceGotoParams(jsonParser.getValueAsString(null));
    } else if ("entranceGotoType".equals(fieldName)) {
      instance.setEntranceGotoType(jsonParser.getValueAsInt());
    } else if ("iconImage".equals(fieldName)) {
      instance.setIconImage(jsonParser.getValueAsString(null));
    } else if ("maxSizeImage".equals(fieldName)) {
      instance.setMaxSizeImage(jsonParser.getValueAsString(null));
    } else if ("midSizeImage".equals(fieldName)) {
      instance.setMidSizeImage(jsonParser.getValueAsString(null));
    } else if ("promotionShortDesc".equals(fieldName)) {
      instance.setPromotionShortDesc(jsonParser.getValueAsString(null));
    } else if ("resourceId".equals(fieldName)) {
      // resourceId is an int here, so a string id such as "2" becomes 2, and text that is not a
      // number becomes 0.
      instance.setResourceId(jsonParser.getValueAsInt());
    } else if ("strategyId".equals(fieldName)) {
      // The four strategy keys have no setters, so they are assigned to the public fields
      // directly.
      instance.strategyId = jsonParser.getValueAsString(null);
    } else if ("strategySetId".equals(fieldName)) {
      instance.strategySetId = jsonParser.getValueAsString(null);
    } else if ("strategySetUserstatus".equals(fieldName)) {
      instance.strategySetUserstatus = jsonParser.getValueAsString(null);
    } else if ("strategyUserstatus".equals(fieldName)) {
      instance.strategyUserstatus = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("userstatus".equals(fieldName)) {
      // The JSON key is all lower case, userstatus, while the property is userStatus; a numeric
      // value such as 3 is stored as the text "3".
      instance.setUserStatus(jsonParser.getValueAsString(null));
    } else if ("userstatusDesc".equals(fieldName)) {
      instance.setUserStatusDesc(jsonParser.getValueAsString(null));
    } else if ("vipCode".equals(fieldName)) {
      instance.setVipCode(jsonParser.getValueAsInt());
    } else if ("vipDesc".equals(fieldName)) {
      instance.setVipDesc(jsonParser.getValueAsString(null));
    } else if ("vipWillPass".equals(fieldName)) {
      // vipWillPass is kept as an int, so JSON true is stored as 1 and false as 0.
      instance.setVipWillPass(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TemplateVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String properties that are null are left out, so parsing the output leaves them null again.
    if (object.getBuyDesc() != null) {
      jsonGenerator.writeStringField("buyDesc", object.getBuyDesc());
    }
    // Numeric properties are always written, so an unset categoryId goes out as 0 and parses back
    // as 0.
    jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
    String[] strings1 = object.getCouponInfoList();
    if (strings1 != null) {
      jsonGenerator.writeFieldName("couponInfoList");
      jsonGenerator.writeStartArray();
      for (String couponInfo : strings1) {
        // Null entries are dropped on output, so ["a", null] is written as ["a"].
        if (couponInfo != null) {
          jsonGenerator.writeString(couponInfo);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written the same way as couponInfoList, under its own key.
    String[] strings2 = object.getDiscountCouponList();
    if (strings2 != null) {
      jsonGenerator.writeFieldName("discountCouponList");
      jsonGenerator.writeStartArray();
      for (String couponInfo : strings2) {
        if (couponInfo != null) {
          jsonGenerator.writeString(couponInfo);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("endTimeStamp", object.getEndTimeStamp());
    if (object.getEntranceGotoParams() != null) {
      jsonGenerator.writeStringField("entranceGotoParams", object.getEntranceGotoParams());
    }
    jsonGenerator.writeNumberField("entranceGotoType", object.getEntranceGotoType());
    if (object.getIconImage() != null) {
      jsonGenerator.writeStringField("iconImage", object.getIconImage());
    }
    if (object.getMaxSizeImage() != null) {
      jsonGenerator.writeStringField("maxSizeImage", object.getMaxSizeImage());
    }
    if (object.getMidSizeImage() != null) {
      jsonGenerator.writeStringField("midSizeImage", object.getMidSizeImage());
    }
    if (object.getPromotionShortDesc() != null) {
      jsonGenerator.writeStringField("promotionShortDesc", object.getPromotionShortDesc());
    }
    // resourceId is written as a number even when the input held it as a string, so "2" goes out
    // as 2.
    jsonGenerator.writeNumberField("resourceId", object.getResourceId());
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
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Written under the lower-case key userstatus that parseField reads, as a string even if it
    // came in as a number.
    if (object.getUserStatus() != null) {
      jsonGenerator.writeStringField("userstatus", object.getUserStatus());
    }
    if (object.getUserStatusDesc() != null) {
      jsonGenerator.writeStringField("userstatusDesc", object.getUserStatusDesc());
    }
    jsonGenerator.writeNumberField("vipCode", object.getVipCode());
    if (object.getVipDesc() != null) {
      jsonGenerator.writeStringField("vipDesc", object.getVipDesc());
    }
    jsonGenerator.writeNumberField("vipWillPass", object.getVipWillPass());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
