/*
 * Reads and writes the two-field AvatarPic JSON object with the same token walk as the other
 * mappers. parse checks for an opening brace and loops over the fields, parseField stores picPos
 * and picUrl, and serialize writes them back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHallInfo$AvatarPic$$JsonObjectMapper extends JsonMapper<DataHallInfo.AvatarPic> {

  /**
   * Returns null for any value that is not a JSON object, after skipping it. This is how a null or
   * non-object element of avatarPicList becomes a null list entry in the DataHallInfo mapper.
   */
  @Override
  public DataHallInfo.AvatarPic parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.AvatarPic instance = new DataHallInfo.AvatarPic();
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
  public void parseField(DataHallInfo.AvatarPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("picPos".equals(fieldName)) {
      instance.picPos = jsonParser.getValueAsInt();
    } else if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataHallInfo.AvatarPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // picPos is a primitive and is always written, as 0 when the JSON lacked it. picUrl is written
    // only when it is non-null.
    jsonGenerator.writeNumberField("picPos", object.picPos);
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("picUrl", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
