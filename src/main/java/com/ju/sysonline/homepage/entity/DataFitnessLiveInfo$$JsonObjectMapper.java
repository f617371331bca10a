/*
 * Maps DataFitnessLiveInfo to and from JSON for LoganSquare. parse reads a single object and sends
 * each value to parseField, which sets it through the bean's setters. serialize writes all five
 * numbers every time and playParam only when it is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataFitnessLiveInfo$$JsonObjectMapper extends JsonMapper<DataFitnessLiveInfo> {
  @Override
  public DataFitnessLiveInfo parse(JsonParser jsonParser) throws IOException {
    DataFitnessLiveInfo instance = new DataFitnessLiveInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop reads one key per pass and stops at the closing brace of this object, so nested
    // containers under unknown keys are skipped rather than read as fields.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataFitnessLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The int fields use getValueAsInt, so JSON null or a value that cannot be converted stores 0,
    // the same as a missing key.
    if ("calorieConsume".equals(fieldName)) {
      instance.setCalorieConsume(jsonParser.getValueAsInt());
    } else if ("duration".equals(fieldName)) {
      instance.setDuration(jsonParser.getValueAsInt());
    } else if ("endTime".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsInt());
    } else if ("playParam".equals(fieldName)) {
      // playParam is kept as a plain string here, not parsed into a nested object.
      instance.setPlayParam(jsonParser.getValueAsString(null));
    } else if ("startTime".equals(fieldName)) {
      instance.setStartTime(jsonParser.getValueAsInt());
    } else if ("watchBaseNum".equals(fieldName)) {
      // Only watchBaseNum is read as a long, so values beyond the int range survive here but not
      // in the int fields.
      instance.setWatchBaseNum(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(DataFitnessLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written unconditionally, so an instance with nothing set serializes with
    // zeros for calorieConsume, duration, endTime, startTime and watchBaseNum.
    jsonGenerator.writeNumberField("calorieConsume", object.getCalorieConsume());
    jsonGenerator.writeNumberField("duration", object.getDuration());
    jsonGenerator.writeNumberField("endTime", object.getEndTime());
    // A null playParam leaves its key out, and parsing that output leaves the field null.
    if (object.getPlayParam() != null) {
      jsonGenerator.writeStringField("playParam", object.getPlayParam());
    }
    jsonGenerator.writeNumberField("startTime", object.getStartTime());
    jsonGenerator.writeNumberField("watchBaseNum", object.getWatchBaseNum());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
