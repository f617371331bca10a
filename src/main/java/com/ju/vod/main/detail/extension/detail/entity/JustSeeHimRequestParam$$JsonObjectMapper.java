/*
 * Converts JustSeeHimRequestParam to and from JSON through Jackson's streaming parser and
 * generator, plugged into LoganSquare as its JsonMapper. parse walks one JSON object and hands
 * each field to parseField, which fills mediaId and videoId and ignores other names. serialize
 * writes only the non-null fields.
 */
package com.ju.vod.main.detail.extension.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JustSeeHimRequestParam$$JsonObjectMapper extends JsonMapper<JustSeeHimRequestParam> {

  @Override
  public JustSeeHimRequestParam parse(JsonParser jsonParser) throws IOException {
    JustSeeHimRequestParam instance = new JustSeeHimRequestParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was a nested object or array, this skips past it so the loop resumes at the
      // next field name; scalar values are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JustSeeHimRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      // getValueAsString(null) gives null when the token cannot be read as text, such as a JSON
      // null.
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JustSeeHimRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("videoId", object.videoId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
