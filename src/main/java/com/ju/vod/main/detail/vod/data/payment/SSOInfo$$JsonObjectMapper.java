/*
 * Maps SSOInfo to and from JSON for LoganSquare. parse walks one object, storing exists as text
 * and resultCode as an int through parseField, then calls the entity's onParseComplete hook.
 * serialize calls onPreSerialize before writing the fields, so the hook runs even when
 * writeStartAndEnd is false.
 */
package com.ju.vod.main.detail.vod.data.payment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SSOInfo$$JsonObjectMapper extends JsonMapper<SSOInfo> {
  @Override
  public SSOInfo parse(JsonParser jsonParser) throws IOException {
    SSOInfo instance = new SSOInfo();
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
    // Runs only after a whole object was read; the non-object path above returns null without
    // calling it.
    instance.onParseComplete();
    return instance;
  }


  @Override
  public void parseField(SSOInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exists".equals(fieldName)) {
      instance.exists = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or non-numeric value leaves resultCode at 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SSOInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    object.onPreSerialize();

    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.exists != null) {
      jsonGenerator.writeStringField("exists", object.exists);
    }
    // Always written, even when 0, while exists is omitted when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
