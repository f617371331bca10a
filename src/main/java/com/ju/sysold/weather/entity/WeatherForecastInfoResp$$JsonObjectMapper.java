/*
 * Maps WeatherForecastInfoResp to and from JSON with the LoganSquare streaming API. parse walks
 * one object's fields and passes each to parseField. parseField reads the nested "response" object
 * itself and hands every other key to the BasePdsResp mapper. serialize writes "response" and then
 * the inherited fields into one shared object.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeatherForecastInfoResp$$JsonObjectMapper extends JsonMapper<WeatherForecastInfoResp> {
  private static final JsonMapper<BasePdsResp> parentObjectMapper = LoganSquare.mapperFor(BasePdsResp.class);
  private static final JsonMapper<WeatherForecastInfoResp.ResponseBean> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeatherForecastInfoResp.ResponseBean.class);

  @Override
  public WeatherForecastInfoResp parse(JsonParser jsonParser) throws IOException {
    WeatherForecastInfoResp instance = new WeatherForecastInfoResp();
    // A parser that has not been advanced yet sits on no token, so it is moved to the first one; a
    // non-object value is skipped whole and yields null.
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
      // Skips any nested object or array that parseField left unread, so the next token is a field
      // name; after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherForecastInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WeatherForecastInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // Passing false makes the parent write its fields into the object opened here, not into a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
