/*
 * Maps DeviceBaseInfoParam to and from JSON by handing all field work to the mapper of its parent
 * class, BaseGetParam. This mapper only opens and closes the object and runs the field loop. Which
 * keys are read and written is decided entirely by the parent mapper.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class DeviceBaseInfoParam$$JsonObjectMapper extends JsonMapper<DeviceBaseInfoParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public DeviceBaseInfoParam parse(JsonParser jsonParser) throws IOException {
    DeviceBaseInfoParam instance = new DeviceBaseInfoParam();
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
  public void parseField(DeviceBaseInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field, known or not, goes to the parent's parseField. The loop's skipChildren then
    // drops any nested value the parent left unread.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(DeviceBaseInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent from writing its own braces, so its fields land inside the
    // single object opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
