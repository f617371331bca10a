/*
 * Maps WeatherWarningListBean, whose one field "weatherWarningInfo" is a JSON array of warning
 * objects. parseField collects each element through the WeatherWarningInfoBean mapper into a new
 * ArrayList. serialize writes the list back as an array and skips null entries.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.WeatherWarningListBean;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.WeatherWarningListBean.WeatherWarningInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WeatherWarningInfoResp$WeatherWarningListBean$$JsonObjectMapper extends JsonMapper<WeatherWarningListBean> {
  private static final JsonMapper<WeatherWarningInfoBean> COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN_WEATHERWARNINGINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeatherWarningInfoBean.class);

  @Override
  public WeatherWarningListBean parse(JsonParser jsonParser) throws IOException {
    WeatherWarningListBean instance = new WeatherWarningListBean();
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
  public void parseField(WeatherWarningListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("weatherWarningInfo".equals(fieldName)) {
      // A null, object or scalar in place of the array sets the field to null; for an object, the
      // caller's skipChildren then passes over it.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.weatherWarningInfo = null;
        return;
      }
      // An empty array gives an empty list, not null.
      List<WeatherWarningInfoBean> list = new ArrayList<WeatherWarningInfoBean>();
      // Each nextToken steps onto the next element. After an element object is parsed the parser
      // rests on its END_OBJECT, so this moves to the following element or the closing bracket.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // A non-object element such as null returns null and is still added, so [{...}, null]
        // yields a list of two.
        WeatherWarningInfoBean item = COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN_WEATHERWARNINGINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        list.add(item);
      }
      instance.weatherWarningInfo = list;
    }
  }

  @Override
  public void serialize(WeatherWarningListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<WeatherWarningInfoBean> lslist = object.weatherWarningInfo;
    if (lslist != null) {
      jsonGenerator.writeFieldName("weatherWarningInfo");
      jsonGenerator.writeStartArray();

      for (WeatherWarningInfoBean lsitem : lslist) {
        // Null entries are dropped on output, so that two-entry list is written as a one-element
        // array.
        if (lsitem != null) {
          COM_JU_SYSOLD_WEATHER_ENTITY_WEATHERWARNINGINFORESP_WEATHERWARNINGLISTBEAN_WEATHERWARNINGINFOBEAN__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
