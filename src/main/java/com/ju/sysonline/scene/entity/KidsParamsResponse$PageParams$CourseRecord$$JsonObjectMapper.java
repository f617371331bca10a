/*
 * Converts KidsParamsResponse.PageParams.CourseRecord to and from JSON through the Jackson
 * streaming API. parse reads one object and hands each key to parseField, which fills
 * buttonJumpParams, buttonText and suggestionText. serialize writes those three strings back in
 * the same order and leaves out any that are null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CourseRecord$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CourseRecord> {
  @Override
  public KidsParamsResponse.PageParams.CourseRecord parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CourseRecord instance = new KidsParamsResponse.PageParams.CourseRecord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object returns null. An array is skipped in full, and a scalar is
    // left where it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If buttonJumpParams arrives as a nested object, getValueAsString stores null and this call
      // skips the object's contents, so its inner keys are not read as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CourseRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    // buttonJumpParams is kept as raw text. Only a JSON string or scalar value survives here, and
    // an object or array gives null.
    if ("buttonJumpParams".equals(fieldName)) {
      instance.buttonJumpParams = jsonParser.getValueAsString(null);
    } else if ("buttonText".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("suggestionText".equals(fieldName)) {
      instance.suggestionText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CourseRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each of the three strings is written only when non-null, so a record with no fields set
    // serializes to {}.
    if (object.buttonJumpParams != null) {
      jsonGenerator.writeStringField("buttonJumpParams", object.buttonJumpParams);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("buttonText", object.buttonText);
    }
    if (object.suggestionText != null) {
      jsonGenerator.writeStringField("suggestionText", object.suggestionText);
    }
    // This closes only the object opened above when writeStartAndEnd was true. Otherwise the
    // caller's enclosing object stays open.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
