/*
 * Reads and writes PlayAuthFailurePrompt, a flat object of three string fields: auth, phone and
 * prompt. parse walks the object's fields, and parseField copies each known key. serialize writes
 * only the fields that are not null, so a missing key and an explicit null both read back as null
 * and are omitted on output.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigureResp$PlayAuthFailurePrompt$$JsonObjectMapper extends JsonMapper<PlayAuthConfigureResp.PlayAuthFailurePrompt> {
  @Override
  public PlayAuthConfigureResp.PlayAuthFailurePrompt parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigureResp.PlayAuthFailurePrompt instance = new PlayAuthConfigureResp.PlayAuthFailurePrompt();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null element in a list, returns null after the value is
    // skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values under unknown keys, including nested objects or arrays, are skipped here so parsing
      // continues with the next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigureResp.PlayAuthFailurePrompt instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into their text, so "auth": true gives
      // "true"; it gives null for JSON null, objects and arrays.
      instance.auth = jsonParser.getValueAsString(null);
    }
    else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
    else if ("prompt".equals(fieldName)) {
      instance.prompt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayAuthConfigureResp.PlayAuthFailurePrompt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.auth != null) {
      jsonGenerator.writeStringField("auth", object.auth);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.prompt != null) {
      jsonGenerator.writeStringField("prompt", object.prompt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
