/*
 * Reads and writes a PlayWay object with Jackson's streaming API. parse steps through the object's
 * keys, and parseField copies the five known ones into the public fields. serialize always writes
 * fee and id and writes the three strings only when non-null.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayWay$$JsonObjectMapper extends JsonMapper<PlayWay> {
  @Override
  public PlayWay parse(JsonParser jsonParser) throws IOException {
    PlayWay instance = new PlayWay();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null array element, is skipped and gives null, which the Video
    // mapper then adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array left under an unknown key so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayWay instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fee".equals(fieldName)) {
      // getValueAsInt yields 0 for values it cannot convert, such as a non-numeric string, so fee
      // and id fall back to 0.
      instance.mFee = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.mId = jsonParser.getValueAsInt();
    } else if ("video_play_param".equals(fieldName)) {
      instance.mVideoPlayParam = jsonParser.getValueAsString(null);
    } else if ("video_play_url".equals(fieldName)) {
      instance.mVideoPlayUrl = jsonParser.getValueAsString(null);
    } else if ("video_quality".equals(fieldName)) {
      instance.mVideoQuality = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayWay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("fee", object.mFee);
    jsonGenerator.writeNumberField("id", object.mId);
    if (object.mVideoPlayParam != null) {
      jsonGenerator.writeStringField("video_play_param", object.mVideoPlayParam);
    }
    if (object.mVideoPlayUrl != null) {
      jsonGenerator.writeStringField("video_play_url", object.mVideoPlayUrl);
    }
    if (object.mVideoQuality != null) {
      jsonGenerator.writeStringField("video_quality", object.mVideoQuality);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
