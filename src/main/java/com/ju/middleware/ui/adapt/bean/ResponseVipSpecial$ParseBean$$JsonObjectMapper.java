/*
 * Maps ResponseVipSpecial.ParseBean to and from JSON with LoganSquare but reads and writes no
 * fields. Any JSON object parses to an empty ParseBean, and serialising gives an empty object or
 * nothing.
 */
package com.ju.middleware.ui.adapt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseVipSpecial$ParseBean$$JsonObjectMapper extends JsonMapper<ResponseVipSpecial.ParseBean> {
  @Override
  public ResponseVipSpecial.ParseBean parse(JsonParser jsonParser) throws IOException {
    ResponseVipSpecial.ParseBean instance = new ResponseVipSpecial.ParseBean();
    if(jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, such as null or an array, is skipped and yields null rather than an
      // empty bean.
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

  /**
   * Empty, so every field's value is discarded by the skipChildren call in parse.
   */
  @Override
  public void parseField(ResponseVipSpecial.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(ResponseVipSpecial.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd true this emits {}; with false it emits nothing.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
