/*
 * Converts ThemeTrainPlanResultResp.TileDetail to and from JSON with the same object walk as the
 * outer response mapper. parse hands each field to parseField, which writes through the TileDetail
 * setters and passes showInfo and videoInfo to the shared ShowInfo and VideoInfo mappers. The
 * videoPageInfo string list is read and written element by element here. serialize always writes
 * id and vipId, and leaves out null nested objects and a null list.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.ShowInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThemeTrainPlanResultResp$TileDetail$$JsonObjectMapper extends JsonMapper<ThemeTrainPlanResultResp.TileDetail> {
  private static final JsonMapper<VideoInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.class);
  private static final JsonMapper<ShowInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowInfo.class);

  @Override
  public ThemeTrainPlanResultResp.TileDetail parse(JsonParser jsonParser) throws IOException {
    ThemeTrainPlanResultResp.TileDetail instance = new ThemeTrainPlanResultResp.TileDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and yields null, so the outer response stores a
    // null tileDetail.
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
  public void parseField(ThemeTrainPlanResultResp.TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName))
    {
        // id is private in TileDetail, so it can only be set through setId; a value that can't be
        // read as a number becomes 0.
        instance.setId(jsonParser.getValueAsLong());
    }
    else if ("showInfo".equals(fieldName)) {
      instance.setShowInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("videoInfo".equals(fieldName)) {
      instance.setVideoInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("videoPageInfo".equals(fieldName)) {
      // Only an array fills videoPageInfo: each element becomes one entry in order, and a JSON
      // null element becomes a null entry. Any other value, null included, sets the list to null
      // rather than leaving it untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setVideoPageInfo(list);
      } else {
        instance.setVideoPageInfo(null);
      }
    } else if ("vipId".equals(fieldName))
    {
        instance.setVipId(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(ThemeTrainPlanResultResp.TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getShowInfo() != null) {
      jsonGenerator.writeFieldName("showInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER.serialize(object.getShowInfo(), jsonGenerator, true);
    }
    if (object.getVideoInfo() != null) {
      jsonGenerator.writeFieldName("videoInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO__JSONOBJECTMAPPER.serialize(object.getVideoInfo(), jsonGenerator, true);
    }
    List<String> videoPageInfo = object.getVideoPageInfo();
    if (videoPageInfo != null) {
      jsonGenerator.writeFieldName("videoPageInfo");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on output, so a list ["a", null, "b"] is written as ["a","b"] and
      // reads back with two entries.
      for (String item : videoPageInfo) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // vipId, like id, is a primitive and is always written, as 0 when unset.
    jsonGenerator.writeNumberField("vipId", object.getVipId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
