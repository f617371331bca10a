/*
 * Converts DynamicResultInfo.DynamicInfo.TheaterShows to and from JSON by reading and writing its
 * five public String fields directly. parse loops over the object's fields and hands each to
 * parseField. serialize writes each field only when it is non-null.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicResultInfo$DynamicInfo$TheaterShows$$JsonObjectMapper extends JsonMapper<DynamicResultInfo.DynamicInfo.TheaterShows> {
  @Override
  public DynamicResultInfo.DynamicInfo.TheaterShows parse(JsonParser jsonParser) throws IOException {
    DynamicResultInfo.DynamicInfo.TheaterShows instance = new DynamicResultInfo.DynamicInfo.TheaterShows();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, for example JSON null, returns null rather than an instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unrecognised fields with object or array values are skipped whole here, so they cannot
      // disturb the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicResultInfo.DynamicInfo.TheaterShows instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cinema_movie_id".equals(fieldName)) {
      // getValueAsString(null) turns scalars into text, so a number 12 becomes "12", and gives
      // null for JSON null or for an object or array.
      instance.cinema_movie_id = jsonParser.getValueAsString(null);
    } else if ("end_time".equals(fieldName)) {
      instance.end_time = jsonParser.getValueAsString(null);
    } else if ("hall_id".equals(fieldName)) {
      instance.hall_id = jsonParser.getValueAsString(null);
    } else if ("release_date".equals(fieldName)) {
      instance.release_date = jsonParser.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.start_time = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicResultInfo.DynamicInfo.TheaterShows object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so a reparse leaves them null as well.
    if (object.cinema_movie_id != null) {
      jsonGenerator.writeStringField("cinema_movie_id", object.cinema_movie_id);
    }
    if (object.end_time != null) {
      jsonGenerator.writeStringField("end_time", object.end_time);
    }
    if (object.hall_id != null) {
      jsonGenerator.writeStringField("hall_id", object.hall_id);
    }
    if (object.release_date != null) {
      jsonGenerator.writeStringField("release_date", object.release_date);
    }
    if (object.start_time != null) {
      jsonGenerator.writeStringField("start_time", object.start_time);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
