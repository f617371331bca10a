/*
 * Converts a ShareText object to and from JSON using Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse checks that an object starts here and then
 * passes each key and value to parseField, which fills the single "text" property. serialize
 * writes that key back only when it holds a value.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$ShareText$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.ShareText> {
  @Override
  public KidsParamsResponse.PageParams.ShareText parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.ShareText instance = new KidsParamsResponse.PageParams.ShareText();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the type check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array yields null rather than an empty object. For an array,
    // skipChildren consumes everything through the closing bracket, so the caller's parser stays
    // in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and stores it. skipChildren then jumps over any
    // nested object or array, such as an unknown key holding {...}, so the next nextToken lands on
    // the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.ShareText instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a repeated "text" key keeps its last value.
    // getValueAsString(null) gives null for a JSON null, an object or an array.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.ShareText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the field, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
