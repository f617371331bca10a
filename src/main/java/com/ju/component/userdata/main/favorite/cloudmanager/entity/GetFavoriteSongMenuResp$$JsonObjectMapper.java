/*
 * Maps GetFavoriteSongMenuResp to and from JSON in the same way as the other LoganSquare mappers
 * here. parse steps through one object and passes each field to parseField, and serialize writes
 * the fields back. Nested error objects and tile entries are delegated to two mappers that are
 * fetched once, when the class loads, and held in static fields.
 */
package com.ju.component.userdata.main.favorite.cloudmanager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetFavoriteSongMenuResp$$JsonObjectMapper extends JsonMapper<GetFavoriteSongMenuResp> {
  /**
   * Looked up once through LoganSquare.mapperFor and reused for every tile in both parse and
   * serialize.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  private static final JsonMapper<com.ju.sysonline.history.kugou.entity.Error> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.history.kugou.entity.Error.class);

  @Override
  public GetFavoriteSongMenuResp parse(JsonParser jsonParser) throws IOException {
    GetFavoriteSongMenuResp instance = new GetFavoriteSongMenuResp();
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
  public void parseField(GetFavoriteSongMenuResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tiles".equals(fieldName)) {
      // Only a JSON array fills tiles; any other value, such as null or an object, sets tiles to
      // null. For [t1, t2] the loop parses t1, then t2, and stops at the closing bracket.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = list;
      } else {
        instance.tiles = null;
      }
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GetFavoriteSongMenuResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    List<DataTile> lslist = object.tiles;
    if (lslist != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile lsItem : lslist) {
        // Null entries are dropped, so a list of three tiles with one null writes a two-element
        // array.
        if (lsItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // total is written even when 0, while a null error or null tiles is left out entirely.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
