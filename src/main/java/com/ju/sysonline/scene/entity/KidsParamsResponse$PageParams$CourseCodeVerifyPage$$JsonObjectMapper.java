/*
 * Maps KidsParamsResponse.PageParams.CourseCodeVerifyPage to and from JSON with the Jackson
 * streaming API. parse moves from the opening brace through each key, using parseField to set
 * poster or replaceForCourseCode. serialize writes the same two string keys in the same order and
 * omits the null ones.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CourseCodeVerifyPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CourseCodeVerifyPage> {
  @Override
  public KidsParamsResponse.PageParams.CourseCodeVerifyPage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CourseCodeVerifyPage instance = new KidsParamsResponse.PageParams.CourseCodeVerifyPage();
    // A parser that has not been advanced has a null token. Advancing once lets parse accept a
    // fresh parser as well as one already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The parser moves from the field name to its value so that parseField reads the value and
      // not the key text.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CourseCodeVerifyPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive. For example, "Poster" is ignored, and a second
    // "poster" key overwrites the first.
    if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("replaceForCourseCode".equals(fieldName)) {
      instance.replaceForCourseCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CourseCodeVerifyPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null poster is left out entirely rather than written as "poster":null.
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    if (object.replaceForCourseCode != null) {
      jsonGenerator.writeStringField("replaceForCourseCode", object.replaceForCourseCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
