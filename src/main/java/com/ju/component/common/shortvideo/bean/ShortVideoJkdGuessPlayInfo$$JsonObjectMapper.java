/*
 * Reads and writes the JSON for ShortVideoJkdGuessPlayInfo, which adds a "tiles" list of DataTile
 * and a "videoTotal" count to BaseRespnose's fields. parse walks one JSON object and sends each
 * field to parseField. parseField handles the two names itself and passes every other name to the
 * parent mapper. serialize writes both fields, then lets the parent add its own fields inside the
 * same object.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class ShortVideoJkdGuessPlayInfo$$JsonObjectMapper extends JsonMapper<ShortVideoJkdGuessPlayInfo> {
  /**
   * Handles every field other than "tiles" and "videoTotal", in both directions.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  public ShortVideoJkdGuessPlayInfo parse(JsonParser jsonParser) throws IOException {
    ShortVideoJkdGuessPlayInfo instance = new ShortVideoJkdGuessPlayInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array left unread, such as the value of an unknown field, before the
      // next field name is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShortVideoJkdGuessPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each array element is parsed by the DataTile mapper, and a non-object element becomes a null
    // entry; a value that is not an array, such as JSON null, sets tiles to null.
    if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<DataTile> tilesDeserialized2 = new java.util.ArrayList<DataTile>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          DataTile item2;
          item2 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          tilesDeserialized2.add(item2);
        }
        instance.tiles = tilesDeserialized2;
      } else {
        instance.tiles = null;
      }
    } else if ("videoTotal".equals(fieldName)) {
      // Numeric text such as "12" becomes 12, and unconvertible values become 0.
      instance.videoTotal = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ShortVideoJkdGuessPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataTile> ltiles = object.tiles;
    // A null list writes no "tiles" key, and null tiles are left out, so [a, null] is written as
    // one object.
    if (ltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile objecttiles : ltiles) {
        if (objecttiles != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(objecttiles, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, so an unset total appears as "videoTotal":0.
    jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
    // Passing false keeps the parent's fields in this object with no extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
