/*
 * Maps the evil-method trace section, an object with integer buffer and enable keys, between JSON
 * and Trace_EvilMethod. parse fills a new instance key by key and returns null when the value is
 * not an object.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Trace_EvilMethod$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Trace_EvilMethod> {
  @Override
  public ApmAbilityConfig.Trace_EvilMethod parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Trace_EvilMethod instance = new ApmAbilityConfig.Trace_EvilMethod();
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

  @Override
  public void parseField(ApmAbilityConfig.Trace_EvilMethod instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buffer".equals(fieldName)) {
      // A JSON null or non-numeric text here becomes 0 through getValueAsInt.
      instance.buffer = jsonParser.getValueAsInt();
    } else if ("enable".equals(fieldName)) {
      // An absent enable key keeps the class's initial 0, so {"buffer":5} parses to enable 0,
      // buffer 5.
      instance.enable = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Trace_EvilMethod object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always emitted, so a zero buffer still appears as "buffer":0.
    jsonGenerator.writeNumberField("buffer", object.buffer);
    jsonGenerator.writeNumberField("enable", object.enable);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
