package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CinemaHallSyncData$$JsonObjectMapper extends JsonMapper<CinemaHallSyncData> {
  private static final JsonMapper<CinemaHallSyncData.MovieSyncData> COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CinemaHallSyncData.MovieSyncData.class);
  private static final JsonMapper<CinemaHall.Config> COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALL_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(CinemaHall.Config.class);
  
  @Override
  public CinemaHallSyncData parse(JsonParser jsonParser) throws IOException {
    // The constructor gives curMovie and movieLIst non-null defaults, which stay when their keys
    // are absent but are replaced, possibly by null, when the keys are present.
    CinemaHallSyncData instance = new CinemaHallSyncData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null.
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
  public void parseField(CinemaHallSyncData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      // The nested mapper returns null for a JSON null, so config can come back null.
      instance.config = COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALL_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("curMovie".equals(fieldName)) {
      instance.curMovie = COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hallBeginningTime".equals(fieldName)) {
      // Gives 0 for a null or non-numeric value instead of failing.
      instance.hallBeginningTime = jsonParser.getValueAsLong();
    } else if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("hostCustomerId".equals(fieldName)) {
      instance.hostCustomerId = jsonParser.getValueAsString(null);
    } else if ("movieLIst".equals(fieldName)) {
      // An array replaces the constructor's empty list with a new one; any other token, including
      // JSON null, sets the field to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CinemaHallSyncData.MovieSyncData> collection0 = new ArrayList<CinemaHallSyncData.MovieSyncData>();
        // Each nextToken moves onto the next element's first token, which the element mapper's
        // parse expects; a null element is stored as null because parse returns null for
        // non-object tokens, so [{...}, null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.movieLIst = collection0;
      } else {
        instance.movieLIst = null;
      }
    }
  }

  @Override
  public void serialize(CinemaHallSyncData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.config != null) {
      jsonGenerator.writeFieldName("config");
      COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALL_CONFIG__JSONOBJECTMAPPER.serialize(object.config, jsonGenerator, true);
    }
    if (object.curMovie != null) {
      jsonGenerator.writeFieldName("curMovie");
      COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.serialize(object.curMovie, jsonGenerator, true);
    }
    // Always written, as 0 when the start time was never set.
    jsonGenerator.writeNumberField("hallBeginningTime", object.hallBeginningTime);
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    if (object.hostCustomerId != null) {
      jsonGenerator.writeStringField("hostCustomerId", object.hostCustomerId);
    }
    // Null elements are skipped, so a list [a, null, b] is written as a two-element array and
    // reads back with two entries.
    List<CinemaHallSyncData.MovieSyncData> lslocalmovieLIst = object.movieLIst;
    if (lslocalmovieLIst != null) {
      jsonGenerator.writeFieldName("movieLIst");
      jsonGenerator.writeStartArray();
      for (CinemaHallSyncData.MovieSyncData element0 : lslocalmovieLIst) {
        if (element0 != null) {
          COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.serialize(element0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
