/*
 * Reads and writes the disk-check section, a flat object of two ints such as
 * {"enable":1,"startTime":60}. It uses the same key loop as the other section mappers, and parse
 * returns null for a non-object value.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Disk_CheckSpace$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Disk_CheckSpace> {
  @Override
  public ApmAbilityConfig.Disk_CheckSpace parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Disk_CheckSpace instance = new ApmAbilityConfig.Disk_CheckSpace();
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
  public void parseField(ApmAbilityConfig.Disk_CheckSpace instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enable".equals(fieldName)) {
      // getValueAsInt coerces the value and gives 0 for a JSON null.
      instance.enable = jsonParser.getValueAsInt();
    } else if ("startTime".equals(fieldName)) {
      // A present but null or non-numeric startTime becomes 0, overwriting the initial 60, while a
      // missing key keeps 60.
      instance.startTime = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Disk_CheckSpace object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always written, even when 0, because primitive fields have no absent state.
    jsonGenerator.writeNumberField("enable", object.enable);
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
