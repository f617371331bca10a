/*
 * Maps one playback option of a replay between JSON and PlayWaysBean. Several JSON keys differ
 * from the Java field names: video_quality fills definition, is_crypt fills isCrypt,
 * video_play_param fills playParams and video_play_url fills playUrl. Renaming a field therefore
 * does not change its key. parseField stores playUrl and playParams exactly as received. serialize
 * reads them through getPlayUrl and getPlayParams, which decode them with RC4 when isCrypt is not
 * 0.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.PlayWaysBean;

import java.io.IOException;

public final class DataEduLiveLesson$PlayWaysBean$$JsonObjectMapper extends JsonMapper<PlayWaysBean> {

  @Override
  public PlayWaysBean parse(JsonParser jsonParser) throws IOException {
    PlayWaysBean instance = new PlayWaysBean();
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
  public void parseField(PlayWaysBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("video_quality".equals(fieldName)) {
      instance.definition = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      // fee, feeSeconds and isCrypt are int fields. getValueAsInt also accepts numeric strings, so
      // "1" gives 1. Anything it cannot convert, including JSON null, gives 0, which the getters
      // treat as not encrypted.
      instance.fee = jsonParser.getValueAsInt();
    } else if ("feeSeconds".equals(fieldName)) {
      instance.feeSeconds = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // id is kept as a string here, unlike the lesson's numeric id, so "id":5 is stored as "5".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_crypt".equals(fieldName)) {
      instance.isCrypt = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("video_play_param".equals(fieldName)) {
      instance.playParams = jsonParser.getValueAsString(null);
    } else if ("video_play_url".equals(fieldName)) {
      instance.playUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayWaysBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.definition != null) {
      jsonGenerator.writeStringField("video_quality", object.definition);
    }
    // fee, feeSeconds and is_crypt are written even when 0.
    jsonGenerator.writeNumberField("fee", object.fee);
    jsonGenerator.writeNumberField("feeSeconds", object.feeSeconds);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("is_crypt", object.isCrypt);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Unlike the other string fields, these two are read through the getters. The value written
    // therefore depends on isCrypt and on the key that getRC4Key returns at the moment of
    // serialization.
    if (object.getPlayParams() != null) {
      jsonGenerator.writeStringField("video_play_param", object.getPlayParams());
    }
    if (object.getPlayUrl() != null) {
      jsonGenerator.writeStringField("video_play_url", object.getPlayUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
