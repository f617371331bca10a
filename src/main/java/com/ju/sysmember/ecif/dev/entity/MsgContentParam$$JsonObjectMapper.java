/*
 * Reads and writes MsgContentParam as JSON through Jackson's streaming parser and generator. parse
 * walks one object and hands each key to parseField, which fills devModeIdx and devModeValue and
 * passes any other key to the BaseParam mapper; serialize writes the own fields, then lets that
 * mapper add its fields to the same object.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MsgContentParam$$JsonObjectMapper extends JsonMapper<MsgContentParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MsgContentParam parse(JsonParser jsonParser) throws IOException {
    MsgContentParam instance = new MsgContentParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a bare string or array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array so the next nextToken lands on a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgContentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devModeIdx".equals(fieldName)) {
      instance.devModeIdx = jsonParser.getValueAsString(null);
    } else if ("devModeValue".equals(fieldName)) {
      instance.devModeValue = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MsgContentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devModeIdx != null) {
      jsonGenerator.writeStringField("devModeIdx", object.devModeIdx);
    }
    if (object.devModeValue != null) {
      jsonGenerator.writeStringField("devModeValue", object.devModeValue);
    }
    // Passing false keeps the BaseParam fields inside this object rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
