/*
 * Maps a Phrase, a single string, to and from JSON with the Jackson streaming API. parse needs an
 * object and reads only the "phrase" key, skipping every other key. serialize writes that key only
 * when it is not null, so a Phrase with a null phrase is written as {}.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduWebcastSceneEntity$PageParamsFVEntity$Phrase$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.Phrase> {
  

  @Override public EduWebcastSceneEntity.PageParamsFVEntity.Phrase parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.PageParamsFVEntity.Phrase instance = new EduWebcastSceneEntity.PageParamsFVEntity.Phrase();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element gives null, which the array loop in the PageParamsFVEntity mapper
      // keeps as a null entry.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys whose value is an object or array, since parseField reads nothing
      // for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity.PageParamsFVEntity.Phrase instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phrase".equals(fieldName)) {
      // Numbers and booleans are kept as their text, while JSON null gives null.
      instance.phrase = jsonParser.getValueAsString(null);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity.PageParamsFVEntity.Phrase object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phrase != null) {
      jsonGenerator.writeStringField("phrase", object.phrase);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
