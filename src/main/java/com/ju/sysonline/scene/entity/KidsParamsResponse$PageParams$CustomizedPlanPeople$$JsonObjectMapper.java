/*
 * Maps a CustomizedPlanPeople entity to and from a JSON object using Jackson's streaming parser
 * and generator. parse checks for an opening brace, then reads each field name, steps to its value
 * and passes both to parseField, which keeps only displayEnabled and ignores every other key;
 * serialize writes displayEnabled back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CustomizedPlanPeople$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CustomizedPlanPeople> {
  @Override
  public KidsParamsResponse.PageParams.CustomizedPlanPeople parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CustomizedPlanPeople instance = new KidsParamsResponse.PageParams.CustomizedPlanPeople();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything but an object, such as a bare string or an array, yields null; skipChildren first
      // moves past an array so the caller's parser stays aligned.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array value that parseField did not read, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CustomizedPlanPeople instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayEnabled".equals(fieldName)) {
      instance.displayEnabled = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CustomizedPlanPeople object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.displayEnabled != null) {
      jsonGenerator.writeStringField("displayEnabled", object.displayEnabled);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
