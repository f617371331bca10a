/*
 * Converts DataEduLcInfo to and from JSON objects that hold three integer keys: lcNum, maxValue
 * and minValue. It uses Jackson's streaming parser and generator. parse walks the object's
 * key/value pairs and hands each one to parseField, which sets the matching property and ignores
 * every other key; serialize writes the three numbers back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataEduLcInfo$$JsonObjectMapper extends JsonMapper<DataEduLcInfo> {
  @Override
  public DataEduLcInfo parse(JsonParser jsonParser) throws IOException {
    DataEduLcInfo instance = new DataEduLcInfo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a scalar, is skipped whole, and the
    // result is null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array found under an unrecognized key so the loop resumes at the
      // next key; after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEduLcInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lcNum".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, for example a JSON null
      // or a non-numeric string.
      instance.setLcNum(jsonParser.getValueAsInt());
    } else if ("maxValue".equals(fieldName)) {
      instance.setMaxValue(jsonParser.getValueAsInt());
    } else if ("minValue".equals(fieldName)) {
      instance.setMinValue(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataEduLcInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the three fields are written into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("lcNum", object.getLcNum());
    jsonGenerator.writeNumberField("maxValue", object.getMaxValue());
    jsonGenerator.writeNumberField("minValue", object.getMinValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
