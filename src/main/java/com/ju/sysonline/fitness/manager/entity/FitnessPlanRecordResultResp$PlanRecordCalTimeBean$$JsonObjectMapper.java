/*
 * Converts one period entry (two int counts, a boolean flag and two strings) between JSON and the
 * bean, reading and writing its public fields directly. This mapper type is used for the elements
 * of all six week, month and year lists in the two period records.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanRecordResultResp$PlanRecordCalTimeBean$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> {

  @Override
  public FitnessPlanRecordResultResp.PlanRecordCalTimeBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp.PlanRecordCalTimeBean instance = new FitnessPlanRecordResultResp.PlanRecordCalTimeBean();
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
  public void parseField(FitnessPlanRecordResultResp.PlanRecordCalTimeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calorie".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "250" to 250 and yields 0 for a value it
      // cannot convert, such as JSON null or "abc".
      instance.calorie = jsonParser.getValueAsInt();
    } else if ("isMax".equals(fieldName)) {
      // getValueAsBoolean yields false for a value it cannot read as a boolean, including JSON
      // null.
      instance.isMax = jsonParser.getValueAsBoolean();
    } else if ("recordTime".equals(fieldName)) {
      instance.recordTime = jsonParser.getValueAsString(null);
    } else if ("recordTimeText".equals(fieldName)) {
      instance.recordTimeText = jsonParser.getValueAsString(null);
    } else if ("timelength".equals(fieldName)) {
      instance.timelength = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp.PlanRecordCalTimeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The two ints and the boolean are always written, so a bean parsed from {} is written back as
    // {"calorie":0,"isMax":false,"timelength":0}; only the strings are left out when null.
    jsonGenerator.writeNumberField("calorie", object.calorie);
    jsonGenerator.writeBooleanField("isMax", object.isMax);
    if (object.recordTime != null) {
      jsonGenerator.writeStringField("recordTime", object.recordTime);
    }
    if (object.recordTimeText != null) {
      jsonGenerator.writeStringField("recordTimeText", object.recordTimeText);
    }
    jsonGenerator.writeNumberField("timelength", object.timelength);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
