/*
 * Reads and writes the ResponseBean JSON object field by field. parse loops over the object's
 * fields and dispatches each name to parseField, and serialize writes the same eleven names back.
 * Integer fields are always written and string fields only when set, so a round trip turns an
 * absent integer into 0.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeatherInfoResp$ResponseBean$$JsonObjectMapper extends JsonMapper<WeatherInfoResp.ResponseBean> {
  @Override
  public WeatherInfoResp.ResponseBean parse(JsonParser jsonParser) throws IOException {
    WeatherInfoResp.ResponseBean instance = new WeatherInfoResp.ResponseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each field, read the name, step onto the value, store it, then skip any nested value
    // that was left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherInfoResp.ResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here are ignored, and field order in the input does not matter.
    if ("aqi".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "42" to 42 and falls back to 0 for null or
      // unparsable values.
      instance.aqi = jsonParser.getValueAsInt();
    } else if ("aqiPublishTime".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a nested value and gives the text of
      // a number, so 25 becomes "25".
      instance.aqiPublishTime = jsonParser.getValueAsString(null);
    } else if ("humidity".equals(fieldName)) {
      instance.humidity = jsonParser.getValueAsInt();
    } else if ("pm25".equals(fieldName)) {
      instance.pm25 = jsonParser.getValueAsInt();
    } else if ("publishTime".equals(fieldName)) {
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("temperature".equals(fieldName)) {
      instance.temperature = jsonParser.getValueAsInt();
    } else if ("weatherCode".equals(fieldName)) {
      instance.weatherCode = jsonParser.getValueAsString(null);
    } else if ("weatherName".equals(fieldName)) {
      instance.weatherName = jsonParser.getValueAsString(null);
    } else if ("windDirectionCode".equals(fieldName)) {
      instance.windDirectionCode = jsonParser.getValueAsString(null);
    } else if ("windDirectionName".equals(fieldName)) {
      instance.windDirectionName = jsonParser.getValueAsString(null);
    } else if ("windForce".equals(fieldName)) {
      instance.windForce = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(WeatherInfoResp.ResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A primitive has no absent state, so aqi is emitted even when the input never had it, for
    // example as 0.
    jsonGenerator.writeNumberField("aqi", object.aqi);

    // Null strings are omitted rather than written as JSON null.
    if (object.aqiPublishTime != null) {
      jsonGenerator.writeStringField("aqiPublishTime", object.aqiPublishTime);
    }

    jsonGenerator.writeNumberField("humidity", object.humidity);

    jsonGenerator.writeNumberField("pm25", object.pm25);

    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publishTime", object.publishTime);
    }

    jsonGenerator.writeNumberField("temperature", object.temperature);

    if (object.weatherCode != null) {
      jsonGenerator.writeStringField("weatherCode", object.weatherCode);
    }

    if (object.weatherName != null) {
      jsonGenerator.writeStringField("weatherName", object.weatherName);
    }

    if (object.windDirectionCode != null) {
      jsonGenerator.writeStringField("windDirectionCode", object.windDirectionCode);
    }

    if (object.windDirectionName != null) {
      jsonGenerator.writeStringField("windDirectionName", object.windDirectionName);
    }

    jsonGenerator.writeNumberField("windForce", object.windForce);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
