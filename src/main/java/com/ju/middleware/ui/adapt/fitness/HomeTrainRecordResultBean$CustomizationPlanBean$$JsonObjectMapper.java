/*
 * Reads and writes HomeTrainRecordResultBean.CustomizationPlanBean as a JSON object with seven
 * string keys. parse steps through each key, and parseField stores the value through the matching
 * setter. serialize writes only the keys whose value is not null, so a round trip keeps absent
 * fields absent.
 */
package com.ju.middleware.ui.adapt.fitness;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeTrainRecordResultBean$CustomizationPlanBean$$JsonObjectMapper extends JsonMapper<HomeTrainRecordResultBean.CustomizationPlanBean> {
  @Override
  public HomeTrainRecordResultBean.CustomizationPlanBean parse(JsonParser jsonParser) throws IOException {
    HomeTrainRecordResultBean.CustomizationPlanBean instance = new HomeTrainRecordResultBean.CustomizationPlanBean();
    // A parser that has not started yet has no current token, so it takes one step to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, gives null instead of an empty
    // bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Moves past an object or array stored under an unknown key so the loop can read the next
      // name; scalar values need no skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTrainRecordResultBean.CustomizationPlanBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("courseId".equals(fieldName)) {
      // getValueAsString(null) turns scalars into text, so 14 becomes "14" and true becomes
      // "true". It returns null for JSON null, objects and arrays.
      instance.setCourseId(jsonParser.getValueAsString(null));
    } else if ("courseName".equals(fieldName)) {
      instance.setCourseName(jsonParser.getValueAsString(null));
    } else if ("coursePlanFinishPic".equals(fieldName)) {
      instance.setCoursePlanFinishPic(jsonParser.getValueAsString(null));
    } else if ("coursePlanInProgressPic".equals(fieldName)) {
      instance.setCoursePlanInProgressPic(jsonParser.getValueAsString(null));
    } else if ("exerciseDayCount".equals(fieldName)) {
      // Day counts are stored as strings, so a numeric JSON value is kept in its text form rather
      // than rejected.
      instance.setExerciseDayCount(jsonParser.getValueAsString(null));
    } else if ("noCoursePlanPic".equals(fieldName)) {
      instance.setNoCoursePlanPic(jsonParser.getValueAsString(null));
    } else if ("trainedDayCount".equals(fieldName)) {
      instance.setTrainedDayCount(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HomeTrainRecordResultBean.CustomizationPlanBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys with null values are left out rather than written as JSON null.
    if (object.getCourseId() != null) {
      jsonGenerator.writeStringField("courseId", object.getCourseId());
    }
    if (object.getCourseName() != null) {
      jsonGenerator.writeStringField("courseName", object.getCourseName());
    }
    if (object.getCoursePlanFinishPic() != null) {
      jsonGenerator.writeStringField("coursePlanFinishPic", object.getCoursePlanFinishPic());
    }
    if (object.getCoursePlanInProgressPic() != null) {
      jsonGenerator.writeStringField("coursePlanInProgressPic", object.getCoursePlanInProgressPic());
    }
    if (object.getExerciseDayCount() != null) {
      jsonGenerator.writeStringField("exerciseDayCount", object.getExerciseDayCount());
    }
    if (object.getNoCoursePlanPic() != null) {
      jsonGenerator.writeStringField("noCoursePlanPic", object.getNoCoursePlanPic());
    }
    if (object.getTrainedDayCount() != null) {
      jsonGenerator.writeStringField("trainedDayCount", object.getTrainedDayCount());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
