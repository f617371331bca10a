/*
 * Converts CinemaHallSyncData.MovieSyncData to and from JSON: parse reads one object and sends
 * each key to parseField, which sets the matching public field directly, and serialize writes the
 * fields back. Unlike the MovieInternal mapper, this one also reads and writes index and movieId,
 * so one JSON entry carries a complete movie for sync.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaHallSyncData$MovieSyncData$$JsonObjectMapper extends JsonMapper<CinemaHallSyncData.MovieSyncData> {
  @Override
  public CinemaHallSyncData.MovieSyncData parse(JsonParser jsonParser) throws IOException {
    CinemaHallSyncData.MovieSyncData instance = new CinemaHallSyncData.MovieSyncData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values, including JSON null, return null, and the movieLIst loop in the sync data
    // mapper stores that null as a list element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the last token of the current value, so the next nextToken reaches
      // the following key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CinemaHallSyncData.MovieSyncData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value, so "duration": "90" reads as 90
      // and "duration": "abc" as 0.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("movieId".equals(fieldName)) {
      // A JSON null gives null; a fresh MovieSyncData also starts with a null movieId because no
      // constructor sets it.
      instance.movieId = jsonParser.getValueAsString(null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("timeHeader".equals(fieldName)) {
      instance.timeHeader = jsonParser.getValueAsInt();
    } else if ("timeTail".equals(fieldName)) {
      instance.timeTail = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CinemaHallSyncData.MovieSyncData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("index", object.index);
    // Left out when null, so a null movieId reads back as null, while the five ints are always
    // written.
    if (object.movieId != null) {
      jsonGenerator.writeStringField("movieId", object.movieId);
    }
    jsonGenerator.writeNumberField("order", object.order);
    jsonGenerator.writeNumberField("timeHeader", object.timeHeader);
    jsonGenerator.writeNumberField("timeTail", object.timeTail);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
