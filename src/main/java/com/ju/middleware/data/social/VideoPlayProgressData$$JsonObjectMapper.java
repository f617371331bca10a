/*
 * Converts VideoPlayProgressData to and from JSON by reading and writing each public field in
 * turn. parse loops over the object's fields and lets parseField match each name; unknown names
 * are ignored and their values skipped. serialize always writes the numeric and boolean fields.
 * The two strings are written only when they are non-null, so an absent string comes back as null
 * after a round trip.
 */
package com.ju.middleware.data.social;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPlayProgressData$$JsonObjectMapper extends JsonMapper<VideoPlayProgressData> {
  @Override
  public VideoPlayProgressData parse(JsonParser jsonParser) throws IOException {
    VideoPlayProgressData instance = new VideoPlayProgressData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, returns null after it is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown or mismatched fields so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoPlayProgressData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt coerces numeric strings and falls back to 0 for values it cannot convert, so
      // a bad number reads as 0 instead of failing.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isPauseAutoTime".equals(fieldName)) {
      // getValueAsBoolean falls back to false for values it cannot convert.
      instance.isPauseAutoTime = jsonParser.getValueAsBoolean();
    } else if ("isShowNextVideo".equals(fieldName)) {
      instance.isShowNextVideo = jsonParser.getValueAsBoolean();
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsInt();
    } else if ("show".equals(fieldName)) {
      instance.show = jsonParser.getValueAsBoolean();
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      // Passing null makes JSON null or a non-scalar value give a null title instead of a default
      // string.
      instance.title = jsonParser.getValueAsString(null);
    } else if ("uniqueId".equals(fieldName)) {
      instance.uniqueId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoPlayProgressData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives have no null state, so they are written every time, even when still 0 or false.
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeBooleanField("isPauseAutoTime", object.isPauseAutoTime);
    jsonGenerator.writeBooleanField("isShowNextVideo", object.isShowNextVideo);
    jsonGenerator.writeNumberField("position", object.position);
    jsonGenerator.writeBooleanField("show", object.show);
    jsonGenerator.writeNumberField("speed", object.speed);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.uniqueId != null) {
      jsonGenerator.writeStringField("uniqueId", object.uniqueId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
