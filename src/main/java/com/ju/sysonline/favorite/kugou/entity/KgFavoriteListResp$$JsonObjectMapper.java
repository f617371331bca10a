/*
 * Converts KgFavoriteListResp to and from JSON with LoganSquare's Jackson streaming API. parse
 * checks for an object and dispatches each field to parseField, which fills error, resultCode,
 * tiles and total; other names are dropped. serialize writes those four fields back, using the
 * Error mapper for error and the DataTile mapper for each tile.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;

public final class KgFavoriteListResp$$JsonObjectMapper extends JsonMapper<KgFavoriteListResp> {
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  /**
   * The error object is read and written by the mapper for the history package's Error type, not
   * by a class in this package.
   */
  private static final JsonMapper<com.ju.sysonline.history.kugou.entity.Error> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.history.kugou.entity.Error.class);

  public KgFavoriteListResp parse(JsonParser jsonParser) throws IOException {
    KgFavoriteListResp instance = new KgFavoriteListResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, so callers must handle a null
    // response object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps past the value of any field parseField ignored, such as
    // an unknown nested object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * There is no else branch and no parent mapper, so unknown field names are ignored here and
   * skipped by the loop in parse.
   */
  public void parseField(KgFavoriteListResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or non-numeric resultCode stays or becomes 0, because getValueAsInt defaults to
      // 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // Only an array fills tiles; null or any scalar sets tiles to null, so an empty list and an
      // absent list differ after parsing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataTile> collection1 = new java.util.ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    } else if ("total".equals(fieldName)) {
      // total is read the same way as resultCode and becomes 0 when it cannot be read as an int.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  public void serialize(KgFavoriteListResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // error is written only when present, while resultCode and total are always written because
    // they are ints.
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    java.util.List<DataTile> lslocaltiles = object.tiles;
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();

      for (DataTile element1 : lslocaltiles) {
        // Null tiles are dropped, so the written array can be shorter than the list.
        if (element1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
