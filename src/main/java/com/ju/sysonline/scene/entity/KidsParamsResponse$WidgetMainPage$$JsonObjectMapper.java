/*
 * Maps the WidgetMainPage holder, a JSON object with the text keys desc, horizontalBackground and
 * verticalBackground, to and from JSON through a parse loop that feeds parseField and a writer
 * that skips null fields.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$WidgetMainPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.WidgetMainPage> {
  @Override
  public KidsParamsResponse.WidgetMainPage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.WidgetMainPage instance = new KidsParamsResponse.WidgetMainPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Given [1,2], the skip moves to the closing bracket and null is returned, so the caller can
      // carry on reading after the array.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For {"desc":{"a":1}} parseField stores null for desc, and this skip then jumps over the
      // inner object so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.WidgetMainPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("horizontalBackground".equals(fieldName)) {
      instance.horizontalBackground = jsonParser.getValueAsString(null);
    } else if ("verticalBackground".equals(fieldName)) {
      instance.verticalBackground = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.WidgetMainPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Given only desc set to "x", the output with writeStartAndEnd true is {"desc":"x"}.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.horizontalBackground != null) {
      jsonGenerator.writeStringField("horizontalBackground", object.horizontalBackground);
    }
    if (object.verticalBackground != null) {
      jsonGenerator.writeStringField("verticalBackground", object.verticalBackground);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
