/*
 * Reads and writes UnionInfoResp.UnionPriceRel.UnionMediaInfo, the flat object under a
 * UnionPriceRel's unionMediaInfo key. parse runs the token loop and hands each key to parseField.
 * serialize always writes the two long keys and writes the two string keys only when they are set.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnionInfoResp$UnionPriceRel$UnionMediaInfo$$JsonObjectMapper extends JsonMapper<UnionInfoResp.UnionPriceRel.UnionMediaInfo> {
  /**
   * Returns null for a non-object value, so "unionMediaInfo": null leaves the parent's field null.
   */
  @Override
  public UnionInfoResp.UnionPriceRel.UnionMediaInfo parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.UnionPriceRel.UnionMediaInfo instance = new UnionInfoResp.UnionPriceRel.UnionMediaInfo();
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
  public void parseField(UnionInfoResp.UnionPriceRel.UnionMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaDiscountPrice".equals(fieldName)) {
      // Both numeric keys use getValueAsLong, so a value beyond int range such as 3000000000 is
      // kept intact. A non-numeric string gives 0.
      instance.mediaDiscountPrice = jsonParser.getValueAsLong();
    } else if ("unionGoodsScript".equals(fieldName)) {
      instance.unionGoodsScript = jsonParser.getValueAsString(null);
    } else if ("unionType".equals(fieldName)) {
      instance.unionType = jsonParser.getValueAsLong();
    } else if ("unionTypeDesc".equals(fieldName)) {
      instance.unionTypeDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnionInfoResp.UnionPriceRel.UnionMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // mediaDiscountPrice and unionType are always written and are 0 when unset.
    jsonGenerator.writeNumberField("mediaDiscountPrice", object.mediaDiscountPrice);
    if (object.unionGoodsScript != null) {
      jsonGenerator.writeStringField("unionGoodsScript", object.unionGoodsScript);
    }
    jsonGenerator.writeNumberField("unionType", object.unionType);
    if (object.unionTypeDesc != null) {
      jsonGenerator.writeStringField("unionTypeDesc", object.unionTypeDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
