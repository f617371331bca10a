/*
 * Maps the replace-word bean to and from JSON with two string fields, replaceForBroadcastCourse
 * and replaceForVideoCourse, parse walking the object and parseField assigning by exact,
 * case-sensitive name.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$ReplaceWord$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.ReplaceWord> {
  @Override
  public KidsParamsResponse.PageParams.ReplaceWord parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.ReplaceWord instance = new KidsParamsResponse.PageParams.ReplaceWord();
    // Steps a parser that has no current token onto its first one, such as the opening brace of a
    // new document.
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
    // An empty object {} reaches here at once and returns a bean with both fields null.
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.ReplaceWord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("replaceForBroadcastCourse".equals(fieldName)) {
      instance.replaceForBroadcastCourse = jsonParser.getValueAsString(null);
    } else if ("replaceForVideoCourse".equals(fieldName)) {
      instance.replaceForVideoCourse = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.ReplaceWord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset fields are omitted, so parsing that output gives null for them again, matching the
    // input bean.
    if (object.replaceForBroadcastCourse != null) {
      jsonGenerator.writeStringField("replaceForBroadcastCourse", object.replaceForBroadcastCourse);
    }
    if (object.replaceForVideoCourse != null) {
      jsonGenerator.writeStringField("replaceForVideoCourse", object.replaceForVideoCourse);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
