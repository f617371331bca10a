/*
 * Reads and writes the nested VideoInfo object, which has two int fields, finished and total.
 * There is no parent mapper, so any other key is ignored. Both ints are always written, as 0 if
 * unset.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayHistoryEntity$VideoInfo$$JsonObjectMapper extends JsonMapper<PlayHistoryEntity.VideoInfo> {

  @Override
  public PlayHistoryEntity.VideoInfo parse(JsonParser jsonParser) throws IOException {
    PlayHistoryEntity.VideoInfo instance = new PlayHistoryEntity.VideoInfo();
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
  public void parseField(PlayHistoryEntity.VideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("finished".equals(fieldName)) {
      // Lenient int reads: null or non-numeric values become 0.
      instance.finished = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      // There is no else branch, so any other key is dropped. parse's skipChildren call then steps
      // past its value if it is an object or array.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PlayHistoryEntity.VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are written even when zero, so a fresh VideoInfo serializes as
    // {"finished":0,"total":0} when braces are requested.
    jsonGenerator.writeNumberField("finished", object.finished);
    jsonGenerator.writeNumberField("total", object.total);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
