package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayControlAuthRsp$$JsonObjectMapper extends JsonMapper<PlayControlAuthRsp> {

  @Override
  public PlayControlAuthRsp parse(JsonParser jsonParser) throws IOException {
    PlayControlAuthRsp instance = new PlayControlAuthRsp();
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
  public void parseField(PlayControlAuthRsp instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("controlStatus".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, and an absent key
      // leaves the int at 0, so both look the same as a real 0.
      instance.controlStatus = jsonParser.getValueAsInt();
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("netId".equals(fieldName)) {
      instance.netId = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PlayControlAuthRsp object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive ints cannot be null, so these fields are written even when they hold 0.
    jsonGenerator.writeNumberField("controlStatus", object.controlStatus);
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    if (object.netId != null) {
      jsonGenerator.writeStringField("netId", object.netId);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
