/*
 * Converts the calorie summary, three optional strings keyed "monthSummary", "weekSummary" and
 * "yearSummary", between JSON and the bean. parse loops over the keys and calls parseField for
 * each, and serialize writes only the non-null strings.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanRecordResultResp$PeriodCalorieRecordBean$CalorieSummaryBean$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean> {

  @Override
  public FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean instance = new FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array in place of the summary returns null; skipChildren steps over an array
    // so the enclosing parse continues at the next key.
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
  public void parseField(FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("monthSummary".equals(fieldName)) {
      // getValueAsString(null) turns a scalar into its text, so 12 becomes "12". It gives null for
      // JSON null or for an object or array, whose contents the parse loop then skips.
      instance.setMonthSummary(jsonParser.getValueAsString(null));
    } else if ("weekSummary".equals(fieldName)) {
      instance.setWeekSummary(jsonParser.getValueAsString(null));
    } else if ("yearSummary".equals(fieldName)) {
      // Any other key is ignored and its value skipped by the loop in parse, so unknown keys are
      // dropped on a round trip.
      instance.setYearSummary(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted instead of written as JSON null; reading that output back still
    // leaves the field null.
    if (object.getMonthSummary() != null) {
      jsonGenerator.writeStringField("monthSummary", object.getMonthSummary());
    }
    if (object.getWeekSummary() != null) {
      jsonGenerator.writeStringField("weekSummary", object.getWeekSummary());
    }
    if (object.getYearSummary() != null) {
      jsonGenerator.writeStringField("yearSummary", object.getYearSummary());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
