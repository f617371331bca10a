/*
 * Maps the time-length record to and from JSON: one summary object plus week, month and year
 * arrays, whose entries are all parsed and written by a single element mapper. parse requires an
 * object, then feeds each key and its value to parseField until the closing brace. serialize emits
 * the month list, the summary, the week list and the year list in that order, each only when
 * non-null. parseField has no fallback branch, so keys besides these four are dropped on reading.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FitnessPlanRecordResultResp$PeriodTimelengthRecordBean$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp.PeriodTimelengthRecordBean> {
  /**
   * Looked up once per class load. The entry mapper is the same type the calorie record uses, so a
   * change to the entry layout affects both records.
   */
  private static final JsonMapper<FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean> TIMELENGTH_SUMMARY_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.TimelengthSummaryBean.class);
  private static final JsonMapper<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> PLAN_RECORD_CAL_TIME_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PlanRecordCalTimeBean.class);

  @Override
  public FitnessPlanRecordResultResp.PeriodTimelengthRecordBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp.PeriodTimelengthRecordBean instance = new FitnessPlanRecordResultResp.PeriodTimelengthRecordBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an empty bean, for anything but an object. For "periodTimelengthRecord": [
    // ... ], skipChildren consumes the whole array so the outer loop resumes at the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an ignored object or array
      // value; skipping it here keeps its inner keys from being taken as keys of this record.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timelengthMonthDatas".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null instead of leaving an
      // earlier list in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        // Loops until the closing bracket; an empty array [] yields an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setTimelengthMonthDatas(collection);
      } else {
        instance.setTimelengthMonthDatas(null);
      }
    } else if ("timelengthSummary".equals(fieldName)) {
      // Stores null if the value is not an object.
      instance.setTimelengthSummary(TIMELENGTH_SUMMARY_BEAN_MAPPER.parse(jsonParser));
    } else if ("timelengthWeekDatas".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setTimelengthWeekDatas(collection);
      } else {
        instance.setTimelengthWeekDatas(null);
      }
    } else if ("timelengthYearDatas".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setTimelengthYearDatas(collection);
      } else {
        instance.setTimelengthYearDatas(null);
      }
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_timelengthMonthDatas = object.getTimelengthMonthDatas();
    if (collection_timelengthMonthDatas != null) {
      jsonGenerator.writeFieldName("timelengthMonthDatas");
      jsonGenerator.writeStartArray();
      // Null elements are left out of the array, so the written array can be shorter than the
      // list.
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_timelengthMonthDatasElement : collection_timelengthMonthDatas) {
        if (object_timelengthMonthDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_timelengthMonthDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTimelengthSummary() != null) {
      jsonGenerator.writeFieldName("timelengthSummary");
      // The summary mapper is called with true so it writes its own braces around the three
      // strings.
      TIMELENGTH_SUMMARY_BEAN_MAPPER.serialize(object.getTimelengthSummary(), jsonGenerator, true);
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_timelengthWeekDatas = object.getTimelengthWeekDatas();
    if (collection_timelengthWeekDatas != null) {
      jsonGenerator.writeFieldName("timelengthWeekDatas");
      jsonGenerator.writeStartArray();
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_timelengthWeekDatasElement : collection_timelengthWeekDatas) {
        if (object_timelengthWeekDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_timelengthWeekDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_timelengthYearDatas = object.getTimelengthYearDatas();
    if (collection_timelengthYearDatas != null) {
      jsonGenerator.writeFieldName("timelengthYearDatas");
      jsonGenerator.writeStartArray();
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_timelengthYearDatasElement : collection_timelengthYearDatas) {
        if (object_timelengthYearDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_timelengthYearDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // When the caller passed false it owns the braces, and this method only contributes the keys.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
