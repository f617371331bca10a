/*
 * Reads and writes CardCheckResp.NotifyMsg, an object with the single string key showMsg. It uses
 * the same parse loop and the same null rules as the other card mappers.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardCheckResp$NotifyMsg$$JsonObjectMapper extends JsonMapper<CardCheckResp.NotifyMsg> {
  public CardCheckResp.NotifyMsg parse(JsonParser jsonParser) throws IOException {
    CardCheckResp.NotifyMsg instance = new CardCheckResp.NotifyMsg();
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

  public void parseField(CardCheckResp.NotifyMsg instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("showMsg".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or for an object or array value.
      // Numbers and booleans come back as their text, so 5 becomes "5".
      instance.showMsg = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(CardCheckResp.NotifyMsg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null showMsg writes an empty object {}.
    if (object.showMsg != null) {
      jsonGenerator.writeStringField("showMsg", object.showMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
