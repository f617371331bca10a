/*
 * Maps DeviceVersionAbilityParam to and from JSON. The class adds no fields, so parseField and
 * serialize pass everything to the BaseParam mapper that LoganSquare supplies. parse still creates
 * the subclass instance, so callers get a DeviceVersionAbilityParam rather than a plain BaseParam.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DeviceVersionAbilityParam$$JsonObjectMapper extends JsonMapper<DeviceVersionAbilityParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DeviceVersionAbilityParam parse(JsonParser jsonParser) throws IOException {
    DeviceVersionAbilityParam instance = new DeviceVersionAbilityParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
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
  public void parseField(DeviceVersionAbilityParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The parent mapper decides every key, known or not.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(DeviceVersionAbilityParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Passing false lets the parent write its fields into the object opened here instead of
    // nesting an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
