/*
 * Maps the time-length summary, three optional strings named by period, to and from JSON. parse
 * walks the keys through parseField, and serialize writes each string only when it is non-null.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanRecordResultResp$PeriodTimelengthRecordBean$TimelengthSummaryBean$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean> {

  @Override
  public FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean instance = new FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object returns null; for an array, skipChildren consumes it so the
    // caller's loop stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Ends at the object's closing brace; an empty object {} returns a bean with all three strings
    // null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("monthSummary".equals(fieldName)) {
      // A number such as 30 is stored as the text "30"; JSON null, an object or an array stores
      // null.
      instance.setMonthSummary(jsonParser.getValueAsString(null));
    } else if ("weekSummary".equals(fieldName)) {
      instance.setWeekSummary(jsonParser.getValueAsString(null));
    } else if ("yearSummary".equals(fieldName)) {
      // Keys other than the three summaries fall through with no effect, and the loop in parse
      // skips their values.
      instance.setYearSummary(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings produce no key at all, so an all-null bean is written as {} when braces are
    // requested.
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
