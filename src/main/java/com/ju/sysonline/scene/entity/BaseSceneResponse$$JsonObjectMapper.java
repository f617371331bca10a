/*
 * Reads and writes the single resultCode field of BaseSceneResponse. It can be used on its own,
 * and the AccountRestrictPromptEntity mapper also calls it. That mapper calls parseField for names
 * it does not handle, and calls serialize with writeStartAndEnd false to add resultCode to its own
 * object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class BaseSceneResponse$$JsonObjectMapper extends JsonMapper<BaseSceneResponse> {
  @Override
  public BaseSceneResponse parse(JsonParser jsonParser) throws IOException {
    BaseSceneResponse instance = new BaseSceneResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(BaseSceneResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, such as JSON null or "abc", so a
      // missing or malformed code reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BaseSceneResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written every time, even when 0, because a primitive int has no null to mark it as absent.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
