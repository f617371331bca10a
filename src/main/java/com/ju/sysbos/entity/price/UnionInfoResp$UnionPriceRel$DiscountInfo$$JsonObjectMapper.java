/*
 * Reads and writes UnionInfoResp.UnionPriceRel.DiscountInfo as a small JSON object with two string
 * keys and one integer key. parse loops over the key/value pairs and calls parseField for each.
 * serialize writes the pairs back and omits null strings.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnionInfoResp$UnionPriceRel$DiscountInfo$$JsonObjectMapper extends JsonMapper<UnionInfoResp.UnionPriceRel.DiscountInfo> {
  /**
   * The parser may sit before the object or on its START_OBJECT. Any other value makes the result
   * null instead of an empty DiscountInfo.
   */
  @Override
  public UnionInfoResp.UnionPriceRel.DiscountInfo parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.UnionPriceRel.DiscountInfo instance = new UnionInfoResp.UnionPriceRel.DiscountInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnionInfoResp.UnionPriceRel.DiscountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disScript".equals(fieldName)) {
      instance.disScript = jsonParser.getValueAsString(null);
    } else if ("discountId".equals(fieldName)) {
      instance.discountId = jsonParser.getValueAsString(null);
    } else if ("discountPrice".equals(fieldName)) {
      // Read as an int: "discountPrice":"30" gives 30, and null gives 0.
      instance.discountPrice = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UnionInfoResp.UnionPriceRel.DiscountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.disScript != null) {
      jsonGenerator.writeStringField("disScript", object.disScript);
    }
    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }
    // Always written, so a DiscountInfo parsed from {} is written back as {"discountPrice":0}.
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
