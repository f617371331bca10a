/*
 * Reads and writes the top-level response JSON. The two nested objects "periodCalorieRecord" and
 * "periodTimelengthRecord" go to their own mappers, and every other key is handed to the mapper of
 * the parent response type. parse walks the object one key at a time through parseField. serialize
 * writes the two nested objects first, then lets the parent mapper append its keys into the same
 * open object. The three mappers are looked up once, when the class loads, and every call shares
 * them.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class FitnessPlanRecordResultResp$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordResultResp> {
  /**
   * Receives each key this class does not recognise, so fields declared on the parent response
   * type are filled and written without being repeated here.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<FitnessPlanRecordResultResp.PeriodCalorieRecordBean> PERIOD_CALORIE_RECORD_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PeriodCalorieRecordBean.class);
  private static final JsonMapper<FitnessPlanRecordResultResp.PeriodTimelengthRecordBean> PERIOD_TIMELENGTH_RECORD_BEAN_MAPPER = LoganSquare.mapperFor(FitnessPlanRecordResultResp.PeriodTimelengthRecordBean.class);

  @Override
  public FitnessPlanRecordResultResp parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordResultResp instance = new FitnessPlanRecordResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null instead of an
    // instance; skipChildren moves past an array so the caller's next token is the following
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past whatever a field's value left unread, so a nested object or array is not read
      // as further keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessPlanRecordResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("periodCalorieRecord".equals(fieldName)) {
      instance.setPeriodCalorieRecord(PERIOD_CALORIE_RECORD_BEAN_MAPPER.parse(jsonParser));
    } else if ("periodTimelengthRecord".equals(fieldName)) {
      instance.setPeriodTimelengthRecord(PERIOD_TIMELENGTH_RECORD_BEAN_MAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FitnessPlanRecordResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPeriodCalorieRecord() != null) {
      jsonGenerator.writeFieldName("periodCalorieRecord");
      PERIOD_CALORIE_RECORD_BEAN_MAPPER.serialize(object.getPeriodCalorieRecord(), jsonGenerator, true);
    }
    if (object.getPeriodTimelengthRecord() != null) {
      jsonGenerator.writeFieldName("periodTimelengthRecord");
      PERIOD_TIMELENGTH_RECORD_BEAN_MAPPER.serialize(object.getPeriodTimelengthRecord(), jsonGenerator, true);
    }
    // Passing false keeps the parent from opening or closing its own object, so its keys land
    // inside this one, after the two nested records.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
