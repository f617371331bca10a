/*
 * Converts HomeTrainRecordResultBean to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse reads one object and passes each value to parseField, which hands
 * courseRecord and customizationPlan to their own mappers; serialize writes the same keys back.
 */
package com.ju.middleware.ui.adapt.fitness;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeTrainRecordResultBean$$JsonObjectMapper extends JsonMapper<HomeTrainRecordResultBean> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<HomeTrainRecordResultBean.CourseRecordBean> COURSE_RECORD_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTrainRecordResultBean.CourseRecordBean.class);
  private static final JsonMapper<HomeTrainRecordResultBean.CustomizationPlanBean> CUSTOMIZATION_PLAN_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTrainRecordResultBean.CustomizationPlanBean.class);

  @Override
  public HomeTrainRecordResultBean parse(JsonParser jsonParser) throws IOException {
    HomeTrainRecordResultBean instance = new HomeTrainRecordResultBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, is skipped and gives null rather than an
    // empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // For an unknown key whose value is an object or array, this jumps past that value so the
      // loop lands on the next name. After a nested mapper the parser already sits on a closing
      // brace, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTrainRecordResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("courseRecord".equals(fieldName)) {
      instance.setCourseRecord(COURSE_RECORD_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("customizationPlan".equals(fieldName)) {
      instance.setCustomizationPlan(CUSTOMIZATION_PLAN_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(HomeTrainRecordResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller must already have opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null nested beans are left out, but resultCode is always written, as 0 if it was never set.
    if (object.getCourseRecord() != null) {
      jsonGenerator.writeFieldName("courseRecord");
      COURSE_RECORD_BEAN__JSONOBJECTMAPPER.serialize(object.getCourseRecord(), jsonGenerator, true);
    }
    if (object.getCustomizationPlan() != null) {
      jsonGenerator.writeFieldName("customizationPlan");
      CUSTOMIZATION_PLAN_BEAN__JSONOBJECTMAPPER.serialize(object.getCustomizationPlan(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
