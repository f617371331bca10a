/*
 * Converts one video entry between JSON and VideoInfoBean. Most members are strings copied under
 * their own snake_case keys. The "play_ways" array fills the mPlayWays list through the PlayWay
 * mapper, and the "mark" array fills a DataMark array through the DataMark mapper; both mappers
 * are held in static fields. serialize writes the same keys back, so mPlayWays is output as
 * "play_ways".
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.PlayWay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseSportDetailBean$VideoInfoBean$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.VideoInfoBean> {
  /**
   * PlayWay and DataMark live in another package; their mappers are found by class once, when this
   * class loads.
   */
  private static final JsonMapper<DataMark> DATAMARK___JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMark.class);
  private static final JsonMapper<PlayWay> PLAYWAY___JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWay.class);

  @Override
  public ResponseSportDetailBean.VideoInfoBean parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.VideoInfoBean instance = new ResponseSportDetailBean.VideoInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element inside videos, playbackVideos or collectionVideos lands here and is returned
    // as null to the TileDetailBean mapper's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested array such as play_ways the parser rests on its closing bracket, so this
      // only skips values from unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseSportDetailBean.VideoInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actionUrl".equals(fieldName)) {
      instance.actionUrl = jsonParser.getValueAsString(null);
    } else if ("app_advert".equals(fieldName)) {
      instance.app_advert = jsonParser.getValueAsString(null);
    } else if ("created_time".equals(fieldName)) {
      instance.created_time = jsonParser.getValueAsString(null);
    } else if ("horizontal_image_url".equals(fieldName)) {
      instance.horizontal_image_url = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("id_forRecom".equals(fieldName)) {
      instance.id_forRecom = jsonParser.getValueAsString(null);
    } else if ("play_ways".equals(fieldName)) {
      // Only a real array builds a list. [] gives an empty list, which getEpisodeProviderId treats
      // like null and answers 0, while getUnionPlayParam still passes it to JsonUtil.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlayWay> list = new ArrayList<PlayWay>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(PLAYWAY___JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mPlayWays = list;
      } else {
        instance.mPlayWays = null;
      }
    } else if ("mark".equals(fieldName)) {
      // Marks are collected into a list first because their count is unknown, then copied into a
      // DataMark array of that size. A non-object element becomes a null slot.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMark> list1 = new ArrayList<DataMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(DATAMARK___JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mark = list1.toArray(new DataMark[list1.size()]);
      } else {
        instance.mark = null;
      }
    } else if ("media_id".equals(fieldName)) {
      instance.media_id = jsonParser.getValueAsString(null);
    } else if ("modified_time".equals(fieldName)) {
      instance.modified_time = jsonParser.getValueAsString(null);
    } else if ("original_title".equals(fieldName)) {
      instance.original_title = jsonParser.getValueAsString(null);
    } else if ("ptype".equals(fieldName)) {
      instance.ptype = jsonParser.getValueAsString(null);
    } else if ("pubdate".equals(fieldName)) {
      instance.pubdate = jsonParser.getValueAsString(null);
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.sub_title = jsonParser.getValueAsString(null);
    } else if ("time_length".equals(fieldName)) {
      // time_length and try_flag are ints, so "120" gives 120, while null or non-numeric text
      // reads as 0.
      instance.time_length = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("try_flag".equals(fieldName)) {
      instance.try_flag = jsonParser.getValueAsInt();
    } else if ("video_id".equals(fieldName)) {
      instance.video_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.VideoInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actionUrl != null) {
      jsonGenerator.writeStringField("actionUrl", object.actionUrl);
    }
    if (object.app_advert != null) {
      jsonGenerator.writeStringField("app_advert", object.app_advert);
    }
    if (object.created_time != null) {
      jsonGenerator.writeStringField("created_time", object.created_time);
    }
    if (object.horizontal_image_url != null) {
      jsonGenerator.writeStringField("horizontal_image_url", object.horizontal_image_url);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.id_forRecom != null) {
      jsonGenerator.writeStringField("id_forRecom", object.id_forRecom);
    }
    // A null mPlayWays omits play_ways, and null elements are dropped from the written array.
    List<PlayWay> lists = object.mPlayWays;
    if (lists != null) {
      jsonGenerator.writeFieldName("play_ways");
      jsonGenerator.writeStartArray();
      for (PlayWay lists1 : lists) {
        if (lists1 != null) {
          PLAYWAY___JSONOBJECTMAPPER.serialize(lists1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.mark != null) {
      jsonGenerator.writeFieldName("mark");
      jsonGenerator.writeStartArray();
      // Null slots in the mark array are skipped, so the written array can be shorter than the
      // field.
      for (DataMark dataMark : object.mark) {
        if (dataMark != null) {
          DATAMARK___JSONOBJECTMAPPER.serialize(dataMark, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.media_id != null) {
      jsonGenerator.writeStringField("media_id", object.media_id);
    }
    if (object.modified_time != null) {
      jsonGenerator.writeStringField("modified_time", object.modified_time);
    }
    if (object.original_title != null) {
      jsonGenerator.writeStringField("original_title", object.original_title);
    }
    if (object.ptype != null) {
      jsonGenerator.writeStringField("ptype", object.ptype);
    }
    if (object.pubdate != null) {
      jsonGenerator.writeStringField("pubdate", object.pubdate);
    }
    if (object.series != null) {
      jsonGenerator.writeStringField("series", object.series);
    }
    if (object.sub_title != null) {
      jsonGenerator.writeStringField("sub_title", object.sub_title);
    }
    // time_length and try_flag are always written, so a bean parsed without them outputs 0 for
    // both.
    jsonGenerator.writeNumberField("time_length", object.time_length);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("try_flag", object.try_flag);
    if (object.video_id != null) {
      jsonGenerator.writeStringField("video_id", object.video_id);
    }
    // The object is closed only when this call opened it, matching the check at the start.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
