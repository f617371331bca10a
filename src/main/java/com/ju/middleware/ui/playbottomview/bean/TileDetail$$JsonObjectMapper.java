/*
 * Converts TileDetail objects to and from JSON through the LoganSquare JsonMapper contract,
 * streaming over a Jackson parser or generator. parse walks the keys of one JSON object and hands
 * each key and its value token to parseField. parseField fills the matching member and passes
 * nested objects to per-type mappers held in static fields. serialize writes the members back in
 * the same alphabetical key order. Object and list members are written only when non-null, while
 * the four numeric members are always written.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataFitnessInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.sysonline.homepage.entity.ShowInfo;
import com.ju.sysonline.detail.vod.entity.ReplaceToInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TileDetail$$JsonObjectMapper extends JsonMapper<TileDetail> {
  /**
   * Nested mappers are looked up once, when this class is initialised, and shared by every call,
   * so the wire format of each nested type is decided by its own mapper.
   */
  private static final JsonMapper<CourseTaskInfo> COURSETASKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CourseTaskInfo.class);
  private static final JsonMapper<PicBookInfo> PICBOOKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PicBookInfo.class);
  private static final JsonMapper<DataFitnessInfo> FITNESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataFitnessInfo.class);
  private static final JsonMapper<MappingFromInfos> MAPPINGFROMINFOS__JSONOBJECTMAPPER = LoganSquare.mapperFor(MappingFromInfos.class);
  private static final JsonMapper<ReplaceToInfo> REPLACETOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplaceToInfo.class);
  private static final JsonMapper<CourseInfo> COURSEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CourseInfo.class);
  private static final JsonMapper<VideoInfo> VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.class);
  private static final JsonMapper<ShowInfo> SHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowInfo.class);
  private static final JsonMapper<CourseIntroInfo> COURSEINTROINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CourseIntroInfo.class);
  private static final JsonMapper<DataHallInfo> HALLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.class);
  private static final JsonMapper<DataWorksInfo> WORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWorksInfo.class);
  private static final JsonMapper<AudioInfo> AUDIOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AudioInfo.class);

  @Override
  public TileDetail parse(JsonParser jsonParser) throws IOException {
    TileDetail instance = new TileDetail();
    // A fresh parser sits before its first token, so this one step lets parse accept either a new
    // parser or one already on START_OBJECT, as when a parent mapper hands over a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, yields null; skipChildren moves
    // past an array's contents so the caller's parser stays in step, and does nothing for a
    // scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key: the first nextToken lands on the key's name, the second on its
    // value, and parseField consumes that value. skipChildren then skips any object or array value
    // that parseField left unread, such as one under an unknown key. After parseField reads an
    // array, the parser is already on END_ARRAY and skipChildren leaves it there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, and an unmatched key is skipped by the caller.
    // Scalars use Jackson's lenient getValueAs methods, so the string "42" becomes 42, while null
    // or a non-numeric value becomes 0.
    if ("audioInfo".equals(fieldName)) {
      instance.setAudioInfo(AUDIOINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("courseInfo".equals(fieldName)) {
      instance.setCourseInfo(COURSEINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("courseIntro".equals(fieldName)) {
      instance.setCourseIntro(COURSEINTROINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("coursePackagesId".equals(fieldName)) {
      // coursePackagesId, fitnessInfo, hallInfo and vipPackageId are set as public fields because
      // TileDetail has no setters for them.
      instance.coursePackagesId = jsonParser.getValueAsInt();
    } else if ("courseTaskInfo".equals(fieldName)) {
      instance.setCourseTaskInfo(COURSETASKINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("fitnessInfo".equals(fieldName)) {
      instance.fitnessInfo = FITNESS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hallInfo".equals(fieldName)) {
      instance.hallInfo = HALLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hasDigitalRole".equals(fieldName)) {
      instance.setHasDigitalRole(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("mappingFromInfos".equals(fieldName)) {
      // Only a real JSON array builds a list; null or any other value sets the member to null, so
      // [] gives an empty list, distinct from a null value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MappingFromInfos> collection1 = new ArrayList<MappingFromInfos>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(MAPPINGFROMINFOS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setMappingFromInfos(collection1);
      } else {
        instance.setMappingFromInfos(null);
      }
    } else if ("picBookInfo".equals(fieldName)) {
      instance.setPicBookInfo(PICBOOKINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("replaceToInfo".equals(fieldName)) {
      instance.setReplaceToInfo(REPLACETOINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("showInfo".equals(fieldName)) {
      instance.setShowInfo(SHOWINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("videoInfo".equals(fieldName)) {
      instance.setVideoInfo(VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("videoPageInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) turns a JSON null element into a null entry and a number into
          // its text, so ["a", 5, null] becomes "a", "5", null.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.setVideoPageInfo(collection1);
      } else {
        instance.setVideoPageInfo(null);
      }
    } else if ("vipId".equals(fieldName)) {
      instance.setVipId(jsonParser.getValueAsLong());
    } else if ("vipPackageId".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.vipPackageId = collection1;
      } else {
        instance.vipPackageId = null;
      }
    } else if ("worksInfo".equals(fieldName)) {
      instance.setWorksInfo(WORKSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object; nested
    // members below are always written with true, so each gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAudioInfo() != null) {
      jsonGenerator.writeFieldName("audioInfo");
      AUDIOINFO__JSONOBJECTMAPPER.serialize(object.getAudioInfo(), jsonGenerator, true);
    }
    if (object.getCourseInfo() != null) {
      jsonGenerator.writeFieldName("courseInfo");
      COURSEINFO__JSONOBJECTMAPPER.serialize(object.getCourseInfo(), jsonGenerator, true);
    }
    if (object.getCourseIntro() != null) {
      jsonGenerator.writeFieldName("courseIntro");
      COURSEINTROINFO__JSONOBJECTMAPPER.serialize(object.getCourseIntro(), jsonGenerator, true);
    }
    // Primitive members have no null state and are written every time, so a value of 0 appears as
    // 0 rather than being left out.
    jsonGenerator.writeNumberField("coursePackagesId", object.coursePackagesId);
    if (object.getCourseTaskInfo() != null) {
      jsonGenerator.writeFieldName("courseTaskInfo");
      COURSETASKINFO__JSONOBJECTMAPPER.serialize(object.getCourseTaskInfo(), jsonGenerator, true);
    }
    if (object.fitnessInfo != null) {
      jsonGenerator.writeFieldName("fitnessInfo");
      FITNESS__JSONOBJECTMAPPER.serialize(object.fitnessInfo, jsonGenerator, true);
    }
    if (object.hallInfo != null) {
      jsonGenerator.writeFieldName("hallInfo");
      HALLINFO__JSONOBJECTMAPPER.serialize(object.hallInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("hasDigitalRole", object.getHasDigitalRole());
    jsonGenerator.writeNumberField("id", object.getId());
    // Null entries are dropped rather than written as JSON null, so a three-entry list with a null
    // in the middle is written as a two-entry array and reads back with two entries. videoPageInfo
    // and vipPackageId behave the same way.
    List<MappingFromInfos> lmappingFromInfos = object.getMappingFromInfos();
    if (lmappingFromInfos != null) {
      jsonGenerator.writeFieldName("mappingFromInfos");
      jsonGenerator.writeStartArray();
      for (MappingFromInfos element : lmappingFromInfos) {
        if (element != null) {
          MAPPINGFROMINFOS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPicBookInfo() != null) {
      jsonGenerator.writeFieldName("picBookInfo");
      PICBOOKINFO__JSONOBJECTMAPPER.serialize(object.getPicBookInfo(), jsonGenerator, true);
    }
    if (object.getReplaceToInfo() != null) {
      jsonGenerator.writeFieldName("replaceToInfo");
      REPLACETOINFO__JSONOBJECTMAPPER.serialize(object.getReplaceToInfo(), jsonGenerator, true);
    }
    if (object.getShowInfo() != null) {
      jsonGenerator.writeFieldName("showInfo");
      SHOWINFO__JSONOBJECTMAPPER.serialize(object.getShowInfo(), jsonGenerator, true);
    }
    if (object.getVideoInfo() != null) {
      jsonGenerator.writeFieldName("videoInfo");
      VIDEOINFO__JSONOBJECTMAPPER.serialize(object.getVideoInfo(), jsonGenerator, true);
    }
    List<String> lvideoPageInfo = object.getVideoPageInfo();
    if (lvideoPageInfo != null) {
      jsonGenerator.writeFieldName("videoPageInfo");
      jsonGenerator.writeStartArray();
      for (String element : lvideoPageInfo) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("vipId", object.getVipId());
    List<String> lvipPackageId = object.vipPackageId;
    if (lvipPackageId != null) {
      jsonGenerator.writeFieldName("vipPackageId");
      jsonGenerator.writeStartArray();
      for (String element : lvipPackageId) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getWorksInfo() != null) {
      jsonGenerator.writeFieldName("worksInfo");
      WORKSINFO__JSONOBJECTMAPPER.serialize(object.getWorksInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
