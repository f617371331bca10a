/*
 * Reads and writes HomeTrainRecordResultBean.CourseRecordBean as a flat JSON object of three
 * integers: consumableKcal, courseCount and courseMinute.
 */
package com.ju.middleware.ui.adapt.fitness;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeTrainRecordResultBean$CourseRecordBean$$JsonObjectMapper extends JsonMapper<HomeTrainRecordResultBean.CourseRecordBean> {
  @Override
  public HomeTrainRecordResultBean.CourseRecordBean parse(JsonParser jsonParser) throws IOException {
    HomeTrainRecordResultBean.CourseRecordBean instance = new HomeTrainRecordResultBean.CourseRecordBean();
    // Moves a fresh parser onto its first token, so a standalone call works as well as a nested
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null when the value is not an object, for example JSON null, which leaves the
    // parent's field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Skips the value of an unrecognized key if it holds an object or array; other keys that
      // parseField ignores are dropped silently.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTrainRecordResultBean.CourseRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("consumableKcal".equals(fieldName)) {
      // getValueAsInt also converts numeric strings, so "120" becomes 120, and it yields 0 for
      // text that is not a number.
      instance.setConsumableKcal(jsonParser.getValueAsInt());
    } else if ("courseCount".equals(fieldName)) {
      instance.setCourseCount(jsonParser.getValueAsInt());
    } else if ("courseMinute".equals(fieldName)) {
      instance.setCourseMinute(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(HomeTrainRecordResultBean.CourseRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three counts are written unconditionally, so an unset field appears as 0.
    jsonGenerator.writeNumberField("consumableKcal", object.getConsumableKcal());
    jsonGenerator.writeNumberField("courseCount", object.getCourseCount());
    jsonGenerator.writeNumberField("courseMinute", object.getCourseMinute());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
