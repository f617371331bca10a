/*
 * Converts RecommendationInfo to and from JSON. Its two tile arrays are both handled by one
 * DataTile mapper. Because the array length is not known while parsing, elements are first
 * gathered in an ArrayList and then copied into an exact-size array. serialize writes the scalar
 * fields, then the musicTiles array, then the tiles array, then totalSize.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class RelatedRecommendEntity$RecommendationInfo$$JsonObjectMapper extends JsonMapper<RelatedRecommendEntity.RecommendationInfo> {
  /**
   * One DataTile mapper, fetched at class load, serves musicTiles and tiles in both directions.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public RelatedRecommendEntity.RecommendationInfo parse(JsonParser jp) throws IOException {
    RelatedRecommendEntity.RecommendationInfo instance = new RelatedRecommendEntity.RecommendationInfo();
    // A fresh parser is moved to its first token. Anything but an object is skipped and gives
    // null.
    if (jp.getCurrentToken() == null) {jp.nextToken();}
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any object or array value that parseField left unread.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelatedRecommendEntity.RecommendationInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("backGroundImg".equals(fieldName)) {
      instance.backGroundImg = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    } else if ("musicTiles".equals(fieldName)) {
      // A non-array value, JSON null included, sets musicTiles to null. Otherwise each element,
      // null for non-objects, is gathered in order.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> musicCollection = new ArrayList<DataTile>();
        DataTile[] musicArray;
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          DataTile musicItem = null;
          musicItem = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jp);
          musicCollection.add(musicItem);
        }
        // The list is copied into an array of exactly its size. Three parsed elements give a
        // DataTile[3], and toArray fills that same array.
        musicArray = new DataTile[musicCollection.size()];
        musicArray = musicCollection.toArray(musicArray);
        instance.musicTiles = musicArray;
      } else {
        instance.musicTiles = null;
      }
    } else if ("tiles".equals(fieldName)) {
      // tiles follows the same rule as musicTiles: a non-array value gives null, and an array
      // becomes an exact-size DataTile array.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> tileCollection = new ArrayList<DataTile>();
        DataTile[] tileArray;
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          DataTile tileItem = null;
          tileItem = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jp);
          tileCollection.add(tileItem);
        }
        tileArray = new DataTile[tileCollection.size()];
        tileArray = tileCollection.toArray(tileArray);
        instance.tiles = tileArray;
      } else {
        instance.tiles = null;
      }
    } else if ("totalSize".equals(fieldName)) {
      // totalSize reads as 0 when null or not numeric.
      instance.totalSize = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RelatedRecommendEntity.RecommendationInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.backGroundImg != null) {
      jgen.writeStringField("backGroundImg", object.backGroundImg);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    DataTile[] lslocal = object.musicTiles;
    // A null array is omitted. Null entries are skipped, so a written array can be shorter than
    // the field.
    if (lslocal != null) {
      jgen.writeFieldName("musicTiles");
      jgen.writeStartArray();
      for (DataTile element : lslocal) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    DataTile[] tilesLocal = object.tiles;
    if (tilesLocal != null) {
      jgen.writeFieldName("tiles");
      jgen.writeStartArray();
      for (DataTile element : tilesLocal) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // totalSize is always written, as 0 when unset.
    jgen.writeNumberField("totalSize", object.totalSize);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
