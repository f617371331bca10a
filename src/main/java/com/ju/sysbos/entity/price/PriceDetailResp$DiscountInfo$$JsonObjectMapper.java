/*
 * Reads and writes the single discountInfo object of a price detail response. parse routes its
 * fields through parseField into two strings and one int, and serialize writes them back in the
 * same order.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$DiscountInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.DiscountInfo> {

  @Override public PriceDetailResp.DiscountInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.DiscountInfo instance = new PriceDetailResp.DiscountInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value returns null, which the outer mapper stores as discountInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips structured values of unknown fields; the loop then resumes at the next name and
      // stops on this object's closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.DiscountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disScript".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.disScript = object;
    } else if ("discountId".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.discountId = object;
    } else if ("discountPrice".equals(fieldName)) {
      // 0 results from a JSON null or non-numeric value; "500" parses to 500.
      int object = jsonParser.getValueAsInt();
      instance.discountPrice = object;
    }
  }

  @Override public void serialize(PriceDetailResp.DiscountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.disScript != null) {
      jsonGenerator.writeStringField("disScript", object.disScript);
    }
    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }
    // discountPrice is always written, so an absent value comes back out as 0.
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
