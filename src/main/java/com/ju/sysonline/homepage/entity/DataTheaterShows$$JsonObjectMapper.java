/*
 * Converts DataTheaterShows to and from JSON. It handles id and typeCode directly and passes the
 * nested theaterShowInfo object to the TheaterShowInfo mapper, which is obtained once from
 * LoganSquare.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTheaterShows$$JsonObjectMapper extends JsonMapper<DataTheaterShows> {
  private static final JsonMapper<TheaterShowInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_THEATERSHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TheaterShowInfo.class);

  @Override
  public DataTheaterShows parse(JsonParser jsonParser) throws IOException {
    DataTheaterShows instance = new DataTheaterShows();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, such as a JSON null.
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
  public void parseField(DataTheaterShows instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null or for text that is not a number, so a missing id
      // and an id of 0 look the same.
      instance.id = jsonParser.getValueAsLong();
    } else if ("theaterShowInfo".equals(fieldName)) {
      // The nested mapper reads the whole inner object and returns null when the value is not an
      // object.
      instance.theaterShowInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_THEATERSHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataTheaterShows object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive long and is always written, while the two reference fields are written
    // only when non-null.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.theaterShowInfo != null) {
      jsonGenerator.writeFieldName("theaterShowInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_THEATERSHOWINFO__JSONOBJECTMAPPER.serialize(object.theaterShowInfo, jsonGenerator, true);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
