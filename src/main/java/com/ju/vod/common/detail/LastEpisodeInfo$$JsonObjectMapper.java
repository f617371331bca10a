/*
 * Converts LastEpisodeInfo to and from JSON through a LoganSquare JsonMapper on Jackson's
 * streaming parser and generator. parse walks the fields of one object and passes each name to
 * parseField, which fills index, lastEpisodeId and position and ignores any other name. serialize
 * writes the same three fields.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LastEpisodeInfo$$JsonObjectMapper extends JsonMapper<LastEpisodeInfo> {
  @Override
  public LastEpisodeInfo parse(JsonParser jsonParser) throws IOException {
    LastEpisodeInfo instance = new LastEpisodeInfo();
    // A fresh parser has no current token yet, so it is advanced once; any token other than an
    // object start is skipped and yields null.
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
      // skipChildren steps past any nested object or array under an unknown field, so the loop
      // resumes at the next field name; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LastEpisodeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("lastEpisodeId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array.
      instance.lastEpisodeId = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LastEpisodeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("index", object.index);
    // A null lastEpisodeId is left out of the output, while the two ints are always written.
    if (object.lastEpisodeId != null) {
      jsonGenerator.writeStringField("lastEpisodeId", object.lastEpisodeId);
    }
    jsonGenerator.writeNumberField("position", object.position);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
