/*
 * Converts EmotionalHintRequestParam to and from JSON, handling its own three fields and passing
 * every other field name and the inherited fields to the mapper for BaseGetParam. parse walks one
 * JSON object and hands each field to parseField. serialize writes this class's fields and then
 * has the parent mapper write into the same open object.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class EmotionalHintRequestParam$$JsonObjectMapper extends JsonMapper<EmotionalHintRequestParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public EmotionalHintRequestParam parse(JsonParser jsonParser) throws IOException {
    EmotionalHintRequestParam instance = new EmotionalHintRequestParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass sits on a field name; the value is then made current for parseField, and
    // skipChildren steps over any object or array that was left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmotionalHintRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("isSupportTypeCode".equals(fieldName)) {
      instance.isSupportTypeCode = jsonParser.getValueAsString(null);
    } else if ("vodModelId".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or a value it cannot convert.
      instance.vodModelId = jsonParser.getValueAsInt();
    } else {
      // Unmatched names go to the BaseGetParam mapper, which fills inherited fields on the same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EmotionalHintRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("deviceType", object.deviceType);
    }
    if (object.isSupportTypeCode != null) {
      jsonGenerator.writeStringField("isSupportTypeCode", object.isSupportTypeCode);
    }
    // vodModelId is a primitive and is always written, so an unset id appears as 0.
    jsonGenerator.writeNumberField("vodModelId", object.vodModelId);
    // false makes the parent mapper add its fields without opening or closing another object, so
    // they land in the braces opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
