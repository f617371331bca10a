/*
 * Reads and writes SportMatchGuessSupport as a JSON object holding a team_id string and an integer
 * type, through its setters and getters. The outer mapper uses it for both of its team fields.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportMatchGuessSupportPassbackBean$SportMatchGuessSupport$$JsonObjectMapper extends JsonMapper<SportMatchGuessSupportPassbackBean.SportMatchGuessSupport> {
  @Override
  public SportMatchGuessSupportPassbackBean.SportMatchGuessSupport parse(JsonParser jsonParser) throws IOException {
    SportMatchGuessSupportPassbackBean.SportMatchGuessSupport instance = new SportMatchGuessSupportPassbackBean.SportMatchGuessSupport();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, such as null, yields null, and the caller stores that as the
      // field value.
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
  public void parseField(SportMatchGuessSupportPassbackBean.SportMatchGuessSupport instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("team_id".equals(fieldName)) {
      instance.setTeam_id(jsonParser.getValueAsString(null));
    }
    else if ("type".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value can't be read as an int, for example null or
      // "abc". The string "3" gives 3.
      instance.setType(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(SportMatchGuessSupportPassbackBean.SportMatchGuessSupport object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTeam_id() != null) {
      jsonGenerator.writeStringField("team_id", object.getTeam_id());
    }
    // type is a primitive, so it is written on every call. An object parsed without a type key is
    // written back out with "type":0.
    jsonGenerator.writeNumberField("type", object.getType());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
