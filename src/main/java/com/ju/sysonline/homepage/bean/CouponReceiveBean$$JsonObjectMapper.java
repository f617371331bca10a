/*
 * Maps CouponReceiveBean to JSON using the same parse and serialize steps as the other mappers,
 * but it has no mapped fields.
 */
package com.ju.sysonline.homepage.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponReceiveBean$$JsonObjectMapper extends JsonMapper<CouponReceiveBean> {

  @Override
  public CouponReceiveBean parse(JsonParser jsonParser) throws IOException {
    CouponReceiveBean instance = new CouponReceiveBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each member is visited and then skipped, so any object input yields a new default instance.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches no names, so every value is left to the skipChildren call in parse.
   */
  @Override
  public void parseField(CouponReceiveBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(CouponReceiveBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true the output is just {}. With false nothing is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
