/*
 * Reads and writes one AdvancedPriceResp.MediaInfo entry as a JSON object. parse checks that the
 * current token opens an object. For each field name it advances to the value, lets parseField set
 * the matching member, and skips nested values left unread. Unknown names are ignored, since there
 * is no parent mapper. serialize writes every field in name order, leaving out null strings and a
 * null payPlatform list; the caller's writeStartAndEnd flag decides whether the braces are written
 * here.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdvancedPriceResp$MediaInfo$$JsonObjectMapper extends JsonMapper<AdvancedPriceResp.MediaInfo> {
  @Override
  public AdvancedPriceResp.MediaInfo parse(JsonParser jsonParser) throws IOException {
    // A new instance starts with 0 for all numbers and null for the strings and payPlatform, which
    // is what absent fields keep.
    AdvancedPriceResp.MediaInfo instance = new AdvancedPriceResp.MediaInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object token; when called on an array element, this null becomes a
    // list entry in the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array value left unread, for example an object given for name, so
      // the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdvancedPriceResp.MediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disCountPrice".equals(fieldName)) {
      // Primitive int fields such as disCountPrice, openType, price and resourceType become 0 on a
      // JSON null.
      instance.disCountPrice = jsonParser.getValueAsInt();
    } else if ("multiSettings".equals(fieldName)) {
      instance.multiSettings = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("openType".equals(fieldName)) {
      instance.openType = jsonParser.getValueAsInt();
    } else if ("orderExtendParams".equals(fieldName)) {
      instance.orderExtendParams = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      // A non-array payPlatform value, including null, leaves payPlatform null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1;

          // Null elements are kept as null, so [1, null, 3] parses to a three-entry list.
          item1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(item1);
        }
        instance.payPlatform = collection1;
      } else {
        instance.payPlatform = null;
      }
    } else if ("periodHour".equals(fieldName)) {
      // periodHour is a primitive long, so a JSON null gives 0 here too.
      instance.periodHour = jsonParser.getValueAsLong();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceDesc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("thirdProductId".equals(fieldName)) {
      instance.thirdProductId = jsonParser.getValueAsString(null);
    } else if ("videoThirdId".equals(fieldName)) {
      instance.videoThirdId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AdvancedPriceResp.MediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("disCountPrice", object.disCountPrice);
    if (object.multiSettings != null) {
      jsonGenerator.writeStringField("multiSettings", object.multiSettings);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("openType", object.openType);
    if (object.orderExtendParams != null) {
      jsonGenerator.writeStringField("orderExtendParams", object.orderExtendParams);
    }
    List<Integer> lst1 = object.payPlatform;
    if (lst1 != null) {
      jsonGenerator.writeFieldName("payPlatform");
      jsonGenerator.writeStartArray();
      for (Integer eachElement1 : lst1) {
        // Null elements are skipped, so the list [1, null, 3] is written as [1,3].
        if (eachElement1 != null) {
          jsonGenerator.writeNumber(eachElement1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Numeric fields are written even when 0, so the output always has periodHour, price,
    // resourceType, disCountPrice and openType.
    jsonGenerator.writeNumberField("periodHour", object.periodHour);
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("priceDesc", object.priceDesc);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.thirdProductId != null) {
      jsonGenerator.writeStringField("thirdProductId", object.thirdProductId);
    }
    if (object.videoThirdId != null) {
      jsonGenerator.writeStringField("videoThirdId", object.videoThirdId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
