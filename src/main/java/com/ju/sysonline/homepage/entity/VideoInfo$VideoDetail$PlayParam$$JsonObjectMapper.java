/*
 * Maps a PlayParam, one playback option of a VideoDetail, to and from JSON. It reads four integers
 * and three strings keyed by the names below, and ignores others. On output, the integers are
 * always written and each string only when non-null. The VideoDetail mapper calls it for each
 * element of "playParam".
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoInfo$VideoDetail$PlayParam$$JsonObjectMapper extends JsonMapper<VideoInfo.VideoDetail.PlayParam> {
  @Override
  public VideoInfo.VideoDetail.PlayParam parse(JsonParser jsonParser) throws IOException {
    VideoInfo.VideoDetail.PlayParam instance = new VideoInfo.VideoDetail.PlayParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(VideoInfo.VideoDetail.PlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feeSeconds".equals(fieldName)) {
      instance.feeSeconds = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("is_crypt".equals(fieldName)) {
      // The key "is_crypt" keeps its snake_case spelling in the field name.
      instance.is_crypt = jsonParser.getValueAsInt();
    } else if ("video_play_param".equals(fieldName)) {
      // The snake_case keys video_play_param, video_play_url and video_quality fill camelCase
      // fields here, unlike VerticalPlayParam, whose fields keep the snake_case names.
      instance.videoPlayParam = jsonParser.getValueAsString(null);
    } else if ("video_play_url".equals(fieldName)) {
      instance.videoPlayUrl = jsonParser.getValueAsString(null);
    } else if ("video_quality".equals(fieldName)) {
      instance.videoQuality = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoInfo.VideoDetail.PlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // feeSeconds is written even when 0. VideoDetail.canPreview tests the first element's
    // feeSeconds against -1, so that value survives a round trip as a plain number.
    jsonGenerator.writeNumberField("feeSeconds", object.feeSeconds);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("is_crypt", object.is_crypt);
    if (object.videoPlayParam != null) {
      jsonGenerator.writeStringField("video_play_param", object.videoPlayParam);
    }
    if (object.videoPlayUrl != null) {
      jsonGenerator.writeStringField("video_play_url", object.videoPlayUrl);
    }
    if (object.videoQuality != null) {
      jsonGenerator.writeStringField("video_quality", object.videoQuality);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
