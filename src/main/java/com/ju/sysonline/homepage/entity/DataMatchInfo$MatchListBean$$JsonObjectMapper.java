/*
 * Maps one DataMatchInfo.MatchListBean to and from JSON. It uses the same streaming loop as the
 * outer mapper: parse walks the object's keys and parseField assigns each known key. Team objects
 * and schedule entries are handed to nested mappers that are looked up once and kept in static
 * fields. serialize leaves out null strings, null teams and a null schedule list, but always
 * writes the three int fields.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMatchInfo$MatchListBean$$JsonObjectMapper extends JsonMapper<DataMatchInfo.MatchListBean> {
  /**
   * One team mapper serves both homeTeam and guestTeam, because both fields have the same type.
   */
  private static final JsonMapper<HomeAndGuestTeamInfo> HOME_AND_GUEST_TEAM_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeAndGuestTeamInfo.class);
  private static final JsonMapper<ScheduleInfo> SCHEDULE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ScheduleInfo.class);

  public DataMatchInfo.MatchListBean parse(JsonParser jsonParser) throws IOException {
    DataMatchInfo.MatchListBean instance = new DataMatchInfo.MatchListBean();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }

    // A non-object value yields null. This is how a JSON null inside the outer matchList array
    // becomes a null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips the object or array value of any unknown key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataMatchInfo.MatchListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundImage".equals(fieldName)) {
      // Jackson's getValueAsString returns the given default, null here, for a JSON null, object
      // or array value. Numbers and booleans come back as text.
      instance.backgroundImage = jsonParser.getValueAsString(null);
    } else if ("guestTeam".equals(fieldName)) {
      instance.guestTeam = HOME_AND_GUEST_TEAM_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("homeTeam".equals(fieldName)) {
      instance.homeTeam = HOME_AND_GUEST_TEAM_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("positionLevel".equals(fieldName)) {
      // Int fields that are missing from the JSON keep the Java default of 0. getValueAsInt also
      // returns 0 for values it cannot convert.
      instance.positionLevel = jsonParser.getValueAsInt();
    } else if ("positionNum".equals(fieldName)) {
      instance.positionNum = jsonParser.getValueAsInt();
    } else if ("schedules".equals(fieldName)) {
      // A non-array value, such as null, sets schedules to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ScheduleInfo> collection1 = new java.util.ArrayList<ScheduleInfo>();

        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element token is parsed by the schedule mapper and added even if the result is
          // null.
          collection1.add(SCHEDULE_INFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.schedules = collection1;
      } else {
        instance.schedules = null;
      }
    } else if ("winnerTeamId".equals(fieldName)) {
      instance.winnerTeamId = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DataMatchInfo.MatchListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null strings and team objects are written. A bean with a null backgroundImage
    // serializes without that key and parses back to null.
    if (object.backgroundImage != null) {
      jsonGenerator.writeStringField("backgroundImage", object.backgroundImage);
    }
    if (object.guestTeam != null) {
      jsonGenerator.writeFieldName("guestTeam");
      HOME_AND_GUEST_TEAM_INFO__JSONOBJECTMAPPER.serialize(object.guestTeam, jsonGenerator, true);
    }
    if (object.homeTeam != null) {
      jsonGenerator.writeFieldName("homeTeam");
      HOME_AND_GUEST_TEAM_INFO__JSONOBJECTMAPPER.serialize(object.homeTeam, jsonGenerator, true);
    }
    // Both position ints are written unconditionally, so 0 appears in the output rather than being
    // left out.
    jsonGenerator.writeNumberField("positionLevel", object.positionLevel);
    jsonGenerator.writeNumberField("positionNum", object.positionNum);
    java.util.List<ScheduleInfo> lslocalschedules = object.schedules;
    if (lslocalschedules != null) {
      jsonGenerator.writeFieldName("schedules");
      jsonGenerator.writeStartArray();

      for (ScheduleInfo lslocalElement : lslocalschedules) {
        // Null schedule entries are dropped from the written array.
        if (lslocalElement != null) {
          SCHEDULE_INFO__JSONOBJECTMAPPER.serialize(lslocalElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // winnerTeamId is always written, even when it is 0.
    jsonGenerator.writeNumberField("winnerTeamId", object.winnerTeamId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
