/*
 * Converts CourseIntroInfo to and from JSON using the LoganSquare library over Jackson's streaming
 * parser and generator. parse walks one JSON object token by token and hands each field to
 * parseField, which fills the matching setter and passes each element of the dailyInfo array to
 * the shared VideoDetail mapper. serialize writes the getters back in the same shape. The parser
 * must sit on the object's opening brace or on no token yet, and after parse it rests on that
 * object's closing brace.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CourseIntroInfo$$JsonObjectMapper extends JsonMapper<CourseIntroInfo> {
  /**
   * Looked up once when the class loads, then reused for every dailyInfo element in both
   * directions.
   */
  private static final JsonMapper<VideoInfo.VideoDetail> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.class);

  @Override
  public CourseIntroInfo parse(JsonParser jsonParser) throws IOException {
    CourseIntroInfo instance = new CourseIntroInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already inside a
    // larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, yields null; skipChildren steps
    // over an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a field parseField does not handle, this skips its object or array value. For a
      // handled field the parser already sits on the value's last token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CourseIntroInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not matched below are ignored, and those properties keep their defaults.
    if ("bgPic".equals(fieldName)) {
      instance.setBgPic(jsonParser.getValueAsString(null));
    } else if ("dailyInfo".equals(fieldName)) {
      // Only a JSON array produces a list; null or any other value stores null. A null element
      // inside the array parses to null and is kept, so [{...}, null] gives two entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VideoInfo.VideoDetail> list71 = new ArrayList<VideoInfo.VideoDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VideoInfo.VideoDetail item71;
          item71 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          list71.add(item71);
        }
        instance.setDailyInfo(list71);
      } else {
        instance.setDailyInfo(null);
      }
    } else if ("dayDuration".equals(fieldName)) {
      // getValueAsInt parses numeric strings, so "30" becomes 30, and gives 0 for null or
      // non-numeric values.
      instance.setDayDuration(jsonParser.getValueAsInt());
    } else if ("learnDays".equals(fieldName)) {
      instance.setLearnDays(jsonParser.getValueAsInt());
    } else if ("learnStatus".equals(fieldName)) {
      instance.setLearnStatus(jsonParser.getValueAsInt());
    } else if ("learningDesc".equals(fieldName)) {
      instance.setLearningDesc(jsonParser.getValueAsString(null));
    } else if ("totalTime".equals(fieldName)) {
      instance.setTotalTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CourseIntroInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings and the list are written only when non-null, so an absent field reparses as null;
    // the int fields are always written, 0 included.
    if (object.getBgPic() != null) {
      jsonGenerator.writeStringField("bgPic", object.getBgPic());
    }
    List<VideoInfo.VideoDetail> lslistVideoDetail = object.getDailyInfo();
    if (lslistVideoDetail != null) {
      jsonGenerator.writeFieldName("dailyInfo");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail lstmpVideoDetail : lslistVideoDetail) {
        // Null elements are dropped here, so a list holding [{...}, null] comes back from a round
        // trip with one entry.
        if (lstmpVideoDetail != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER.serialize(lstmpVideoDetail, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("dayDuration", object.getDayDuration());
    jsonGenerator.writeNumberField("learnDays", object.getLearnDays());
    jsonGenerator.writeNumberField("learnStatus", object.getLearnStatus());
    if (object.getLearningDesc() != null) {
      jsonGenerator.writeStringField("learningDesc", object.getLearningDesc());
    }
    jsonGenerator.writeNumberField("totalTime", object.getTotalTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
