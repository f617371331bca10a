/*
 * Maps KidsParamsResponse.EducMode to and from JSON: two integer age fields and the two strings
 * mode and tip. parse accepts only an object and loops over its fields through parseField, and
 * serialize writes them back, optionally inside its own braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$EducMode$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.EducMode> {
  @Override
  public KidsParamsResponse.EducMode parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.EducMode instance = new KidsParamsResponse.EducMode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything that is not an object, and skips an array whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.EducMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("maxAge".equals(fieldName)) {
      // Both ages go through getValueAsInt, so a null or non-numeric value is stored as 0.
      instance.maxAge = jsonParser.getValueAsInt();
    } else if ("minAge".equals(fieldName)) {
      instance.minAge = jsonParser.getValueAsInt();
    } else if ("mode".equals(fieldName)) {
      instance.mode = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.EducMode object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both ages are written on every call, so a field missing from the input still appears on
    // output with the value it had at construction.
    jsonGenerator.writeNumberField("maxAge", object.maxAge);
    jsonGenerator.writeNumberField("minAge", object.minAge);
    // mode and tip are left out when null, unlike the ages.
    if (object.mode != null) {
      jsonGenerator.writeStringField("mode", object.mode);
    }

    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
