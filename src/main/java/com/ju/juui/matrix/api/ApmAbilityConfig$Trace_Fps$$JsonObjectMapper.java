/*
 * Maps the frame-rate trace section, an object holding two int switches, enable and enableFull, to
 * and from JSON. parse returns null for a non-object value and ignores keys it does not know.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Trace_Fps$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Trace_Fps> {
  @Override
  public ApmAbilityConfig.Trace_Fps parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Trace_Fps instance = new ApmAbilityConfig.Trace_Fps();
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
  public void parseField(ApmAbilityConfig.Trace_Fps instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enable".equals(fieldName)) {
      // Each key is coerced to int independently, so {"enable":"1"} sets enable to 1 and leaves
      // enableFull at 0.
      instance.enable = jsonParser.getValueAsInt();
    } else if ("enableFull".equals(fieldName)) {
      instance.enableFull = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Trace_Fps object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both switches are always written, so serializing a default Trace_Fps gives
    // {"enable":0,"enableFull":0}.
    jsonGenerator.writeNumberField("enable", object.enable);
    jsonGenerator.writeNumberField("enableFull", object.enableFull);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
