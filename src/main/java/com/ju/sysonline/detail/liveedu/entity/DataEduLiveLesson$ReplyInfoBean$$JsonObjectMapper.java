/*
 * Converts the replay info block between JSON and ReplyInfoBean, which holds two strings and two
 * lists. Entries of playWays are parsed by the PlayWaysBean mapper, and entries of replayExercise
 * by the ReplayExerciseBean mapper. parse loops over the object's keys and hands each to
 * parseField, which builds each list by stepping through the array and passing every element to
 * its mapper. serialize writes the lists back entry by entry, dropping nulls, and writes the
 * strings only when non-null.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.PlayWaysBean;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.ReplayExerciseBean;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.ReplyInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataEduLiveLesson$ReplyInfoBean$$JsonObjectMapper extends JsonMapper<ReplyInfoBean> {
  /**
   * Both element mappers are looked up once through LoganSquare.mapperFor and reused for parsing
   * and writing every list entry.
   */
  private static final JsonMapper<ReplayExerciseBean> REPLAYEXERCISEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplayExerciseBean.class);
  private static final JsonMapper<PlayWaysBean> PLAYWAYSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWaysBean.class);

  @Override
  public ReplyInfoBean parse(JsonParser jsonParser) throws IOException {
    ReplyInfoBean instance = new ReplyInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object replyInfo value parses to null, which the lesson mapper stores in its replyInfo
    // field.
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
  public void parseField(ReplyInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playWays".equals(fieldName)) {
      // Only a JSON array builds the list; null or any other value sets playWays to null, not to
      // an empty list, so readers must check for null. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlayWaysBean> list = new ArrayList<PlayWaysBean>();
        // The nested parse starts on an element's START_OBJECT and returns on its END_OBJECT. The
        // next nextToken therefore moves to the following element or to END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlayWaysBean item = PLAYWAYSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.playWays = list;
      } else {
        instance.playWays = null;
      }
    } else if ("replayChat".equals(fieldName)) {
      instance.replayChat = jsonParser.getValueAsString(null);
    } else if ("replayExercise".equals(fieldName)) {
      // Same rules as playWays: a non-array value gives null, and a non-object element is stored
      // as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ReplayExerciseBean> list = new ArrayList<ReplayExerciseBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReplayExerciseBean item = REPLAYEXERCISEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.replayExercise = list;
      } else {
        instance.replayExercise = null;
      }
    } else if ("replyLinkConvert".equals(fieldName)) {
      instance.replyLinkConvert = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReplyInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlayWaysBean> lparam_playWays = object.playWays;
    if (lparam_playWays != null) {
      jsonGenerator.writeFieldName("playWays");
      jsonGenerator.writeStartArray();
      // Each entry is written with its own braces, and null entries are left out, so a list of [a,
      // null] writes one object.
      for (PlayWaysBean item_playWays : lparam_playWays) {
        if (item_playWays != null) {
          PLAYWAYSBEAN__JSONOBJECTMAPPER.serialize(item_playWays, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replayChat != null) {
      jsonGenerator.writeStringField("replayChat", object.replayChat);
    }
    List<ReplayExerciseBean> lparam_replayExercise = object.replayExercise;
    if (lparam_replayExercise != null) {
      jsonGenerator.writeFieldName("replayExercise");
      jsonGenerator.writeStartArray();
      // As with playWays, writing drops null entries; a parsed list holding nulls comes back
      // shorter after a write and re-parse.
      for (ReplayExerciseBean item_replayExercise : lparam_replayExercise) {
        if (item_replayExercise != null) {
          REPLAYEXERCISEBEAN__JSONOBJECTMAPPER.serialize(item_replayExercise, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replyLinkConvert != null) {
      jsonGenerator.writeStringField("replyLinkConvert", object.replyLinkConvert);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
