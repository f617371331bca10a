/*
 * Reads and writes ADScaleTrvPatchEntity as JSON with Jackson streaming. parse walks one object
 * and hands each field's value to parseField, and serialize writes the four fields back.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ADScaleTrvPatchEntity$$JsonObjectMapper extends JsonMapper<ADScaleTrvPatchEntity> {
  @Override
  public ADScaleTrvPatchEntity parse(JsonParser jsonParser) throws IOException {
    ADScaleTrvPatchEntity instance = new ADScaleTrvPatchEntity();
    // A fresh parser has no current token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that isn't an object, such as an array or a null literal, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the nested object or array of an unknown field, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ADScaleTrvPatchEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("floatDur".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it can't convert, and unknown field names are ignored.
      instance.floatDur = jsonParser.getValueAsInt();
    } else if ("floatUrl".equals(fieldName)) {
      instance.floatUrl = jsonParser.getValueAsString(null);
    } else if ("patchDur".equals(fieldName)) {
      instance.patchDur = jsonParser.getValueAsInt();
    } else if ("patchUrl".equals(fieldName)) {
      instance.patchUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ADScaleTrvPatchEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets the caller embed these fields in an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers are always written. Strings are left out when null, so they parse back as null.
    jsonGenerator.writeNumberField("floatDur", object.floatDur);
    if (object.floatUrl != null) {
      jsonGenerator.writeStringField("floatUrl", object.floatUrl);
    }
    jsonGenerator.writeNumberField("patchDur", object.patchDur);
    if (object.patchUrl != null) {
      jsonGenerator.writeStringField("patchUrl", object.patchUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
