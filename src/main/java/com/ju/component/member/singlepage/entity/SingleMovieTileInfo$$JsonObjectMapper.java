/*
 * Reads and writes SingleMovieTileInfo as JSON with the Jackson streaming API, delegating each
 * tile to the LoganSquare DataTile mapper. parse walks the object field by field, passes each
 * value to parseField, and then skips whatever that field left unread. serialize always writes
 * resultCode and writes tiles only when the list is non-null.
 */
package com.ju.component.member.singlepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SingleMovieTileInfo$$JsonObjectMapper extends JsonMapper<SingleMovieTileInfo> {
  private static final JsonMapper<DataTile> DATA_TILE_MAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public SingleMovieTileInfo parse(JsonParser jsonParser) throws IOException {
    SingleMovieTileInfo instance = new SingleMovieTileInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped and returns null, so callers must handle a null
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes unread object or array values, such as those of unknown fields, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleMovieTileInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Fields other than resultCode and tiles are ignored. A non-numeric resultCode becomes 0.
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // A non-array tiles value, JSON null included, sets tiles to null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(DATA_TILE_MAPPER.parse(jsonParser));
        }
        instance.tiles = list;
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(SingleMovieTileInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for embedding inside an object the caller has started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<DataTile> list = object.tiles;
    if (list != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile listItem : list) {
        // Null tiles are left out of the array, so the written array can be shorter than the list.
        if (listItem != null) {
          DATA_TILE_MAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
