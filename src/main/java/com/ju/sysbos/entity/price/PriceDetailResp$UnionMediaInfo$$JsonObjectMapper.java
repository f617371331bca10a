/*
 * Reads and writes the single unionMediaInfo object of a price detail response. parse passes each
 * field to parseField, which fills two ints and two strings. serialize writes the ints every time
 * and the strings only when non-null, in the same order.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$UnionMediaInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.UnionMediaInfo> {

  @Override public PriceDetailResp.UnionMediaInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.UnionMediaInfo instance = new PriceDetailResp.UnionMediaInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value yields null, which the outer mapper stores as
    // unionMediaInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value so the next token is a field name or this object's
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.UnionMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaDiscountPrice".equals(fieldName)) {
      // Both ints read 0 for a null or non-numeric value; "15" parses to 15.
      int object = jsonParser.getValueAsInt();
      instance.mediaDiscountPrice = object;
    } else if ("unionGoodsScript".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.unionGoodsScript = object;
    } else if ("unionType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.unionType = object;
    } else if ("unionTypeDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.unionTypeDesc = object;
    }
  }

  @Override public void serialize(PriceDetailResp.UnionMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // mediaDiscountPrice and unionType are written even at 0, so reading the output back gives the
    // same ints.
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
