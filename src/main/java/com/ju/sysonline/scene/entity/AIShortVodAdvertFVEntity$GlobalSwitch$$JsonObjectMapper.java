/*
 * Maps GlobalSwitch, whose single string field "followOn" is read as text and written back only
 * when it is non-null. parse follows the same pattern as the other mappers: get onto START_OBJECT,
 * dispatch each field, and skip any value that was not read.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$GlobalSwitch$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity.GlobalSwitch> {
  @Override
  public AIShortVodAdvertFVEntity.GlobalSwitch parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity.GlobalSwitch instance = new AIShortVodAdvertFVEntity.GlobalSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null, so the parent's globalSwitch stays null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If followOn holds an object or array, getValueAsString returns null, and this skip
      // consumes the nested tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity.GlobalSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("followOn".equals(fieldName)) {
      // A JSON number or boolean here is kept as its text, such as "1" or "true".
      instance.followOn = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity.GlobalSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null followOn is left out, which parses back to null.
    if (object.followOn != null) {
      jsonGenerator.writeStringField("followOn", object.followOn);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
