/*
 * Maps the inner Response object: an integer resultCode and a nested weatherWarningList object
 * parsed through the WeatherWarningListBean mapper. There is no parent mapper to delegate to, so
 * names other than these two are dropped.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.Response;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.WeatherWarningListBean;

import java.io.IOException;

public final class WeatherWarningInfoResp$Response$$JsonObjectMapper extends JsonMapper<Response> {
  private static final JsonMapper<WeatherWarningListBean> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeatherWarningListBean.class);

  @Override
  public Response parse(JsonParser jsonParser) throws IOException {
    Response instance = new Response();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any token other than START_OBJECT, such as a JSON null for "response", makes the outer field
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field holding an object or array is skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      // Becomes 0 when the value is null or not numeric.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("weatherWarningList".equals(fieldName)) {
      // Null when the value is not a JSON object.
      instance.weatherWarningList = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a missing code comes back as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);

    // Left out entirely when null, not written as JSON null.
    if (object.weatherWarningList != null) {
      jsonGenerator.writeFieldName("weatherWarningList");
      COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN__JSONOBJECTMAPPER.serialize(object.weatherWarningList, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
