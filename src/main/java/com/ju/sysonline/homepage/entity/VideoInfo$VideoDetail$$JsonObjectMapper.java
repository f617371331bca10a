/*
 * Maps a VideoDetail, one playable item, to and from JSON. The parse method loops over the
 * object's keys. parseField converts scalars directly, sends "new_tag" to the LabelTag mapper, and
 * sends each element of "playParam" and "vertical_play_ways" to their own mappers. The serialize
 * method writes the same keys back, leaving out null strings, lists and objects. The mapper is
 * shared with the VideoInfo and DayPlans mappers, which call it for each element of their details
 * arrays.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoInfo$VideoDetail$$JsonObjectMapper extends JsonMapper<VideoInfo.VideoDetail> {
  /**
   * The three nested mappers are resolved once at class load. The LabelTag mapper is the same one
   * used for VideoInfo's "new_tag".
   */
  private static final JsonMapper<VideoInfo.VideoDetail.PlayParam> PLAY_PARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.PlayParam.class);
  private static final JsonMapper<VideoInfo.VideoDetail.VerticalPlayParam> VERTICAL_PLAY_PARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.VerticalPlayParam.class);
  private static final JsonMapper<VideoInfo.LabelTag> LABEL_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.LabelTag.class);

  @Override
  public VideoInfo.VideoDetail parse(JsonParser jsonParser) throws IOException {
    VideoInfo.VideoDetail instance = new VideoInfo.VideoDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn consumes a key and its value. Unknown object or array values are then skipped by
    // skipChildren, so new server fields do not break parsing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * The key names checked here are the JSON keys, and several differ from the Java fields:
   * mediaId, new_tag, sub_title, try_flag and video_id all map to differently spelled fields.
   * Unlisted keys leave the instance unchanged.
   */
  @Override
  public void parseField(VideoInfo.VideoDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("courseSeq".equals(fieldName)) {
      instance.courseSeq = jsonParser.getValueAsInt();
    } else if ("db_id".equals(fieldName)) {
      instance.db_id = jsonParser.getValueAsLong();
    } else if ("direction_type".equals(fieldName)) {
      instance.direction_type = jsonParser.getValueAsInt();
    } else if ("effectiveTime".equals(fieldName)) {
      instance.effectiveTime = jsonParser.getValueAsLong();
    } else if ("fitness_energy_consume".equals(fieldName)) {
      instance.fitnessEnergyConsume = jsonParser.getValueAsString(null);
    } else if ("headLength".equals(fieldName)) {
      instance.headLength = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // The id is kept as a string. A numeric JSON id such as 300 is stored as "300".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isFinished".equals(fieldName)) {
      // getValueAsBoolean returns true for JSON true, a non-zero integer or the string "true". For
      // example, 1 gives true, while null or 0 gives false.
      instance.isFinished = jsonParser.getValueAsBoolean();
    } else if ("isLastPosition".equals(fieldName)) {
      instance.isLastPosition = jsonParser.getValueAsBoolean();
    } else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("mediaId".equals(fieldName)) {
      // The JSON key "mediaId" fills media_id, and serialize writes it back under "mediaId".
      instance.media_id = jsonParser.getValueAsLong();
    } else if ("new_tag".equals(fieldName)) {
      // A nested object parsed by the shared LabelTag mapper. A JSON null leaves newTag null.
      instance.newTag = LABEL_TAG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("playParam".equals(fieldName)) {
      // A non-array value sets playParam to null, and an empty array gives an empty list.
      // canPreview in VideoDetail checks the first element of this list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.VideoDetail.PlayParam> list = new ArrayList<VideoInfo.VideoDetail.PlayParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(PLAY_PARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.playParam = list;
      } else {
        instance.playParam = null;
      }
    } else if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("ptype".equals(fieldName)) {
      instance.ptype = jsonParser.getValueAsInt();
    } else if ("pubDate".equals(fieldName)) {
      instance.pubDate = jsonParser.getValueAsString(null);
    } else if ("rest".equals(fieldName)) {
      instance.rest = jsonParser.getValueAsInt();
    } else if ("smart_resistance_adjust".equals(fieldName)) {
      instance.smartResistanceAdjust = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tailLength".equals(fieldName)) {
      instance.tailLength = jsonParser.getValueAsInt();
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("today".equals(fieldName)) {
      instance.today = jsonParser.getValueAsInt();
    } else if ("try_flag".equals(fieldName)) {
      instance.tryFlag = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("vertical_play_ways".equals(fieldName)) {
      // The same array-or-null pattern as playParam, but each element goes through the
      // VerticalPlayParam mapper. Its snake_case fields are distinct from PlayParam's.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.VideoDetail.VerticalPlayParam> list = new ArrayList<VideoInfo.VideoDetail.VerticalPlayParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(VERTICAL_PLAY_PARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vertical_play_ways = list;
      } else {
        instance.vertical_play_ways = null;
      }
    } else if ("video_id".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsInt();
    }
  }

  /**
   * Writes the fields under the keys parseField reads, in the same alphabetical key order.
   * Primitive and boolean fields are always written, and null reference fields are omitted.
   */
  @Override
  public void serialize(VideoInfo.VideoDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("courseSeq", object.courseSeq);
    jsonGenerator.writeNumberField("db_id", object.db_id);
    jsonGenerator.writeNumberField("direction_type", object.direction_type);
    jsonGenerator.writeNumberField("effectiveTime", object.effectiveTime);
    if (object.fitnessEnergyConsume != null) {
      jsonGenerator.writeStringField("fitness_energy_consume", object.fitnessEnergyConsume);
    }
    jsonGenerator.writeNumberField("headLength", object.headLength);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    // Booleans are written as JSON true or false. parseField reads them back through
    // getValueAsBoolean.
    jsonGenerator.writeBooleanField("isFinished", object.isFinished);
    jsonGenerator.writeBooleanField("isLastPosition", object.isLastPosition);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("mediaId", object.media_id);
    // The key is written only when newTag is non-null. The nested mapper then writes the object's
    // braces itself.
    if (object.newTag != null) {
      jsonGenerator.writeFieldName("new_tag");
      LABEL_TAG__JSONOBJECTMAPPER.serialize(object.newTag, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("online", object.online);
    List<VideoInfo.VideoDetail.PlayParam> lslist = object.playParam;
    if (lslist != null) {
      jsonGenerator.writeFieldName("playParam");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail.PlayParam lslistItem : lslist) {
        if (lslistItem != null) {
            PLAY_PARAM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    jsonGenerator.writeNumberField("ptype", object.ptype);
    if (object.pubDate != null) {
      jsonGenerator.writeStringField("pubDate", object.pubDate);
    }
    jsonGenerator.writeNumberField("rest", object.rest);
    if (object.smartResistanceAdjust != null) {
      jsonGenerator.writeStringField("smart_resistance_adjust", object.smartResistanceAdjust);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    jsonGenerator.writeNumberField("tailLength", object.tailLength);
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("today", object.today);
    jsonGenerator.writeNumberField("try_flag", object.tryFlag);
    jsonGenerator.writeNumberField("venderId", object.venderId);
    List<VideoInfo.VideoDetail.VerticalPlayParam> lslist2 = object.vertical_play_ways;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("vertical_play_ways");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail.VerticalPlayParam lslistItem : lslist2) {
        if (lslistItem != null) {
            VERTICAL_PLAY_PARAM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("video_id", object.videoId);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
