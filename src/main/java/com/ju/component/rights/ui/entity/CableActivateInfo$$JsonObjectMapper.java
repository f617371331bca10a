/*
 * Reads and writes CableActivateInfo as JSON for LoganSquare. parse walks the keys of one
 * top-level object and passes each value to parseField, which fills msg and resultCode and ignores
 * any other key; serialize writes those two keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CableActivateInfo$$JsonObjectMapper extends JsonMapper<CableActivateInfo> {
  @Override
  public CableActivateInfo parse(JsonParser jsonParser) throws IOException {
    CableActivateInfo instance = new CableActivateInfo();
    // Advances a parser that has not started yet, so it sits on the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value, so unknown structured keys don't break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CableActivateInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CableActivateInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // msg is written only when non-null, while resultCode is always written.
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
