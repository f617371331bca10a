/*
 * Converts VideoPlaySpeedData to and from JSON using only position and speed. Both are always
 * written as numbers, and any other field is ignored when parsing.
 */
package com.ju.middleware.data.social;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPlaySpeedData$$JsonObjectMapper extends JsonMapper<VideoPlaySpeedData> {
  @Override
  public VideoPlaySpeedData parse(JsonParser jsonParser) throws IOException {
    VideoPlaySpeedData instance = new VideoPlaySpeedData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and null is returned.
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
  public void parseField(VideoPlaySpeedData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("position".equals(fieldName)) {
      // Values that cannot be converted read as 0.
      instance.position = jsonParser.getValueAsInt();
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VideoPlaySpeedData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("position", object.position);
    jsonGenerator.writeNumberField("speed", object.speed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
