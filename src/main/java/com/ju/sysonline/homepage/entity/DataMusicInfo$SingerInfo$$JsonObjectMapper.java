/*
 * Converts DataMusicInfo.SingerInfo to and from JSON, reading six flat keys and writing them back.
 * It holds no nested mappers and is used for the singerInfo lists of both DataMusicInfo and
 * MvInfo.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * DataMusicInfo$SingerInfo$$JsonObjectMapper JSON转换类
 */
public final class DataMusicInfo$SingerInfo$$JsonObjectMapper extends JsonMapper<DataMusicInfo.SingerInfo> {
  

  @Override
  public DataMusicInfo.SingerInfo parse(JsonParser jsonParser) throws IOException {
    DataMusicInfo.SingerInfo instance = new DataMusicInfo.SingerInfo();
    // Lets parse start from an unstarted parser or from one already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after any nested structure is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under keys that parseField does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMusicInfo.SingerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only singer_id is numeric, and a missing or null value leaves it at 0.
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("singerImg".equals(fieldName)) {
      instance.singerImg = jsonParser.getValueAsString(null);
    } else if ("singer_id".equals(fieldName)) {
      instance.singer_id = jsonParser.getValueAsLong();
    } else if ("srcId".equals(fieldName)) {
      instance.srcId = jsonParser.getValueAsString(null);
    } else if ("src_id".equals(fieldName)) {
      instance.src_id = jsonParser.getValueAsString(null);
    } else if ("src_singer_id".equals(fieldName)) {
      instance.src_singer_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataMusicInfo.SingerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.singerImg != null) {
      jsonGenerator.writeStringField("singerImg", object.singerImg);
    }
    jsonGenerator.writeNumberField("singer_id", object.singer_id);
    // The srcId key is written from getSrcId(), not from the srcId field, so it carries src_id or,
    // when that is empty, src_singer_id. For example, src_id "" and src_singer_id "s1" write
    // "srcId":"s1", and parsing that back sets the srcId field to "s1".
    if (object.getSrcId() != null) {
      jsonGenerator.writeStringField("srcId", object.getSrcId());
    }
    if (object.src_id != null) {
      jsonGenerator.writeStringField("src_id", object.src_id);
    }
    if (object.src_singer_id != null) {
      jsonGenerator.writeStringField("src_singer_id", object.src_singer_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
