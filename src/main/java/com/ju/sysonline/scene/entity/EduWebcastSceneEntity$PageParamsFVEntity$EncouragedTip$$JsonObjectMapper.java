/*
 * Reads and writes one EncouragedTip, an int code and a string, with the Jackson streaming API.
 * parse needs an object and passes each key to parseField, which ignores keys it does not know.
 * serialize always writes code and writes encouragedTip only when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduWebcastSceneEntity$PageParamsFVEntity$EncouragedTip$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip> {
  

  @Override public EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip instance = new EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value gives null, which the array loop in the PageParamsFVEntity mapper keeps
      // as a null element.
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

  @Override public void parseField(EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A value that cannot be converted, including null, gives 0, the same result as a missing
      // key.
      instance.code = (int) jsonParser.getValueAsInt();
    } else if ("encouragedTip".equals(fieldName)) {
      instance.encouragedTip = jsonParser.getValueAsString(null);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when never set, so {"encouragedTip":"x"} round-trips as
    // {"code":0,"encouragedTip":"x"}.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.encouragedTip != null) {
      jsonGenerator.writeStringField("encouragedTip", object.encouragedTip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
