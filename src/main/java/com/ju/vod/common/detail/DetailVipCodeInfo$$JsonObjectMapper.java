/*
 * Reads and writes DetailVipCodeInfo with Jackson's streaming API through LoganSquare's
 * JsonMapper. parse walks one JSON object and hands each field to parseField, which sets only
 * vipCode, and serialize writes vipCode back as a number field.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailVipCodeInfo$$JsonObjectMapper extends JsonMapper<DetailVipCodeInfo> {

  @Override
  public DetailVipCodeInfo parse(JsonParser jsonParser) throws IOException {
    DetailVipCodeInfo instance = new DetailVipCodeInfo();
    // A fresh parser has no current token yet, so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array, is skipped and yields null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unhandled field so that the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailVipCodeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vipCode".equals(fieldName)) {
      instance.setVipCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DetailVipCodeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the field is written, so a caller can embed it in an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("vipCode", object.getVipCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
