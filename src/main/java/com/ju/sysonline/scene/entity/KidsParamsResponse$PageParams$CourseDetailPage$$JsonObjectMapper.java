/*
 * Reads and writes KidsParamsResponse.PageParams.CourseDetailPage, which has a single string
 * field, contactTeacherText, as JSON through Jackson's streaming API. parse iterates one object
 * and lets parseField pick out that one key. serialize writes it only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CourseDetailPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CourseDetailPage> {
  @Override
  public KidsParamsResponse.PageParams.CourseDetailPage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CourseDetailPage instance = new KidsParamsResponse.PageParams.CourseDetailPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as null or an array, returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under other keys are skipped whole, so only top-level keys reach parseField.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CourseDetailPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other key is ignored. A numeric or boolean value is stored as its text, and an object
    // value gives null.
    if ("contactTeacherText".equals(fieldName)) {
      instance.contactTeacherText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CourseDetailPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null field and writeStartAndEnd true, the output is just {}.
    if (object.contactTeacherText != null) {
      jsonGenerator.writeStringField("contactTeacherText", object.contactTeacherText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
