/*
 * LoganSquare mapper pairing an app package name with its version string. parse reads one JSON
 * object and sets the two public fields directly, ignoring any other field names. serialize writes
 * whichever of the two fields is non-null, so two null fields produce {}.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageMappingVersion$$JsonObjectMapper extends JsonMapper<PackageMappingVersion> {
  @Override
  public PackageMappingVersion parse(JsonParser jsonParser) throws IOException {
    PackageMappingVersion instance = new PackageMappingVersion();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object is skipped and gives null.
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown names so the loop stays on field names.
      jsonParser.skipChildren();
    }

    return instance;
  }

  @Override
  public void parseField(PackageMappingVersion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appPackageName".equals(fieldName)) {
      instance.appPackageName = jsonParser.getValueAsString(null);
    } else if ("appVersion".equals(fieldName)) {
      // The version stays text, so "2.1.0" is kept as written.
      instance.appVersion = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageMappingVersion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.appPackageName != null) {
      jsonGenerator.writeStringField("appPackageName", object.appPackageName);
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
