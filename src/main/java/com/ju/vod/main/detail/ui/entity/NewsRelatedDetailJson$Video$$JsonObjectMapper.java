/*
 * Reads and writes a single NewsRelatedDetailJson.Video with Jackson's streaming API. parse loops
 * over the object's keys, and parseField maps each known key onto a field, delegating every
 * play_ways element to the shared PlayWay mapper; unknown keys are skipped whole. serialize always
 * writes the numeric fields, since primitives cannot be null, and writes the string fields and
 * play list only when non-null. A round trip therefore turns a missing number into 0.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsRelatedDetailJson$Video$$JsonObjectMapper extends JsonMapper<NewsRelatedDetailJson.Video> {
  /**
   * Resolved once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<PlayWay> COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_PLAYWAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWay.class);

  @Override
  public NewsRelatedDetailJson.Video parse(JsonParser jsonParser) throws IOException {
    NewsRelatedDetailJson.Video instance = new NewsRelatedDetailJson.Video();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, is skipped and returns null.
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
  public void parseField(NewsRelatedDetailJson.Video instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      // getValueAsLong and getValueAsInt return 0 for values they cannot convert, for example a
      // non-numeric string, so bad numbers become 0 rather than failing.
      instance.mCategoryId = jsonParser.getValueAsLong();
    } else if ("horizontal_image_url".equals(fieldName)) {
      instance.mHorizontalImageUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is kept as a String while video_id is a long; toContentDetail later passes both on to
      // the source item.
      instance.mId = jsonParser.getValueAsString(null);
    } else if ("id_forRecom".equals(fieldName)) {
      instance.mIdForRecom = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.mImageUrl = jsonParser.getValueAsString(null);
    } else if ("media_horizontal_image_url".equals(fieldName)) {
      instance.mMediaHorizontalImageUrl = jsonParser.getValueAsString(null);
    } else if ("media_id".equals(fieldName)) {
      instance.mMediaId = jsonParser.getValueAsLong();
    } else if ("ptype".equals(fieldName)) {
      instance.mPType = jsonParser.getValueAsInt();
    } else if ("play_ways".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayWay> collection1 = new ArrayList<PlayWay>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlayWay mapped1 = COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_PLAYWAY__JSONOBJECTMAPPER.parse(jsonParser);
          // The PlayWay mapper returns null for a JSON null element, and that null is still added,
          // so mPlayWays may contain nulls.
          collection1.add(mapped1);
        }
        instance.mPlayWays = collection1;
      } else {
        // Any value other than an array, null included, clears the list.
        instance.mPlayWays = null;
      }
    } else if ("series".equals(fieldName)) {
      instance.mSeries = jsonParser.getValueAsLong();
    } else if ("time_length".equals(fieldName)) {
      instance.mTimeLength = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.mTitle = jsonParser.getValueAsString(null);
    } else if ("video_id".equals(fieldName)) {
      instance.mVideoId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(NewsRelatedDetailJson.Video object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    if (object.mMediaHorizontalImageUrl != null) {
      jsonGenerator.writeStringField("media_horizontal_image_url", object.mMediaHorizontalImageUrl);
    }
    jsonGenerator.writeNumberField("media_id", object.mMediaId);
    jsonGenerator.writeNumberField("ptype", object.mPType);
    List<PlayWay> lista = object.mPlayWays;
    if (lista != null) {
      jsonGenerator.writeFieldName("play_ways");
      jsonGenerator.writeStartArray();
      for (PlayWay playWays1 : lista) {
        // Null play ways are skipped, so a list of three with one null writes a two-element array.
        if (playWays1 != null) {
          COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_PLAYWAY__JSONOBJECTMAPPER.serialize(playWays1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("series", object.mSeries);
    jsonGenerator.writeNumberField("time_length", object.mTimeLength);
    if (object.mTitle != null) {
      jsonGenerator.writeStringField("title", object.mTitle);
    }
    // Written every time, so an unset video id appears as 0.
    jsonGenerator.writeNumberField("video_id", object.mVideoId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
