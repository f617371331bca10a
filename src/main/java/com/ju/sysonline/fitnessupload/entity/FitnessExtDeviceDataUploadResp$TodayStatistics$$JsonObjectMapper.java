/*
 * Maps the three daily totals of TodayStatistics to and from a flat JSON object. parse reads field
 * by field until the closing brace, and serialize writes all three numbers unconditionally.
 */
package com.ju.sysonline.fitnessupload.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessExtDeviceDataUploadResp$TodayStatistics$$JsonObjectMapper extends JsonMapper<FitnessExtDeviceDataUploadResp.TodayStatistics> {
  @Override
  public FitnessExtDeviceDataUploadResp.TodayStatistics parse(JsonParser jsonParser) throws IOException {
    FitnessExtDeviceDataUploadResp.TodayStatistics instance = new FitnessExtDeviceDataUploadResp.TodayStatistics();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When this mapper reads the todayStatistics field, a JSON null value lands here and gives a
    // null TodayStatistics.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any other field, and any object or array value it holds, is passed over here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessExtDeviceDataUploadResp.TodayStatistics instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      // A missing or non-numeric value such as "n/a" reads as 0.
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("energy".equals(fieldName)) {
      instance.energy = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(FitnessExtDeviceDataUploadResp.TodayStatistics object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Zero defaults are written too, so a fresh TodayStatistics serialises as distance 0.0,
    // duration 0 and energy 0.
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("energy", object.energy);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
