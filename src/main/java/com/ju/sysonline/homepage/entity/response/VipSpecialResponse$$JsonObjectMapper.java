/*
 * Maps VipSpecialResponse to and from JSON for LoganSquare. parse loops over the fields of one
 * object and hands each one to parseField. parseField turns "tiles" into a DataTile array stored
 * through the setter, and forwards every other key to the BaseRespnose mapper. serialize writes
 * the tiles array before the base fields in the same object. The field is private, so the tiles
 * are reached only through getTiles and setTiles.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipSpecialResponse$$JsonObjectMapper extends JsonMapper<VipSpecialResponse> {

  /**
   * Static mappers fetched once from LoganSquare and shared by every call.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public VipSpecialResponse parse(JsonParser jsonParser) throws IOException {
    VipSpecialResponse instance = new VipSpecialResponse();
    // Advance once when the parser has not started yet, so the check below sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value that parseField did not read, such as one under an
      // unknown key. Otherwise it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipSpecialResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tiles".equals(fieldName)) {
      // A value that is not an array, JSON null included, stores null tiles. Elements go into a
      // list first because their count is unknown until END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> collection0 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        DataTile[] items0 = new DataTile[collection0.size()];
        items0 = collection0.toArray(items0);
        instance.setTiles(items0);
      } else {
        instance.setTiles(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipSpecialResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    DataTile[] tiles = object.getTiles();
    if (tiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile tile : tiles) {
        // Null tiles are skipped, so the written array can be shorter than the stored one.
        if (tile != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(tile, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base fields part of this object instead of a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
