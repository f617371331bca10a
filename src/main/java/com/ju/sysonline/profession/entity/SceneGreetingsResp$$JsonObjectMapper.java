/*
 * Reads and writes SceneGreetingsResp as JSON through the Jackson streaming API for LoganSquare.
 * parse steps through one object and sends each field to parseField, which fills greetings and
 * resultCode and ignores other keys. serialize leaves out a null greeting but always writes
 * resultCode.
 */
package com.ju.sysonline.profession.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SceneGreetingsResp$$JsonObjectMapper extends JsonMapper<SceneGreetingsResp> {
  @Override
  public SceneGreetingsResp parse(JsonParser jsonParser) throws IOException {
    SceneGreetingsResp instance = new SceneGreetingsResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, so callers must handle a null
    // response for an array or scalar body.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread nested value, so an unexpected object or array under some key does not
      // break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SceneGreetingsResp instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("greetings".equals(fieldName)) {
      // A JSON null or a nested object leaves greetings null, and a number such as 7 becomes "7".
      instance.greetings = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or unreadable resultCode stays 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SceneGreetingsResp object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.greetings != null) {
      jsonGenerator.writeStringField("greetings", object.greetings);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
