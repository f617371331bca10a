/*
 * Reads and writes the "response" body: publishTime, resultCode and a list of forecast items. Each
 * list item goes through the WeatherForecastInfo mapper in both directions. Keys other than these
 * three are ignored on reading, and no parent mapper is consulted.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WeatherForecastInfoResp$ResponseBean$$JsonObjectMapper extends JsonMapper<WeatherForecastInfoResp.ResponseBean> {
  private static final JsonMapper<WeatherForecastInfoResp.WeatherForecastInfo> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_WEATHERFORECASTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeatherForecastInfoResp.WeatherForecastInfo.class);

  @Override
  public WeatherForecastInfoResp.ResponseBean parse(JsonParser jsonParser) throws IOException {
    WeatherForecastInfoResp.ResponseBean instance = new WeatherForecastInfoResp.ResponseBean();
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
  public void parseField(WeatherForecastInfoResp.ResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("publishTime".equals(fieldName)) {
      // A JSON null, object or array gives null here, while a number is kept as its text.
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves resultCode at 0, and a value that cannot be read as an int, such as
      // null or a non-numeric string, also gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("weatherForecastList".equals(fieldName)) {
      // Any non-array value, including null, sets the list to null, while an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WeatherForecastInfoResp.WeatherForecastInfo> list = new ArrayList<WeatherForecastInfoResp.WeatherForecastInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so [{...}, 5]
          // yields a list of two whose second entry is null.
          WeatherForecastInfoResp.WeatherForecastInfo item = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_WEATHERFORECASTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.weatherForecastList = list;
      } else {
        instance.weatherForecastList = null;
      }
    }
  }

  @Override
  public void serialize(WeatherForecastInfoResp.ResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publishTime", object.publishTime);
    }
    // resultCode is written every time, as 0 when it was never set, while publishTime and the list
    // are left out when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<WeatherForecastInfoResp.WeatherForecastInfo> lslocalweatherForecastList = object.weatherForecastList;
    if (lslocalweatherForecastList != null) {
      jsonGenerator.writeFieldName("weatherForecastList");
      jsonGenerator.writeStartArray();
      for (WeatherForecastInfoResp.WeatherForecastInfo lslocalWeatherForecastInfo : lslocalweatherForecastList) {
        // Null entries are dropped, so the two-element list from the example above is written back
        // as a one-element array.
        if (lslocalWeatherForecastInfo != null) {
          COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERFORECASTINFORESP_WEATHERFORECASTINFO__JSONOBJECTMAPPER.serialize(lslocalWeatherForecastInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
