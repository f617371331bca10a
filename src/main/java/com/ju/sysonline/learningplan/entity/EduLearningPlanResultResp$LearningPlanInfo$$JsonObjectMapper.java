/*
 * Maps LearningPlanInfo to and from JSON, including its videoList array, whose elements are
 * VideoStatus objects handled by a static nested mapper. parseField reads the flag, the status and
 * the total, and for videoList walks the array element by element. serialize always writes the
 * three scalars, and writes the list only when it is non-null.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduLearningPlanResultResp$LearningPlanInfo$$JsonObjectMapper extends JsonMapper<EduLearningPlanResultResp.LearningPlanInfo> {
  private static final JsonMapper<EduLearningPlanResultResp.LearningPlanInfo.VideoStatus> VIDEOSTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduLearningPlanResultResp.LearningPlanInfo.VideoStatus.class);

  public EduLearningPlanResultResp.LearningPlanInfo parse(JsonParser jsonParser) throws IOException {
    EduLearningPlanResultResp.LearningPlanInfo instance = new EduLearningPlanResultResp.LearningPlanInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  public void parseField(EduLearningPlanResultResp.LearningPlanInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasCustomPlan".equals(fieldName)) {
      instance.setHasCustomPlan(jsonParser.getValueAsBoolean());
    } else if ("planStatus".equals(fieldName)) {
      instance.setPlanStatus(jsonParser.getValueAsInt());
    } else if ("totalPlans".equals(fieldName)) {
      // Read as a long to match the field, so totals beyond the int range keep their value.
      instance.setTotalPlans(jsonParser.getValueAsLong());
    } else if ("videoList".equals(fieldName)) {
      // Any non-array value, including JSON null, stores null; an empty array [] stores an empty
      // list, so null and empty stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EduLearningPlanResultResp.LearningPlanInfo.VideoStatus> list = new ArrayList<EduLearningPlanResultResp.LearningPlanInfo.VideoStatus>();
        // Each nextToken moves onto the next element, and the element mapper consumes it up to its
        // END_OBJECT. An element that is not an object, such as null, adds a null entry, so
        // [{...}, null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(VIDEOSTATUS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setVideoList(list);
      } else {
        instance.setVideoList(null);
      }
    }
  }

  public void serialize(EduLearningPlanResultResp.LearningPlanInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("hasCustomPlan", object.isHasCustomPlan());
    jsonGenerator.writeNumberField("planStatus", object.getPlanStatus());
    jsonGenerator.writeNumberField("totalPlans", object.getTotalPlans());
    List<EduLearningPlanResultResp.LearningPlanInfo.VideoStatus> videoList = object.getVideoList();
    if (videoList != null) {
      jsonGenerator.writeFieldName("videoList");
      jsonGenerator.writeStartArray();
      for (EduLearningPlanResultResp.LearningPlanInfo.VideoStatus status : videoList) {
        // Null entries are skipped on write, so a list [a, null] is written as a one-element array
        // and reads back with size 1.
        if (status != null) {
          VIDEOSTATUS__JSONOBJECTMAPPER.serialize(status, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
