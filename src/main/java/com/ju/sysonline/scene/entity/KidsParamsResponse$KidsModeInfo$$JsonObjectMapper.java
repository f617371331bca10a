/*
 * Maps KidsParamsResponse.KidsModeInfo, with three integer fields and the string kidsModeDesc, to
 * and from JSON. parse accepts only an object and loops over its fields through parseField, and
 * serialize writes them back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$KidsModeInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.KidsModeInfo> {
  @Override
  public KidsParamsResponse.KidsModeInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.KidsModeInfo instance = new KidsParamsResponse.KidsModeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, and skips an array whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.KidsModeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // getValueAsInt converts a numeric string, so "7" becomes 7. It truncates a decimal, so 3.9
      // becomes 3, and turns null or a nested value into 0.
      instance.age = jsonParser.getValueAsInt();
    } else if ("kidsModeDesc".equals(fieldName)) {
      instance.kidsModeDesc = jsonParser.getValueAsString(null);
    } else if ("quotaDay".equals(fieldName)) {
      instance.quotaDay = jsonParser.getValueAsInt();
    } else if ("quotaOnce".equals(fieldName)) {
      instance.quotaOnce = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.KidsModeInfo object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // age, quotaDay and quotaOnce are written on every call. Only kidsModeDesc is left out when
    // null.
    jsonGenerator.writeNumberField("age", object.age);
    if (object.kidsModeDesc != null) {
      jsonGenerator.writeStringField("kidsModeDesc", object.kidsModeDesc);
    }

    jsonGenerator.writeNumberField("quotaDay", object.quotaDay);
    jsonGenerator.writeNumberField("quotaOnce", object.quotaOnce);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
