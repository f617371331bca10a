/*
 * Maps OnlineDeviceNumByLicenseParam to and from JSON. The class declares no fields of its own, so
 * parseField and serialize do nothing but delegate to the BaseParam mapper. parse still checks
 * that the value is an object and then walks its fields.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class OnlineDeviceNumByLicenseParam$$JsonObjectMapper extends JsonMapper<OnlineDeviceNumByLicenseParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public OnlineDeviceNumByLicenseParam parse(JsonParser jsonParser) throws IOException {
    OnlineDeviceNumByLicenseParam instance = new OnlineDeviceNumByLicenseParam();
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
  public void parseField(OnlineDeviceNumByLicenseParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every name goes to BaseParam, so this type reads exactly what BaseParam reads.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(OnlineDeviceNumByLicenseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false keeps the parent mapper from writing its own braces, which this method has already
    // written when writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
