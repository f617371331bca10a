/*
 * Maps the startup trace section, an object with integer enable, coldBuffer and warmBuffer keys,
 * to and from JSON. parse starts from a new Trace_Startup, overwrites only the keys it finds, and
 * returns null when the value is not an object.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Trace_Startup$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Trace_Startup> {
  @Override
  public ApmAbilityConfig.Trace_Startup parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Trace_Startup instance = new ApmAbilityConfig.Trace_Startup();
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
  public void parseField(ApmAbilityConfig.Trace_Startup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coldBuffer".equals(fieldName)) {
      // coldBuffer and warmBuffer have no initializer, so they stay 0 when their keys are absent.
      instance.coldBuffer = jsonParser.getValueAsInt();
    } else if ("enable".equals(fieldName)) {
      // A JSON true here becomes 1 and false becomes 0 through getValueAsInt's coercion.
      instance.enable = jsonParser.getValueAsInt();
    } else if ("warmBuffer".equals(fieldName)) {
      instance.warmBuffer = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Trace_Startup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three ints are always written, so the output has the same three keys whatever the values
    // are.
    jsonGenerator.writeNumberField("coldBuffer", object.coldBuffer);
    jsonGenerator.writeNumberField("enable", object.enable);
    jsonGenerator.writeNumberField("warmBuffer", object.warmBuffer);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
