/*
 * Maps a VerticalPlayParam, an entry of a VideoDetail's "vertical_play_ways" array, to and from
 * JSON. It reads the same seven keys as PlayParam, but into fields named exactly like the JSON
 * keys. Unknown keys are skipped. On output, the integers are always written and each string only
 * when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoInfo$VideoDetail$VerticalPlayParam$$JsonObjectMapper extends JsonMapper<VideoInfo.VideoDetail.VerticalPlayParam> {
  @Override
  public VideoInfo.VideoDetail.VerticalPlayParam parse(JsonParser jsonParser) throws IOException {
    VideoInfo.VideoDetail.VerticalPlayParam instance = new VideoInfo.VideoDetail.VerticalPlayParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null element in the "vertical_play_ways" array yields null here, and the VideoDetail
      // mapper adds that null to its list.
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
  public void parseField(VideoInfo.VideoDetail.VerticalPlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feeSeconds".equals(fieldName)) {
      instance.feeSeconds = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("is_crypt".equals(fieldName)) {
      instance.is_crypt = jsonParser.getValueAsInt();
    } else if ("video_play_param".equals(fieldName)) {
      // The fields keep the snake_case JSON names, so this mapping differs from PlayParam's only
      // in the field names it writes to.
      instance.video_play_param = jsonParser.getValueAsString(null);
    } else if ("video_play_url".equals(fieldName)) {
      instance.video_play_url = jsonParser.getValueAsString(null);
    } else if ("video_quality".equals(fieldName)) {
      instance.video_quality = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoInfo.VideoDetail.VerticalPlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The integer fields are written unconditionally, so a value parsed from an object without
    // them comes back out as 0.
    jsonGenerator.writeNumberField("feeSeconds", object.feeSeconds);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("is_crypt", object.is_crypt);
    // Each string field is written only when non-null, so reading the output back leaves an
    // omitted string at null.
    if (object.video_play_param != null) {
      jsonGenerator.writeStringField("video_play_param", object.video_play_param);
    }
    if (object.video_play_url != null) {
      jsonGenerator.writeStringField("video_play_url", object.video_play_url);
    }
    if (object.video_quality != null) {
      jsonGenerator.writeStringField("video_quality", object.video_quality);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
