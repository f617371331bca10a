/*
 * Converts a DiscountInfo between JSON and its two integer fields, discountId and discountPrice.
 * parse checks that the value is an object and loops over its fields through parseField, and
 * serialize emits each field only when it is set.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchPriceInfoResp$DiscountInfo$$JsonObjectMapper extends JsonMapper<BatchPriceInfoResp.DiscountInfo> {
  @Override
  public BatchPriceInfoResp.DiscountInfo parse(JsonParser jsonParser) throws IOException {
    BatchPriceInfoResp.DiscountInfo instance = new BatchPriceInfoResp.DiscountInfo();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what the GoodsPrice mapper stores when the "discountInfo" value is not an
      // object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchPriceInfoResp.DiscountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountId".equals(fieldName)) {
      // A JSON null keeps the field null, while other values go through getValueAsInt, so
      // "discountId": 0 gives 0 and "discountId": null gives null.
      instance.discountId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("discountPrice".equals(fieldName)) {
      instance.discountPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(BatchPriceInfoResp.DiscountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountId != null) {
      jsonGenerator.writeNumberField("discountId", object.discountId);
    }
    // Unset fields are left out entirely rather than written as JSON null.
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
