/*
 * Converts the other-config bean, which holds a single string field multiUnlockButton, between a
 * JSON object and a Java instance.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$OtherConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.OtherConfig> {
  @Override
  public KidsParamsResponse.PageParams.OtherConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.OtherConfig instance = new KidsParamsResponse.PageParams.OtherConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array is skipped to its end, a scalar or JSON null is left as is, and either way the
    // caller receives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under an ignored name so the loop resumes at the next name of this
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.OtherConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other name is ignored, and for {"multiUnlockButton":5} the field becomes the text "5".
    if ("multiUnlockButton".equals(fieldName)) {
      instance.multiUnlockButton = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.OtherConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes nothing, so an empty bean serializes to {} when braces are requested.
    if (object.multiUnlockButton != null) {
      jsonGenerator.writeStringField("multiUnlockButton", object.multiUnlockButton);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
