/*
 * Reads and writes the calorie block: an integer, a summary string and two comparison objects.
 * parse loops over the keys and lets parseField store each one. Both comparison keys share one
 * comparison mapper. Keys not listed in parseField are dropped on read, because no parent mapper
 * receives them. serialize always writes calorie and writes the other three fields only when they
 * are non-null.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanSectionResultResp$CalorieInfoBean$$JsonObjectMapper extends JsonMapper<FitnessPlanSectionResultResp.CalorieInfoBean> {
  /**
   * One comparison mapper serves both compareTodayCalorie and compareYesterdayCalorie.
   */
  private static final JsonMapper<FitnessPlanSectionResultResp.ComparePercentBean> comparePercentBeanMapper = LoganSquare.mapperFor(FitnessPlanSectionResultResp.ComparePercentBean.class);

  @Override
  public FitnessPlanSectionResultResp.CalorieInfoBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanSectionResultResp.CalorieInfoBean instance = new FitnessPlanSectionResultResp.CalorieInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as "calorieInfo": null, makes this return null, and the caller
    // stores that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left unread under an unknown key. Without this, the loop
      // would read that value's inner keys as if they belonged to this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanSectionResultResp.CalorieInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calorie".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for null or unconvertible text and parses numeric text, so
      // "12" becomes 12.
      instance.setCalorie(jsonParser.getValueAsInt());
    } else if ("calorieSummary".equals(fieldName)) {
      // getValueAsString with a null default stores null for a JSON null, an object or an array.
      instance.setCalorieSummary(jsonParser.getValueAsString(null));
    } else if ("compareTodayCalorie".equals(fieldName)) {
      instance.setCompareTodayCalorie(comparePercentBeanMapper.parse(jsonParser));
    } else if ("compareYesterdayCalorie".equals(fieldName)) {
      instance.setCompareYesterdayCalorie(comparePercentBeanMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(FitnessPlanSectionResultResp.CalorieInfoBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The int is always written, so a calorie missing on input comes back out as "calorie":0.
    generator.writeNumberField("calorie", object.getCalorie());
    if (object.getCalorieSummary() != null) {
      generator.writeStringField("calorieSummary", object.getCalorieSummary());
    }
    if (object.getCompareTodayCalorie() != null) {
      generator.writeFieldName("compareTodayCalorie");
      comparePercentBeanMapper.serialize(object.getCompareTodayCalorie(), generator, true);
    }
    if (object.getCompareYesterdayCalorie() != null) {
      generator.writeFieldName("compareYesterdayCalorie");
      comparePercentBeanMapper.serialize(object.getCompareYesterdayCalorie(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
