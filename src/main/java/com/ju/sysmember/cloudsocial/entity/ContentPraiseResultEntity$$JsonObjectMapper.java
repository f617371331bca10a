/*
 * Converts a ContentPraiseResultEntity to and from JSON with LoganSquare, on top of a Jackson
 * streaming parser and generator. parse walks the fields of one JSON object and passes each field
 * to parseField, which fills code, message and status as strings. serialize writes those same
 * three fields back and leaves out any that are null.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContentPraiseResultEntity$$JsonObjectMapper extends JsonMapper<ContentPraiseResultEntity> {
  @Override
  public ContentPraiseResultEntity parse(JsonParser jsonParser) throws IOException {
    ContentPraiseResultEntity instance = new ContentPraiseResultEntity();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as an array, a scalar or JSON null, is
    // skipped whole and returns null instead of throwing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When an unknown field holds an object or an array, this jumps to its closing token so the
      // loop next sees a field name. For a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentPraiseResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through with no effect. getValueAsString(null) gives null for JSON null
    // and returns scalars as text, so 200 becomes "200".
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContentPraiseResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so a null field reads back
    // as null.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
