/*
 * Maps a single VideoStatus entry to and from JSON with three numeric fields: playTime and
 * taskStatus as ints, and videoId as a long. parse returns null for anything other than an object,
 * and the list mapper stores that as a null entry. Unknown keys are passed over.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduLearningPlanResultResp$LearningPlanInfo$VideoStatus$$JsonObjectMapper extends JsonMapper<EduLearningPlanResultResp.LearningPlanInfo.VideoStatus> {
  public EduLearningPlanResultResp.LearningPlanInfo.VideoStatus parse(JsonParser jsonParser) throws IOException {
    EduLearningPlanResultResp.LearningPlanInfo.VideoStatus instance = new EduLearningPlanResultResp.LearningPlanInfo.VideoStatus();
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

  public void parseField(EduLearningPlanResultResp.LearningPlanInfo.VideoStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playTime".equals(fieldName)) {
      instance.setPlayTime(jsonParser.getValueAsInt());
    } else if ("taskStatus".equals(fieldName)) {
      instance.setTaskStatus(jsonParser.getValueAsInt());
    } else if ("videoId".equals(fieldName)) {
      // getValueAsLong keeps identifiers above the int range; a value that cannot be read as a
      // number, such as an object, gives 0.
      instance.setVideoId(jsonParser.getValueAsLong());
    }
  }

  public void serialize(EduLearningPlanResultResp.LearningPlanInfo.VideoStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three numbers are written every time, with no null check, because they are primitives;
    // an entry built without data outputs zeros.
    jsonGenerator.writeNumberField("playTime", object.getPlayTime());
    jsonGenerator.writeNumberField("taskStatus", object.getTaskStatus());
    jsonGenerator.writeNumberField("videoId", object.getVideoId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
