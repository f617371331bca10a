/*
 * Reads and writes the JSON object form of a DevelopStudyPlan entity with Jackson's streaming API.
 * parse loops over the object's fields and delegates each one to parseField, which fills
 * buttonBottomText and ignores unknown keys, while serialize emits the same single field.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$DevelopStudyPlan$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.DevelopStudyPlan> {
  @Override
  public KidsParamsResponse.PageParams.DevelopStudyPlan parse(JsonParser jsonParser) throws IOException {
    // The entity is created before the start token is checked, so for input that is not an object
    // it is simply dropped and null is returned.
    KidsParamsResponse.PageParams.DevelopStudyPlan instance = new KidsParamsResponse.PageParams.DevelopStudyPlan();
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
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.DevelopStudyPlan instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttonBottomText".equals(fieldName)) {
      // A JSON null gives null here, and a number or boolean is stored as its text, so true
      // becomes "true".
      instance.buttonBottomText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.DevelopStudyPlan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonBottomText != null) {
      jsonGenerator.writeStringField("buttonBottomText", object.buttonBottomText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
