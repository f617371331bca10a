/*
 * Maps CardRewardBean to and from JSON through Jackson's streaming parser and generator. parse
 * walks one object's fields and hands each to parseField, whose body is empty, so every value is
 * passed over and a fresh bean is returned; serialize writes at most an empty object.
 */
package com.ju.sysmember.content.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardRewardBean$$JsonObjectMapper extends JsonMapper<CardRewardBean> {
  @Override
  public CardRewardBean parse(JsonParser jsonParser) throws IOException {
    CardRewardBean instance = new CardRewardBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, such as an array or a scalar, is skipped as a whole, and
    // parse returns null.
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
  public void serialize(CardRewardBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(CardRewardBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    
  }
}
