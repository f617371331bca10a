/*
 * Converts the calorie record between JSON and objects: a summary object and three arrays named
 * for week, month and year. All array elements are the same record type, parsed and written by one
 * shared element mapper. parse reads keys until the object closes and hands each one to
 * parseField. serialize writes the four keys in the fixed order month list, summary, week list,
 * year list, leaving out any that are null. parseField has no fallback branch, so other keys are
 * not stored, and the skipChildren call in parse moves past their values.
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

public final class FitnessPlanRecordResultResp$PeriodCalorieRecordBean$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp.PeriodCalorieRecordBean> {
  private static final JsonMapper<FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean> CALORIE_SUMMARY_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PeriodCalorieRecordBean.CalorieSummaryBean.class);
  private static final JsonMapper<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> PLAN_RECORD_CAL_TIME_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PlanRecordCalTimeBean.class);

  @Override
  public FitnessPlanRecordResultResp.PeriodCalorieRecordBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp.PeriodCalorieRecordBean instance = new FitnessPlanRecordResultResp.PeriodCalorieRecordBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value here returns null rather than an empty bean, so
    // "periodCalorieRecord": null gives the caller null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // getCurrentName is read while the parser sits on the key; the following nextToken moves
      // onto the value, which parseField expects as the current token.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanRecordResultResp.PeriodCalorieRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calorieMonthDatas".equals(fieldName)) {
      // Only a JSON array builds a list; null, a number or an object for this key stores null, so
      // an explicit null and an absent key both leave the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        // Each nextToken steps onto the next element, and an element that is not an object is
        // added as null, so [ {...}, 3 ] gives a list of size two whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCalorieMonthDatas(collection);
      } else {
        instance.setCalorieMonthDatas(null);
      }
    } else if ("calorieSummary".equals(fieldName)) {
      // The summary mapper returns null for a non-object value, and that null is stored as is.
      instance.setCalorieSummary(CALORIE_SUMMARY_BEAN_MAPPER.parse(jsonParser));
    } else if ("calorieWeekDatas".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCalorieWeekDatas(collection);
      } else {
        instance.setCalorieWeekDatas(null);
      }
    } else if ("calorieYearDatas".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection = new ArrayList<FitnessPlanRecordResultResp.PlanRecordCalTimeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAN_RECORD_CAL_TIME_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCalorieYearDatas(collection);
      } else {
        instance.setCalorieYearDatas(null);
      }
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp.PeriodCalorieRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_calorieMonthDatas = object.getCalorieMonthDatas();
    if (collection_calorieMonthDatas != null) {
      jsonGenerator.writeFieldName("calorieMonthDatas");
      jsonGenerator.writeStartArray();
      // Null entries are skipped rather than written as JSON null, so the list [a, null, b] is
      // written as a two-element array and reads back with size two.
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_calorieMonthDatasElement : collection_calorieMonthDatas) {
        if (object_calorieMonthDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_calorieMonthDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing true makes the summary mapper emit its own braces, so the summary becomes a nested
    // object under the key.
    if (object.getCalorieSummary() != null) {
      jsonGenerator.writeFieldName("calorieSummary");
      CALORIE_SUMMARY_BEAN_MAPPER.serialize(object.getCalorieSummary(), jsonGenerator, true);
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_calorieWeekDatas = object.getCalorieWeekDatas();
    if (collection_calorieWeekDatas != null) {
      jsonGenerator.writeFieldName("calorieWeekDatas");
      jsonGenerator.writeStartArray();
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_calorieWeekDatasElement : collection_calorieWeekDatas) {
        if (object_calorieWeekDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_calorieWeekDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FitnessPlanRecordResultResp.PlanRecordCalTimeBean> collection_calorieYearDatas = object.getCalorieYearDatas();
    if (collection_calorieYearDatas != null) {
      jsonGenerator.writeFieldName("calorieYearDatas");
      jsonGenerator.writeStartArray();
      for (FitnessPlanRecordResultResp.PlanRecordCalTimeBean object_calorieYearDatasElement : collection_calorieYearDatas) {
        if (object_calorieYearDatasElement != null) {
          PLAN_RECORD_CAL_TIME_BEAN_MAPPER.serialize(object_calorieYearDatasElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when this call opened it, so a caller passing false must write the
    // braces itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
