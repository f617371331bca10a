/*
 * Converts WeatherWarningInfoResp to and from JSON. parse reads one object and routes the
 * "response" field to the nested Response mapper, while every other name goes to the BasePdsResp
 * mapper. serialize writes response first and then has the parent mapper add its fields to the
 * same object, so both mappers share one JsonGenerator and one object scope.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.Response;

import java.io.IOException;

public final class WeatherWarningInfoResp$$JsonObjectMapper extends JsonMapper<WeatherWarningInfoResp> {
  private static final JsonMapper<BasePdsResp> parentObjectMapper = LoganSquare.mapperFor(BasePdsResp.class);

  /**
   * Resolved once at class load and shared by every call.
   */
  private static final JsonMapper<Response> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Response.class);

  @Override
  public WeatherWarningInfoResp parse(JsonParser jsonParser) throws IOException {
    WeatherWarningInfoResp instance = new WeatherWarningInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips values parseField left unread, such as an unknown object field; after the nested
      // response parse the current token is END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherWarningInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WeatherWarningInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_RESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }

    // Passing false keeps the parent from opening or closing its own object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
