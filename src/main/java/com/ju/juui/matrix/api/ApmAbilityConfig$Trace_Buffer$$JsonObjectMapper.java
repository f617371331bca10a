/*
 * Reads and writes the single-int trace buffer section as an object like {"value":256}. A
 * non-object value, such as a plain number, parses to null rather than to a Trace_Buffer.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Trace_Buffer$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Trace_Buffer> {
  @Override
  public ApmAbilityConfig.Trace_Buffer parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Trace_Buffer instance = new ApmAbilityConfig.Trace_Buffer();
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
  public void parseField(ApmAbilityConfig.Trace_Buffer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("value".equals(fieldName)) {
      // Only the key "value" is read. Anything else is ignored, and nested objects under unknown
      // keys are skipped by the parse loop.
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Trace_Buffer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, so the output always carries the key.
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
