/*
 * Maps DeviceH5AbilityParam to and from JSON. It handles only its own featureCode key and passes
 * every other key, in both directions, to the mapper LoganSquare holds for BaseGetParam. parse
 * follows the usual object-walking loop. serialize writes featureCode first and then lets the
 * parent mapper add its fields inside the same object.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class DeviceH5AbilityParam$$JsonObjectMapper extends JsonMapper<DeviceH5AbilityParam> {
  /**
   * Looked up once when the class loads and reused for inherited fields on every call.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public DeviceH5AbilityParam parse(JsonParser jsonParser) throws IOException {
    DeviceH5AbilityParam instance = new DeviceH5AbilityParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input is skipped whole and gives null.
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
  public void parseField(DeviceH5AbilityParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("featureCode".equals(fieldName)) {
      instance.featureCode = jsonParser.getValueAsString(null);
    } else {
      // Any key other than featureCode, including unknown ones, goes to the parent mapper, which
      // decides whether it sets an inherited field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeviceH5AbilityParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.featureCode != null) {
      jsonGenerator.writeStringField("featureCode", object.featureCode);
    }

    // Passing false keeps the parent from opening a second object, so its fields land beside
    // featureCode in the object this method started.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
