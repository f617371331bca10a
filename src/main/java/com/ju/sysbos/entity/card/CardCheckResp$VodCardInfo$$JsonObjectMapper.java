/*
 * Reads and writes CardCheckResp.VodCardInfo, an object of three optional string keys. parse loops
 * over keys and calls parseField; serialize writes each non-null string.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardCheckResp$VodCardInfo$$JsonObjectMapper extends JsonMapper<CardCheckResp.VodCardInfo> {
  public CardCheckResp.VodCardInfo parse(JsonParser jsonParser) throws IOException {
    CardCheckResp.VodCardInfo instance = new CardCheckResp.VodCardInfo();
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

  public void parseField(CardCheckResp.VodCardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All three fields use getValueAsString(null), so a numeric value such as 12 is kept as the
    // text "12". An object or array value gives null and is then skipped by parse.
    if ("gotoMsg".equals(fieldName)) {
      instance.gotoMsg = jsonParser.getValueAsString(null);
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("showMsg".equals(fieldName)) {
      instance.showMsg = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Because all three fields are strings, an instance with nothing set is written as {}.
   */
  public void serialize(CardCheckResp.VodCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gotoMsg != null) {
      jsonGenerator.writeStringField("gotoMsg", object.gotoMsg);
    }
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    if (object.showMsg != null) {
      jsonGenerator.writeStringField("showMsg", object.showMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
