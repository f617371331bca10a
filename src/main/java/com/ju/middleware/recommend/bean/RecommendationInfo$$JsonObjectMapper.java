/*
 * Maps RecommendationInfo to and from JSON. Its id, background image, total size and tile array
 * are handled here, and every other field name goes to the BaseRespnose mapper. Tiles are read
 * into a growable list and then copied into the array the bean declares, with each element parsed
 * by the DataTile mapper. Writing emits these fields first and then lets the parent mapper append
 * its own fields to the same object.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class RecommendationInfo$$JsonObjectMapper extends JsonMapper<RecommendationInfo> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public RecommendationInfo parse(JsonParser jsonParser) throws IOException {
    RecommendationInfo instance = new RecommendationInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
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
  public void parseField(RecommendationInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backGroundImg".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value such as an object.
      instance.backGroundImg = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("tiles".equals(fieldName)) {
      // A non-array value sets tiles to null; an empty JSON array gives a zero-length array, which
      // RecommendationShowBean.ParseBean treats the same as no tiles.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The target array is sized from the list, so toArray fills an array of exactly that
        // length.
        instance.tiles = collection1.toArray(new DataTile[collection1.size()]);
      } else {
        instance.tiles = null;
      }
    } else if ("totalSize".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be converted, for example for null
      // or an object.
      instance.totalSize = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RecommendationInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backGroundImg != null) {
      jsonGenerator.writeStringField("backGroundImg", object.backGroundImg);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    DataTile[] lslocaltiles = object.tiles;
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();

      for (DataTile element1 : lslocaltiles) {
        if (element1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // totalSize is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("totalSize", object.totalSize);
    // Passing false keeps the parent's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
