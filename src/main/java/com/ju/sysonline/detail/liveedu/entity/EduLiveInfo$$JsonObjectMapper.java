/*
 * Converts EduLiveInfo objects to and from JSON as the LoganSquare mapper for that class, using
 * Jackson's streaming parser and generator. parse walks the tokens of one JSON object and hands
 * each key and its value to parseField. parseField copies known keys into the matching public
 * field, and parse skips the values of all other keys. Nested lessons, lecturers and introduction
 * pictures go through the mappers for those classes. serialize writes the fields back under the
 * same keys, always emitting primitive fields and omitting null strings, arrays and lists.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class EduLiveInfo$$JsonObjectMapper extends JsonMapper<EduLiveInfo> {
  /**
   * The nested mappers are looked up once when the class loads and are shared by parseField and
   * serialize for the elements of introductionUrls, details and lectureInfo.
   */
  private static final JsonMapper<EduLiveInfo.IntroductionPicInfo> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_EDULIVEINFO_INTRODUCTIONPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduLiveInfo.IntroductionPicInfo.class);
  private static final JsonMapper<DataEduLiveLesson> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELESSON__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduLiveLesson.class);
  private static final JsonMapper<DataEduLiveLecture> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELECTURE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduLiveLecture.class);

  @Override
  public EduLiveInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token checks, so fields absent from the JSON keep their
    // defaults from EduLiveInfo; for example, vipStatus stays -1.
    EduLiveInfo instance = new EduLiveInfo();
    // A fresh parser has no current token yet, so advancing once lets callers pass either a new
    // parser or one already positioned on the object, as the list loops below do.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null, and skipChildren steps
    // over an array value so the caller's parser stays aligned; inside a list loop this null is
    // still added as an element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // jumps over any object or array that parseField left untouched, such as the value of an
    // unknown key. It does nothing after a scalar or after an array parseField already read to
    // END_ARRAY, so the next nextToken lands on the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appliedStudent".equals(fieldName)) {
      instance.appliedStudent = jsonParser.getValueAsString(null);
    } else if ("courseStatus".equals(fieldName)) {
      instance.courseStatus = jsonParser.getValueAsInt();
    } else if ("details".equals(fieldName)) {
      // Only a JSON array fills the list; null or any other value sets the field to null, and
      // parse then skips an object value. Each element goes through the lesson mapper, whose parse
      // returns null for non-object elements, so the list can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataEduLiveLesson> collection = new java.util.ArrayList<DataEduLiveLesson>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataEduLiveLesson type = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELESSON__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(type);
        }
        instance.details = collection;
      } else {
        instance.details = null;
      }
    } else if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("gradeIds".equals(fieldName)) {
      // Strings are gathered in a list first because the count is unknown until END_ARRAY, then
      // copied into an array of exactly that size; for example, ["7","8",null] gives a
      // three-element array whose last entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        String[] collectionAsArray = new String[collection.size()];
        collection.toArray(collectionAsArray);
        instance.gradeIds = collectionAsArray;
      } else {
        instance.gradeIds = null;
      }
    } else if ("gradeNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        String[] collectionAsArray = new String[collection.size()];
        collection.toArray(collectionAsArray);
        instance.gradeNames = collectionAsArray;
      } else {
        instance.gradeNames = null;
      }
    } else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("introductionUrls".equals(fieldName)) {
      // Picture entries use the IntroductionPicInfo mapper in the same way; an empty JSON array
      // yields an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<EduLiveInfo.IntroductionPicInfo> collection = new java.util.ArrayList<EduLiveInfo.IntroductionPicInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EduLiveInfo.IntroductionPicInfo type = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_EDULIVEINFO_INTRODUCTIONPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(type);
        }
        instance.introductionUrls = collection;
      } else {
        instance.introductionUrls = null;
      }
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("lectureInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataEduLiveLecture> collection = new java.util.ArrayList<DataEduLiveLecture>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataEduLiveLecture type = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELECTURE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(type);
        }
        instance.lectureInfo = collection;
      } else {
        instance.lectureInfo = null;
      }
    } else if ("liveLessonTotal".equals(fieldName)) {
      instance.liveLessonTotal = jsonParser.getValueAsInt();
    } else if ("liveTime".equals(fieldName)) {
      instance.liveTime = jsonParser.getValueAsString(null);
    } else if ("class".equals(fieldName)) {
      instance.mClassName = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      instance.mVenderId = jsonParser.getValueAsLong();
    } else if ("marketPrice".equals(fieldName)) {
      // getValueAsDouble gives 0.0 when the value is null or not numeric.
      instance.marketPrice = jsonParser.getValueAsDouble();
    } else if ("shelves".equals(fieldName)) {
      instance.shelves = jsonParser.getValueAsInt();
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("subjectIds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        String[] collectionAsArray = new String[collection.size()];
        collection.toArray(collectionAsArray);
        instance.subjectIds = collectionAsArray;
      } else {
        instance.subjectIds = null;
      }
    } else if ("subjectNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        String[] collectionAsArray = new String[collection.size()];
        collection.toArray(collectionAsArray);
        instance.subjectNames = collectionAsArray;
      } else {
        instance.subjectNames = null;
      }
    } else if ("target".equals(fieldName)) {
      instance.target = jsonParser.getValueAsString(null);
    } else if ("thirdCourseId".equals(fieldName)) {
      instance.thirdCourseId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("vipStatus".equals(fieldName)) {
      // A JSON null here sets vipStatus to 0, replacing the -1 default; only an absent key keeps
      // -1.
      instance.vipStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EduLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely instead of being written as JSON null; parsing that
    // output leaves the field at its default.
    if (object.appliedStudent != null) {
      jsonGenerator.writeStringField("appliedStudent", object.appliedStudent);
    }
    // Primitive fields are always written, so a 0 that came from a missing key goes out as an
    // explicit 0.
    jsonGenerator.writeNumberField("courseStatus", object.courseStatus);
    List<DataEduLiveLesson> lslist = object.details;
    if (lslist != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list parsed with nulls shrinks on output; for example,
      // [lesson, null] is written as a one-element array.
      for (DataEduLiveLesson lslistItem : lslist) {
        if (lslistItem != null) {
          COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELESSON__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    String[] lslist2 = object.gradeIds;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("gradeIds");
      jsonGenerator.writeStartArray();
      // As with the lists, null entries are dropped: a gradeIds of {"7", null} is written as
      // ["7"].
      for (String lslistItem : lslist2) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] lslist3 = object.gradeNames;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("gradeNames");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist3) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.introduction != null) {
      jsonGenerator.writeStringField("introduction", object.introduction);
    }
    List<EduLiveInfo.IntroductionPicInfo> lslist4 = object.introductionUrls;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("introductionUrls");
      jsonGenerator.writeStartArray();
      for (EduLiveInfo.IntroductionPicInfo lslistItem : lslist4) {
        if (lslistItem != null) {
          COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_EDULIVEINFO_INTRODUCTIONPICINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("isFee", object.isFee);
    List<DataEduLiveLecture> lslist5 = object.lectureInfo;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("lectureInfo");
      jsonGenerator.writeStartArray();
      for (DataEduLiveLecture lslistItem : lslist5) {
        if (lslistItem != null) {
          COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_DATAEDULIVELECTURE__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("liveLessonTotal", object.liveLessonTotal);
    if (object.liveTime != null) {
      jsonGenerator.writeStringField("liveTime", object.liveTime);
    }
    if (object.mClassName != null) {
      jsonGenerator.writeStringField("class", object.mClassName);
    }
    // mVenderId goes out under vender_id and venderId under its own key, matching the two keys
    // parseField reads.
    jsonGenerator.writeNumberField("vender_id", object.mVenderId);
    jsonGenerator.writeNumberField("marketPrice", object.marketPrice);
    jsonGenerator.writeNumberField("shelves", object.shelves);
    jsonGenerator.writeNumberField("startTime", object.startTime);
    String[] lslist6 = object.subjectIds;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("subjectIds");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist6) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] lslist7 = object.subjectNames;
    if (lslist7 != null) {
      jsonGenerator.writeFieldName("subjectNames");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist7) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.target != null) {
      jsonGenerator.writeStringField("target", object.target);
    }
    if (object.thirdCourseId != null) {
      jsonGenerator.writeStringField("thirdCourseId", object.thirdCourseId);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    // vipStatus is written even when it still holds the -1 default.
    jsonGenerator.writeNumberField("vipStatus", object.vipStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
