/*
 * Converts CinemaHall.MovieInternal to and from JSON with the same parse, parseField and serialize
 * pattern, covering only the four ordering and timing ints. The inherited index and movieId fields
 * are neither read nor written here, so a round trip through this mapper leaves them at 0 and the
 * empty string set by the constructor's reset.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaHall$MovieInternal$$JsonObjectMapper extends JsonMapper<CinemaHall.MovieInternal> {
  @Override
  public CinemaHall.MovieInternal parse(JsonParser jsonParser) throws IOException {
    CinemaHall.MovieInternal instance = new CinemaHall.MovieInternal();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null instead of a default
    // movie.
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
  public void parseField(CinemaHall.MovieInternal instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value, so "duration": "90" reads as 90
      // but "duration": "abc" reads as 0 rather than failing.
      instance.setDuration(jsonParser.getValueAsInt());
    } else if ("order".equals(fieldName)) {
      instance.setOrder(jsonParser.getValueAsInt());
    } else if ("timeHeader".equals(fieldName)) {
      instance.setTimeHeader(jsonParser.getValueAsInt());
    } else if ("timeTail".equals(fieldName)) {
      instance.setTimeTail(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CinemaHall.MovieInternal object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four are always written, so a missing key on input comes back out as 0.
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("order", object.order);
    jsonGenerator.writeNumberField("timeHeader", object.timeHeader);
    jsonGenerator.writeNumberField("timeTail", object.timeTail);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
