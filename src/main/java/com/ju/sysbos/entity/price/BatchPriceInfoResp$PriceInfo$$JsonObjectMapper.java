/*
 * Converts a PriceInfo, the price and priceId pair nested under a goods entry, between JSON and
 * its object. It uses the same parse loop and null-skipping serialize as the other price mappers.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchPriceInfoResp$PriceInfo$$JsonObjectMapper extends JsonMapper<BatchPriceInfoResp.PriceInfo> {
  @Override
  public BatchPriceInfoResp.PriceInfo parse(JsonParser jsonParser) throws IOException {
    BatchPriceInfoResp.PriceInfo instance = new BatchPriceInfoResp.PriceInfo();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // A non-object value makes parse return null, which the GoodsPrice mapper then stores as its
    // priceInfo.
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
  public void parseField(BatchPriceInfoResp.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      // The null check keeps a JSON null as null where getValueAsInt would give 0, while a value
      // such as "price": 1500 becomes 1500.
      instance.price = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(BatchPriceInfoResp.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset fields are omitted rather than written as JSON null.
    if (object.price != null) {
      jsonGenerator.writeNumberField("price", object.price);
    }
    if (object.priceId != null) {
      jsonGenerator.writeNumberField("priceId", object.priceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
