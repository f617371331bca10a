package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class PlayControlAuthParam$$JsonObjectMapper extends JsonMapper<PlayControlAuthParam> {

  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public PlayControlAuthParam parse(JsonParser jsonParser) throws IOException {
    PlayControlAuthParam instance = new PlayControlAuthParam();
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
      // After each value, skipChildren jumps past any nested object or array that parseField did
      // not consume, so the next nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayControlAuthParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("deviceCode".equals(fieldName)) {
      instance.deviceCode = jsonParser.getValueAsString(null);
    } else if ("encryptedMac".equals(fieldName)) {
      instance.encryptedMac = jsonParser.getValueAsString(null);
    } else if ("mac".equals(fieldName)) {
      instance.mac = jsonParser.getValueAsString(null);
    } else if ("needNetId".equals(fieldName)) {
      instance.needNetId = jsonParser.getValueAsString(null);
    } else if ("randStr".equals(fieldName)) {
      instance.randStr = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // A JSON null, object or array here leaves version null, replacing the value the entity
      // presets at construction.
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlayControlAuthParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceCode != null) {
      jsonGenerator.writeStringField("deviceCode", object.deviceCode);
    }
    if (object.encryptedMac != null) {
      jsonGenerator.writeStringField("encryptedMac", object.encryptedMac);
    }
    if (object.mac != null) {
      jsonGenerator.writeStringField("mac", object.mac);
    }
    if (object.needNetId != null) {
      jsonGenerator.writeStringField("needNetId", object.needNetId);
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    // version is written like the other strings, so an instance that kept its preset value still
    // sends it.
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
