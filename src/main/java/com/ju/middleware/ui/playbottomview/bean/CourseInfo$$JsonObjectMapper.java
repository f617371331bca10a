/*
 * Converts between JSON and CourseInfo for LoganSquare with a streaming Jackson parser and
 * generator. parse checks that the input is an object, then steps through each key and hands the
 * value to parseField, which sets the matching CourseInfo property. Nested dailyInfo arrays go
 * element by element to the shared DailyInfo mapper. serialize writes the same keys back, leaving
 * out null strings and a null list but always writing every int.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CourseInfo$$JsonObjectMapper extends JsonMapper<CourseInfo> {
  /**
   * Looked up once when the class loads and reused for each dailyInfo element in both directions.
   */
  private static final JsonMapper<DailyInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DAILYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DailyInfo.class);

  @Override
  public CourseInfo parse(JsonParser jsonParser) throws IOException {
    CourseInfo instance = new CourseInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a token is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty CourseInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and hands that value to parseField. skipChildren
    // then consumes any nested object or array that parseField left unread, so an unknown key with
    // an object value does not break the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CourseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; any key not listed is ignored and its
    // property keeps its default.
    if ("bgPic".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array, and gives the
      // text form of a number, so 5 becomes "5".
      instance.setBgPic(jsonParser.getValueAsString(null));
    } else if ("dailyInfo".equals(fieldName)) {
      ArrayList<DailyInfo> dailyInfoList = null;
      // Only a real array builds a list; JSON null or any other value leaves dailyInfoList null,
      // which is then stored and replaces any earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        dailyInfoList = new ArrayList<DailyInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DailyInfo dailyInfoItem;
          // The element mapper returns null for a non-object element, and that null is added, so [
          // {..}, null ] gives a list of size 2 with a null second entry.
          dailyInfoItem = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DAILYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          dailyInfoList.add(dailyInfoItem);
        }
      }
      instance.setDailyInfo(dailyInfoList);
    } else if ("dayDuration".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, so "abc" or null
      // becomes 0.
      instance.setDayDuration(jsonParser.getValueAsInt());
    } else if ("finishCount".equals(fieldName)) {
      instance.setFinishCount(jsonParser.getValueAsInt());
    } else if ("learnDays".equals(fieldName)) {
      instance.setLearnDays(jsonParser.getValueAsInt());
    } else if ("learningDesc".equals(fieldName)) {
      instance.setLearningDesc(jsonParser.getValueAsString(null));
    } else if ("lockMsg".equals(fieldName)) {
      instance.setLockMsg(jsonParser.getValueAsString(null));
    } else if ("mapBody".equals(fieldName)) {
      instance.setMapBody(jsonParser.getValueAsString(null));
    } else if ("mapHeader".equals(fieldName)) {
      instance.setMapHeader(jsonParser.getValueAsString(null));
    } else if ("mapTail".equals(fieldName)) {
      instance.setMapTail(jsonParser.getValueAsString(null));
    } else if ("mapTitlePic".equals(fieldName)) {
      instance.setMapTitlePic(jsonParser.getValueAsString(null));
    } else if ("nowLearnTo".equals(fieldName)) {
      instance.setNowLearnTo(jsonParser.getValueAsInt());
    } else if ("totalTime".equals(fieldName)) {
      instance.setTotalTime(jsonParser.getValueAsInt());
    } else if ("unlockDays".equals(fieldName)) {
      instance.setUnlockDays(jsonParser.getValueAsInt());
    } else if ("yesterdayLearnTo".equals(fieldName)) {
      instance.setYesterdayLearnTo(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CourseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely rather than written as JSON null; parsing then leaves
    // them null again.
    if (object.getBgPic() != null) {
      jsonGenerator.writeStringField("bgPic", object.getBgPic());
    }
    List<DailyInfo> lslist = object.getDailyInfo();
    if (lslist != null) {
      jsonGenerator.writeFieldName("dailyInfo");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list holding a, null, b is written as two objects and
      // reads back with size 2.
      for (DailyInfo lsElement : lslist) {
        if (lsElement != null) {
          COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DAILYINFO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Int fields are always written, so an unset value appears as 0 and cannot be told apart from
    // a real 0.
    jsonGenerator.writeNumberField("dayDuration", object.getDayDuration());
    jsonGenerator.writeNumberField("finishCount", object.getFinishCount());
    jsonGenerator.writeNumberField("learnDays", object.getLearnDays());
    if (object.getLearningDesc() != null) {
      jsonGenerator.writeStringField("learningDesc", object.getLearningDesc());
    }
    if (object.getLockMsg() != null) {
      jsonGenerator.writeStringField("lockMsg", object.getLockMsg());
    }
    if (object.getMapBody() != null) {
      jsonGenerator.writeStringField("mapBody", object.getMapBody());
    }
    if (object.getMapHeader() != null) {
      jsonGenerator.writeStringField("mapHeader", object.getMapHeader());
    }
    if (object.getMapTail() != null) {
      jsonGenerator.writeStringField("mapTail", object.getMapTail());
    }
    if (object.getMapTitlePic() != null) {
      jsonGenerator.writeStringField("mapTitlePic", object.getMapTitlePic());
    }
    jsonGenerator.writeNumberField("nowLearnTo", object.getNowLearnTo());
    jsonGenerator.writeNumberField("totalTime", object.getTotalTime());
    jsonGenerator.writeNumberField("unlockDays", object.getUnlockDays());
    jsonGenerator.writeNumberField("yesterdayLearnTo", object.getYesterdayLearnTo());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
