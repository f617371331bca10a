/*
 * Converts a replay exercise entry, with its start and end times and the id_list and
 * interactive_id strings, between JSON and ReplayExerciseBean. It uses the same parse, parseField
 * and serialize flow as the other mappers. The snake_case keys id_list and interactive_id fill
 * idList and interactiveId.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.ReplayExerciseBean;

import java.io.IOException;

public final class DataEduLiveLesson$ReplayExerciseBean$$JsonObjectMapper extends JsonMapper<ReplayExerciseBean> {

  @Override
  public ReplayExerciseBean parse(JsonParser jsonParser) throws IOException {
    ReplayExerciseBean instance = new ReplayExerciseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry in a replayExercise array comes back as null and is added to that list as
    // a null element.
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

  @Override
  public void parseField(ReplayExerciseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end".equals(fieldName)) {
      // start and end use getValueAsLong, so a time sent as the string "90" becomes 90. A missing
      // key leaves 0, and a value that cannot be converted sets 0.
      instance.end = jsonParser.getValueAsLong();
    } else if ("id_list".equals(fieldName)) {
      // id_list is read as one string; a JSON array under this key gives null, and skipChildren
      // then steps over it.
      instance.idList = jsonParser.getValueAsString(null);
    } else if ("interactive_id".equals(fieldName)) {
      instance.interactiveId = jsonParser.getValueAsString(null);
    } else if ("start".equals(fieldName)) {
      instance.start = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ReplayExerciseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // start and end are written even when 0, while the two strings are written only when non-null.
    jsonGenerator.writeNumberField("end", object.end);
    if (object.idList != null) {
      jsonGenerator.writeStringField("id_list", object.idList);
    }
    if (object.interactiveId != null) {
      jsonGenerator.writeStringField("interactive_id", object.interactiveId);
    }
    jsonGenerator.writeNumberField("start", object.start);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
