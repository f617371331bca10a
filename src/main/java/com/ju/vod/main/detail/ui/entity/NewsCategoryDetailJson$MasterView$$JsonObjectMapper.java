/*
 * Reads and writes one NewsCategoryDetailJson.MasterView as a JSON object. parse uses the same key
 * loop as the outer mapper and routes each key through parseField. The nested logInfo object and
 * each play_ways element go to LoganSquare mappers for LogInfo and PlayWay, which are held in
 * static fields. serialize writes the keys in the order parseField checks them: numeric fields
 * always, and object, list and string fields only when they are set.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsCategoryDetailJson$MasterView$$JsonObjectMapper extends JsonMapper<NewsCategoryDetailJson.MasterView> {
  /**
   * Both mappers are resolved once when the class loads and are reused for every MasterView.
   */
  private static final JsonMapper<LogInfo> logInfoMapper = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<PlayWay> playWayMapper = LoganSquare.mapperFor(PlayWay.class);

  @Override
  public NewsCategoryDetailJson.MasterView parse(JsonParser jsonParser) throws IOException {
    NewsCategoryDetailJson.MasterView instance = new NewsCategoryDetailJson.MasterView();
    // This only advances when no token has been read yet. That happens when the mapper is called
    // directly on a new parser rather than from the outer list loop.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null entry in masterViews ends here and returns null, which is how the outer list can
    // hold null elements.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested objects or arrays under keys that parseField does not match. After
      // play_ways the parser already rests on END_ARRAY, so nothing extra is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsCategoryDetailJson.MasterView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      // Numeric fields use getValueAsInt or getValueAsLong. These turn a numeric string such as
      // "12" into 12, true into 1, and anything unreadable into 0.
      instance.mCategoryId = jsonParser.getValueAsInt();
    } else if ("horizontal_image_url".equals(fieldName)) {
      instance.mHorizontalImageUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is kept as text, unlike media_id and video_id, which are read as longs.
      instance.mId = jsonParser.getValueAsString(null);
    } else if ("id_forRecom".equals(fieldName)) {
      instance.mIdForRecom = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.mImageUrl = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      // The LogInfo mapper gets the parser on the value's first token and must leave it on that
      // value's last token, or the key loop here loses its place.
      instance.mLogInfo = logInfoMapper.parse(jsonParser);
    } else if ("media_horizontal_image_url".equals(fieldName)) {
      instance.mMediaHorizontalImageUrl = jsonParser.getValueAsString(null);
    } else if ("media_id".equals(fieldName)) {
      instance.mMediaId = jsonParser.getValueAsLong();
    } else if ("ptype".equals(fieldName)) {
      instance.mPType = jsonParser.getValueAsInt();
    } else if ("play_ways".equals(fieldName)) {
      // A play_ways value that is not an array, including null, sets the list to null instead of
      // keeping an earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayWay> tempList = new ArrayList<PlayWay>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList.add(playWayMapper.parse(jsonParser));
        }
        instance.mPlayWays = tempList;
      } else {
        instance.mPlayWays = null;
      }
    } else if ("series".equals(fieldName)) {
      instance.mSeries = jsonParser.getValueAsString(null);
    } else if ("time_length".equals(fieldName)) {
      instance.mTimeLength = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.mTitle = jsonParser.getValueAsString(null);
    } else if ("video_id".equals(fieldName)) {
      instance.mVideoId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(NewsCategoryDetailJson.MasterView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // category_id, media_id, ptype, time_length and video_id are primitives and are always
    // written, so an unset one shows up as 0.
    jsonGenerator.writeNumberField("category_id", object.mCategoryId);
    if (object.mHorizontalImageUrl != null) {
      jsonGenerator.writeStringField("horizontal_image_url", object.mHorizontalImageUrl);
    }
    if (object.mId != null) {
      jsonGenerator.writeStringField("id", object.mId);
    }
    if (object.mIdForRecom != null) {
      jsonGenerator.writeStringField("id_forRecom", object.mIdForRecom);
    }
    if (object.mImageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.mImageUrl);
    }
    if (object.mLogInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      // Passing true makes the LogInfo mapper write its own braces, so logInfo comes out as a
      // nested object under the field name written just before.
      logInfoMapper.serialize(object.mLogInfo, jsonGenerator, true);
    }
    if (object.mMediaHorizontalImageUrl != null) {
      jsonGenerator.writeStringField("media_horizontal_image_url", object.mMediaHorizontalImageUrl);
    }
    jsonGenerator.writeNumberField("media_id", object.mMediaId);
    jsonGenerator.writeNumberField("ptype", object.mPType);
    List<PlayWay> lsmPlayWays = object.mPlayWays;
    if (lsmPlayWays != null) {
      jsonGenerator.writeFieldName("play_ways");
      jsonGenerator.writeStartArray();
      for (PlayWay element : lsmPlayWays) {
        // Null PlayWay entries are left out of the array, so the written array can be shorter than
        // the list.
        if (element != null) {
          playWayMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.mSeries != null) {
      jsonGenerator.writeStringField("series", object.mSeries);
    }
    jsonGenerator.writeNumberField("time_length", object.mTimeLength);
    if (object.mTitle != null) {
      jsonGenerator.writeStringField("title", object.mTitle);
    }
    jsonGenerator.writeNumberField("video_id", object.mVideoId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
