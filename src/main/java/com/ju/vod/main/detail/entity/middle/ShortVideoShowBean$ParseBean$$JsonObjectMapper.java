/*
 * Converts ShortVideoShowBean.ParseBean to and from JSON, where the key columns holds an array of
 * TileShowBean objects. parse loops over the keys of one object, parseField builds the list
 * element by element with the shared TileShowBean mapper, and serialize writes it back the same
 * way, leaving out null entries.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortVideoShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortVideoShowBean.ParseBean> {
  /**
   * A single mapper for TileShowBean elements, reused by every parse and serialize call.
   */
  private static final JsonMapper<TileShowBean> TILE_SHOW_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ShortVideoShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoShowBean.ParseBean instance = new ShortVideoShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any other non-object value gives null, not an empty ParseBean.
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
  public void parseField(ShortVideoShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only columns is read here, and the values of other keys are skipped by the caller.
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        // The loop ends at the array's END_ARRAY, and each pass leaves the parser on the next
        // element for the element mapper; an empty array gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(TILE_SHOW_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.columns = collection1;
      } else {
        // A null or other non-array value sets columns to null, replacing any earlier list.
        instance.columns = null;
      }
    }
  }

  @Override
  public void serialize(ShortVideoShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TileShowBean> lslocalColumns = object.columns;
    // When the list is null, no columns key is written at all.
    if (lslocalColumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (TileShowBean lslocalColumnsElement : lslocalColumns) {
        // Null entries are skipped, so a list of four with two nulls writes an array of two.
        if (lslocalColumnsElement != null) {
          TILE_SHOW_BEAN__JSONOBJECTMAPPER.serialize(lslocalColumnsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
