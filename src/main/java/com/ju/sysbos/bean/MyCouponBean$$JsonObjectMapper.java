/*
 * Maps MyCouponBean to and from JSON while carrying no fields: parse walks one object and discards
 * every value, and serialize writes at most an empty object.
 */
package com.ju.sysbos.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCouponBean$$JsonObjectMapper extends JsonMapper<MyCouponBean> {

  @Override
  public MyCouponBean parse(JsonParser jsonParser) throws IOException {
    com.ju.sysbos.bean.MyCouponBean instance = new com.ju.sysbos.bean.MyCouponBean();
    // A fresh parser has no current token yet, so it is advanced once; anything other than an
    // object then yields null after skipping it.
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
      // parseField reads nothing, so this skip moves past any nested object or array value before
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(com.ju.sysbos.bean.MyCouponBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(com.ju.sysbos.bean.MyCouponBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
