/*
 * Converts the PlayStatusPic JSON object, made of three string fields, to and from the bean. parse
 * walks it through parseField, and serialize writes back only the strings that are non-null. The
 * DataHallInfo mapper uses it for the playStatusPicList value.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHallInfo$PlayStatusPic$$JsonObjectMapper extends JsonMapper<DataHallInfo.PlayStatusPic> {

  /**
   * Returns null, after skipping the value, when the cursor is not on a JSON object. So a JSON
   * null or an array under playStatusPicList leaves that field null.
   */
  @Override
  public DataHallInfo.PlayStatusPic parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.PlayStatusPic instance = new DataHallInfo.PlayStatusPic();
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
  public void parseField(DataHallInfo.PlayStatusPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("firstLookPic".equals(fieldName)) {
      instance.firstLookPic = jsonParser.getValueAsString(null);
    } else if ("playbackPic".equals(fieldName)) {
      instance.playbackPic = jsonParser.getValueAsString(null);
    } else if ("replayPic".equals(fieldName)) {
      instance.replayPic = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Every field is a nullable string, so a bean with none set writes {} when writeStartAndEnd is
   * true and nothing at all when it is false.
   */
  @Override
  public void serialize(DataHallInfo.PlayStatusPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.firstLookPic != null) {
      jsonGenerator.writeStringField("firstLookPic", object.firstLookPic);
    }

    if (object.playbackPic != null) {
      jsonGenerator.writeStringField("playbackPic", object.playbackPic);
    }

    if (object.replayPic != null) {
      jsonGenerator.writeStringField("replayPic", object.replayPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
