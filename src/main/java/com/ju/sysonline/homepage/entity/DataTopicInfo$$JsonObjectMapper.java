/*
 * Maps DataTopicInfo to and from JSON with LoganSquare over Jackson. parse opens an object, hands
 * each field to parseField and skips anything left unread; serialize mirrors it. Public members
 * are set and read directly. desc, descPic, star and type are private in DataTopicInfo, so they go
 * through their getters and setters. title has no JSON key and is never touched here.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTopicInfo$$JsonObjectMapper extends JsonMapper<DataTopicInfo> {

  @Override
  public DataTopicInfo parse(JsonParser jsonParser) throws IOException {
    DataTopicInfo instance = new DataTopicInfo();
    // A fresh parser has no current token yet, so it is advanced once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances to the value that parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value left unread, for example under an unknown key, which
      // keeps the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataTopicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("albumBgColor".equals(fieldName)) {
      instance.albumBgColor = jsonParser.getValueAsString(null);
    } else if ("albumBgPic".equals(fieldName)) {
      instance.albumBgPic = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      // desc is private, so its setter is used.
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("descPic".equals(fieldName)) {
      instance.setDescPic(jsonParser.getValueAsString(null));
    } else if ("productValue".equals(fieldName)) {
      instance.productValue = jsonParser.getValueAsString(null);
    } else if ("star".equals(fieldName)) {
      instance.setStar(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      // A JSON null or non-numeric type gives 0.
      instance.setType(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataTopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller owns the braces and only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.albumBgColor != null) {
      jsonGenerator.writeStringField("albumBgColor", object.albumBgColor);
    }
    if (object.albumBgPic != null) {
      jsonGenerator.writeStringField("albumBgPic", object.albumBgPic);
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (object.getDescPic() != null) {
      jsonGenerator.writeStringField("descPic", object.getDescPic());
    }
    if (object.productValue != null) {
      jsonGenerator.writeStringField("productValue", object.productValue);
    }
    if (object.getStar() != null) {
      jsonGenerator.writeStringField("star", object.getStar());
    }
    // type is an int and is written even when it is 0.
    jsonGenerator.writeNumberField("type", object.getType());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
