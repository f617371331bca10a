/*
 * Reads and writes the top-level enable switch as a one-key object such as {"value":1}. A bare
 * number like 1 in its place is not an object, so parse returns null for it.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Enable$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Enable> {
  @Override
  public ApmAbilityConfig.Enable parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Enable instance = new ApmAbilityConfig.Enable();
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
  public void parseField(ApmAbilityConfig.Enable instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("value".equals(fieldName)) {
      // The value is coerced to int: "1" becomes 1, true becomes 1, 1.9 becomes 1, and null or
      // unparseable text becomes 0.
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Enable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // value is always written, so an Enable parsed from {} serializes back as {"value":0}.
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
