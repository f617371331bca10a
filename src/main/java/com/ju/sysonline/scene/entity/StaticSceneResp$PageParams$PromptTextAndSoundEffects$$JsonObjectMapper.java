/*
 * Reads and writes the JSON form of PromptTextAndSoundEffects, whose only field,
 * textAndSoundEffects, is held as text. parse checks for an opening brace and then hands each
 * member's name and value to parseField. serialize emits the field only when it is set, optionally
 * wrapping it in braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PromptTextAndSoundEffects;

import java.io.IOException;

public final class StaticSceneResp$PageParams$PromptTextAndSoundEffects$$JsonObjectMapper extends JsonMapper<PromptTextAndSoundEffects> {

  @Override
  public PromptTextAndSoundEffects parse(JsonParser jsonParser) throws IOException {
    PromptTextAndSoundEffects instance = new PromptTextAndSoundEffects();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null rather than an
    // empty instance. For an array, skipChildren first steps over its contents.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromptTextAndSoundEffects instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("textAndSoundEffects".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into their text, so 5 becomes "5". It
      // gives null for JSON null or for a nested object or array.
      instance.textAndSoundEffects = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromptTextAndSoundEffects object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.textAndSoundEffects != null) {
      jsonGenerator.writeStringField("textAndSoundEffects", object.textAndSoundEffects);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
