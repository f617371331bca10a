/*
 * Reads and writes the top-level fitness plan section result as one JSON object holding two nested
 * objects, calorieInfo and timelengthInfo, alongside whatever fields the base response mapper
 * handles. parse walks the object key by key and hands each key to parseField. parseField sends
 * the two nested keys to their own mappers and every other key to the base response mapper.
 * serialize writes the two nested objects first, then has the base mapper append its fields inside
 * the same braces.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class FitnessPlanSectionResultResp$$JsonObjectMapper extends JsonMapper<FitnessPlanSectionResultResp> {
  /**
   * Any key not matched in parseField goes here, on both read and write.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<FitnessPlanSectionResultResp.CalorieInfoBean> calorieInfoBeanMapper = LoganSquare.mapperFor(FitnessPlanSectionResultResp.CalorieInfoBean.class);
  private static final JsonMapper<FitnessPlanSectionResultResp.TimelengthInfoBean> timelengthInfoBeanMapper = LoganSquare.mapperFor(FitnessPlanSectionResultResp.TimelengthInfoBean.class);

  @Override
  public FitnessPlanSectionResultResp parse(JsonParser jsonParser) throws IOException {
    FitnessPlanSectionResultResp instance = new FitnessPlanSectionResultResp();
    // A parser that has not been advanced has no current token, so one step is taken to reach the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of an object yields null, and the array is skipped so
    // the caller's parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When a nested mapper has read its object, the parser is on that object's END_OBJECT and
      // this call does nothing. When an object or array value went unread, it is skipped whole so
      // the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanSectionResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calorieInfo".equals(fieldName)) {
      instance.setCalorieInfo(calorieInfoBeanMapper.parse(jsonParser));
    } else if ("timelengthInfo".equals(fieldName)) {
      instance.setTimelengthInfo(timelengthInfoBeanMapper.parse(jsonParser));
    } else {
      // Keys are tested in order, so the two nested names are claimed here before the base mapper
      // ever sees them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FitnessPlanSectionResultResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getCalorieInfo() != null) {
      generator.writeFieldName("calorieInfo");
      calorieInfoBeanMapper.serialize(object.getCalorieInfo(), generator, true);
    }

    if (object.getTimelengthInfo() != null) {
      generator.writeFieldName("timelengthInfo");
      timelengthInfoBeanMapper.serialize(object.getTimelengthInfo(), generator, true);
    }
    // Passing false stops the base mapper from opening or closing a second object, so its fields
    // land after timelengthInfo in the object opened above.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
