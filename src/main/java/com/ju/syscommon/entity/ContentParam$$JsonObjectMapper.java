/*
 * LoganSquare mapper between JSON objects and ContentParam's two text fields, the poster URL and
 * the copywriting. parse walks one object, handing each field to parseField, which sets the
 * matching property by name. serialize writes the non-null fields back under the same names.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContentParam$$JsonObjectMapper extends JsonMapper<ContentParam> {
  @Override
  public ContentParam parse(JsonParser jsonParser) throws IOException {
    ContentParam instance = new ContentParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as an array or null, is skipped whole and gives a null
      // result.
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value so the loop resumes at the next field name; it does
      // nothing for scalar values.
      jsonParser.skipChildren();
    }

    return instance;
  }

  @Override
  public void parseField(ContentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("copywriting".equals(fieldName)) {
      instance.setCopywriting(jsonParser.getValueAsString(null));
    } else if ("posterUrl".equals(fieldName)) {
      instance.setPosterUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ContentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null.
    if (object.getCopywriting() != null) {
      jsonGenerator.writeStringField("copywriting", object.getCopywriting());
    }
    if (object.getPosterUrl() != null) {
      jsonGenerator.writeStringField("posterUrl", object.getPosterUrl());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
