/*
 * Maps the weather request parameters to and from JSON. parse fills a new WeatherInfoParams from
 * one object. parseField matches its four own keys and passes all others to the BaseParam mapper.
 * serialize writes those four keys and then the parent's fields into the same object.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class WeatherInfoParams$$JsonObjectMapper extends JsonMapper<WeatherInfoParams> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public WeatherInfoParams parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor sets format to Format.JSON, so input without a "format" key
    // keeps "1".
    WeatherInfoParams instance = new WeatherInfoParams();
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
  public void parseField(WeatherInfoParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("areaId".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      // An explicit "format": null replaces that default with null, and serialize then leaves the
      // key out.
      instance.format = jsonParser.getValueAsString(null);
    } else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WeatherInfoParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.areaId != null) {
      jsonGenerator.writeStringField("areaId", object.areaId);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }
    // Passing false keeps the parent's fields in this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
