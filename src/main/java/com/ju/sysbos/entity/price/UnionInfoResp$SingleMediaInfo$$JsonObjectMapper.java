/*
 * Maps UnionInfoResp.SingleMediaInfo to and from a flat JSON object. parse walks the key/value
 * tokens and dispatches each pair to parseField, which stores strings, ints, longs and a
 * payPlatform list of integers. serialize writes the same keys in a fixed order. The UnionInfoResp
 * mapper calls parse with the parser on the value's first token and calls serialize with
 * writeStartAndEnd true. No nested mapper is involved.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnionInfoResp$SingleMediaInfo$$JsonObjectMapper extends JsonMapper<UnionInfoResp.SingleMediaInfo> {
  /**
   * Returns null when the current value is not an object, for example "singleMediaInfo": null or
   * "singleMediaInfo": []. An array is skipped whole, so the caller's loop resumes at its next
   * key.
   */
  @Override
  public UnionInfoResp.SingleMediaInfo parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.SingleMediaInfo instance = new UnionInfoResp.SingleMediaInfo();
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
      // Passes over the object or array value of a key that parseField does not list, so an
      // unknown "extra":{"a":1} is skipped in one step.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnionInfoResp.SingleMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aliRecommendTitle".equals(fieldName)) {
      // Keys are matched by exact, case-sensitive equality; an unlisted key leaves its field at
      // the default value.
      instance.aliRecommendTitle = jsonParser.getValueAsString(null);
    } else if ("aliShowLogo".equals(fieldName)) {
      instance.aliShowLogo = jsonParser.getValueAsInt();
    } else if ("bottomDesc".equals(fieldName)) {
      instance.bottomDesc = jsonParser.getValueAsString(null);
    } else if ("cashReceiverDesc".equals(fieldName)) {
      instance.cashReceiverDesc = jsonParser.getValueAsString(null);
    } else if ("discountPrice".equals(fieldName)) {
      // discountPrice, price and resourceId are read as long. getValueAsLong accepts numeric
      // strings such as "1500" and gives 0 for null.
      instance.discountPrice = jsonParser.getValueAsLong();
    } else if ("leftBackgroundUrl".equals(fieldName)) {
      instance.leftBackgroundUrl = jsonParser.getValueAsString(null);
    } else if ("mediaFocusUrl".equals(fieldName)) {
      instance.mediaFocusUrl = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item;
          // JSON null entries are kept as null Integers, so [1, null, "2"] becomes [1, null, 2]. A
          // non-numeric string entry becomes 0.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            item = null;
          } else {
            item = jsonParser.getValueAsInt();
          }
          collection.add(item);
        }
        instance.payPlatform = collection;
      } else {
        // A non-array value such as a single number leaves payPlatform null, the same result as a
        // missing key.
        instance.payPlatform = null;
      }
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsLong();
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("rightBackgroundUrl".equals(fieldName)) {
      instance.rightBackgroundUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * String fields that are null are left out, but every numeric field is written. A default
   * instance therefore produces aliShowLogo, discountPrice, price, resourceId and resourceType as
   * 0.
   */
  @Override
  public void serialize(UnionInfoResp.SingleMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.aliRecommendTitle != null) {
      jsonGenerator.writeStringField("aliRecommendTitle", object.aliRecommendTitle);
    }
    jsonGenerator.writeNumberField("aliShowLogo", object.aliShowLogo);
    if (object.bottomDesc != null) {
      jsonGenerator.writeStringField("bottomDesc", object.bottomDesc);
    }
    if (object.cashReceiverDesc != null) {
      jsonGenerator.writeStringField("cashReceiverDesc", object.cashReceiverDesc);
    }
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    if (object.leftBackgroundUrl != null) {
      jsonGenerator.writeStringField("leftBackgroundUrl", object.leftBackgroundUrl);
    }
    if (object.mediaFocusUrl != null) {
      jsonGenerator.writeStringField("mediaFocusUrl", object.mediaFocusUrl);
    }

    List<Integer> lservicetemp = object.payPlatform;
    if (lservicetemp != null) {
      jsonGenerator.writeFieldName("payPlatform");
      jsonGenerator.writeStartArray();
      for (Integer lserviceElement : lservicetemp) {
        // Null entries are dropped on output, so [1, null, 2] is written as [1,2] and the list
        // size does not survive a round trip.
        if (lserviceElement != null) {
          jsonGenerator.writeNumber(lserviceElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Keys are emitted in this call order, not in the order the fields are declared in the entity.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.rightBackgroundUrl != null) {
      jsonGenerator.writeStringField("rightBackgroundUrl", object.rightBackgroundUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
