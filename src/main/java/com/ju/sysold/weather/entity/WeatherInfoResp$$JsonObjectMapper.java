/*
 * Converts WeatherInfoResp to and from JSON using Jackson's streaming parser and generator. parse
 * walks one JSON object and hands each field to parseField. parseField fills "response" through
 * the ResponseBean mapper and passes every other name to the BasePdsResp mapper for the inherited
 * fields. serialize writes "response" first, then lets the parent mapper append its fields into
 * the same object.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysold.weather.entity.WeatherInfoResp.ResponseBean;

import java.io.IOException;

public final class WeatherInfoResp$$JsonObjectMapper extends JsonMapper<WeatherInfoResp> {
  /**
   * Resolved once when the class loads and shared by every call; it handles the fields
   * WeatherInfoResp inherits.
   */
  private static final JsonMapper<BasePdsResp> parentObjectMapper = LoganSquare.mapperFor(BasePdsResp.class);

  private static final JsonMapper<ResponseBean> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseBean.class);

  @Override
  public WeatherInfoResp parse(JsonParser jsonParser) throws IOException {
    WeatherInfoResp instance = new WeatherInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unrecognised object or array values are skipped here so the loop resumes at the next field
      // name; after a nested parse the token is END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WeatherInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERINFORESP_RESPONSEBEAN__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }

    // Passing false makes the parent's fields go into this object instead of a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
