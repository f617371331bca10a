/*
 * Converts one day-and-night forecast entry between JSON and WeatherForecastInfo, whose fourteen
 * fields are all strings. parse loops over the object's keys and passes each to parseField, which
 * matches it against the fourteen names. serialize writes the same keys back, skipping nulls, in a
 * fixed order with all day fields before the night ones. Nothing is inherited, so unmatched keys
 * are dropped.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeatherForecastInfoResp$WeatherForecastInfo$$JsonObjectMapper extends JsonMapper<WeatherForecastInfoResp.WeatherForecastInfo> {

  @Override
  public WeatherForecastInfoResp.WeatherForecastInfo parse(JsonParser jsonParser) throws IOException {
    WeatherForecastInfoResp.WeatherForecastInfo instance = new WeatherForecastInfoResp.WeatherForecastInfo();
    // Moves a fresh parser onto its first token; when the current value is not an object, such as
    // a null element inside the forecast array, it is skipped and null is returned.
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
      // Consumes any object or array value that parseField ignored, so the loop's next token is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherForecastInfoResp.WeatherForecastInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field is read the same way: a string stays as is, and a number or boolean becomes its
    // text, so "dayTemperature": 27 is stored as "27". A null, object or array gives null.
    if ("dayTemperature".equals(fieldName)) {
      instance.dayTemperature = jsonParser.getValueAsString(null);
    } else if ("dayWeatherCode".equals(fieldName)) {
      instance.dayWeatherCode = jsonParser.getValueAsString(null);
    } else if ("dayWeatherName".equals(fieldName)) {
      instance.dayWeatherName = jsonParser.getValueAsString(null);
    } else if ("dayWindDirectionCode".equals(fieldName)) {
      instance.dayWindDirectionCode = jsonParser.getValueAsString(null);
    } else if ("dayWindDirectionName".equals(fieldName)) {
      instance.dayWindDirectionName = jsonParser.getValueAsString(null);
    } else if ("dayWindForce".equals(fieldName)) {
      instance.dayWindForce = jsonParser.getValueAsString(null);
    } else if ("dayWindForceName".equals(fieldName)) {
      instance.dayWindForceName = jsonParser.getValueAsString(null);
    } else if ("nightTemperature".equals(fieldName)) {
      instance.nightTemperature = jsonParser.getValueAsString(null);
    } else if ("nightWeatherCode".equals(fieldName)) {
      instance.nightWeatherCode = jsonParser.getValueAsString(null);
    } else if ("nightWeatherName".equals(fieldName)) {
      instance.nightWeatherName = jsonParser.getValueAsString(null);
    } else if ("nightWindDirectionCode".equals(fieldName)) {
      instance.nightWindDirectionCode = jsonParser.getValueAsString(null);
    } else if ("nightWindDirectionName".equals(fieldName)) {
      instance.nightWindDirectionName = jsonParser.getValueAsString(null);
    } else if ("nightWindForce".equals(fieldName)) {
      instance.nightWindForce = jsonParser.getValueAsString(null);
    } else if ("nightWindForceName".equals(fieldName)) {
      // An unknown key falls through every branch and leaves the instance unchanged.
      instance.nightWindForceName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WeatherForecastInfoResp.WeatherForecastInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field that is null, whether missing from the input or set to JSON null, is left out of the
    // output, so a round trip drops it rather than writing null.
    if (object.dayTemperature != null) {
      jsonGenerator.writeStringField("dayTemperature", object.dayTemperature);
    }
    if (object.dayWeatherCode != null) {
      jsonGenerator.writeStringField("dayWeatherCode", object.dayWeatherCode);
    }
    if (object.dayWeatherName != null) {
      jsonGenerator.writeStringField("dayWeatherName", object.dayWeatherName);
    }
    if (object.dayWindDirectionCode != null) {
      jsonGenerator.writeStringField("dayWindDirectionCode", object.dayWindDirectionCode);
    }
    if (object.dayWindDirectionName != null) {
      jsonGenerator.writeStringField("dayWindDirectionName", object.dayWindDirectionName);
    }
    if (object.dayWindForce != null) {
      jsonGenerator.writeStringField("dayWindForce", object.dayWindForce);
    }
    if (object.dayWindForceName != null) {
      jsonGenerator.writeStringField("dayWindForceName", object.dayWindForceName);
    }
    if (object.nightTemperature != null) {
      jsonGenerator.writeStringField("nightTemperature", object.nightTemperature);
    }
    if (object.nightWeatherCode != null) {
      jsonGenerator.writeStringField("nightWeatherCode", object.nightWeatherCode);
    }
    if (object.nightWeatherName != null) {
      jsonGenerator.writeStringField("nightWeatherName", object.nightWeatherName);
    }
    if (object.nightWindDirectionCode != null) {
      jsonGenerator.writeStringField("nightWindDirectionCode", object.nightWindDirectionCode);
    }
    if (object.nightWindDirectionName != null) {
      jsonGenerator.writeStringField("nightWindDirectionName", object.nightWindDirectionName);
    }
    if (object.nightWindForce != null) {
      jsonGenerator.writeStringField("nightWindForce", object.nightWindForce);
    }
    if (object.nightWindForceName != null) {
      jsonGenerator.writeStringField("nightWindForceName", object.nightWindForceName);
    }
    // When writeStartAndEnd is false, the caller owns the enclosing object and these fields are
    // appended to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
