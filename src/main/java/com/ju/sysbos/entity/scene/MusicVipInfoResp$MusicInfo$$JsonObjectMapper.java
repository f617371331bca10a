/*
 * Converts MusicInfo to and from JSON. parse walks one object, and parseField reads days and exist
 * as ints and the two titles as strings. serialize writes both ints unconditionally and each title
 * only when it is set.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicVipInfoResp$MusicInfo$$JsonObjectMapper extends JsonMapper<MusicVipInfoResp.MusicInfo> {
  @Override
  public MusicVipInfoResp.MusicInfo parse(JsonParser jsonParser) throws IOException {
    MusicVipInfoResp.MusicInfo instance = new MusicVipInfoResp.MusicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the data value is JSON null, this null becomes the parent's data field.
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
  public void parseField(MusicVipInfoResp.MusicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("days".equals(fieldName)) {
      // A string such as "30" is converted to 30; a non-numeric value gives 0.
      instance.days = jsonParser.getValueAsInt();
    }
    else if ("exist".equals(fieldName)) {
      instance.exist = jsonParser.getValueAsInt();
    }
    else if ("subTitle".equals(fieldName)) {
      // Numbers are kept as their text; null, objects and arrays give null.
      instance.subTitle = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MusicVipInfoResp.MusicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are written even when the JSON lacked them, with value 0.
    jsonGenerator.writeNumberField("days", object.days);
    jsonGenerator.writeNumberField("exist", object.exist);
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    // A missing title is left out instead of being written as null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
