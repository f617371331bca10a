/*
 * Reads and writes the duration block: two comparison objects, an integer timelength, and the
 * strings timelengthPercent and timelengthSummary. parse loops over the keys and hands each to
 * parseField, which reads the comparison keys through a shared comparison mapper and reads scalars
 * directly from the parser. Unknown keys are dropped on read. serialize writes both comparisons,
 * then timelength, then the two strings. Null objects and strings are omitted, but timelength is
 * always present.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessPlanSectionResultResp$TimelengthInfoBean$$JsonObjectMapper extends JsonMapper<FitnessPlanSectionResultResp.TimelengthInfoBean> {
  /**
   * One comparison mapper serves both compareTodayTimeLength and compareYesterdayTimeLength.
   */
  private static final JsonMapper<FitnessPlanSectionResultResp.ComparePercentBean> comparePercentBeanMapper = LoganSquare.mapperFor(FitnessPlanSectionResultResp.ComparePercentBean.class);

  @Override
  public FitnessPlanSectionResultResp.TimelengthInfoBean parse(JsonParser jsonParser) throws IOException {
    FitnessPlanSectionResultResp.TimelengthInfoBean instance = new FitnessPlanSectionResultResp.TimelengthInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as "timelengthInfo": null makes this return null to the top-level
    // mapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed so an unread object or array under an unknown key is skipped whole before the next
      // key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanSectionResultResp.TimelengthInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("compareTodayTimeLength".equals(fieldName)) {
      instance.setCompareTodayTimeLength(comparePercentBeanMapper.parse(jsonParser));
    } else if ("compareYesterdayTimeLength".equals(fieldName)) {
      instance.setCompareYesterdayTimeLength(comparePercentBeanMapper.parse(jsonParser));
    } else if ("timelength".equals(fieldName)) {
      // Jackson turns a null or unconvertible value into 0 here, so bad input never throws at this
      // point.
      instance.setTimelength(jsonParser.getValueAsInt());
    } else if ("timelengthPercent".equals(fieldName)) {
      // timelengthPercent is read as text, not a number, and a JSON null leaves it null.
      instance.setTimelengthPercent(jsonParser.getValueAsString(null));
    } else if ("timelengthSummary".equals(fieldName)) {
      instance.setTimelengthSummary(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FitnessPlanSectionResultResp.TimelengthInfoBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getCompareTodayTimeLength() != null) {
      generator.writeFieldName("compareTodayTimeLength");
      comparePercentBeanMapper.serialize(object.getCompareTodayTimeLength(), generator, true);
    }
    if (object.getCompareYesterdayTimeLength() != null) {
      generator.writeFieldName("compareYesterdayTimeLength");
      comparePercentBeanMapper.serialize(object.getCompareYesterdayTimeLength(), generator, true);
    }
    // Written on every call, so a missing timelength on input reads back as 0 and is written out
    // as 0.
    generator.writeNumberField("timelength", object.getTimelength());
    if (object.getTimelengthPercent() != null) {
      generator.writeStringField("timelengthPercent", object.getTimelengthPercent());
    }
    if (object.getTimelengthSummary() != null) {
      generator.writeStringField("timelengthSummary", object.getTimelengthSummary());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
