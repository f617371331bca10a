/*
 * Converts ShortVideoJkdGuessShowBean.ParseBean to and from a JSON object whose only handled key
 * is columns, an array of TileShowBean objects. parse drives the key loop, parseField fills
 * columns through the shared TileShowBean mapper, and serialize writes the list back through the
 * same mapper.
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

public final class ShortVideoJkdGuessShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortVideoJkdGuessShowBean.ParseBean> {
  /**
   * One mapper instance, shared by every call, for the list elements.
   */
  private static final JsonMapper<TileShowBean> TILE_SHOW_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ShortVideoJkdGuessShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoJkdGuessShowBean.ParseBean instance = new ShortVideoJkdGuessShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any non-object value, such as a JSON null, gives null instead of an empty ParseBean.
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
  public void parseField(ShortVideoJkdGuessShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than columns are ignored here, and the caller's skipChildren steps over their
    // values.
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        // Each nextToken moves to the first token of the next element, which the element mapper
        // then reads; for example [{...},{...}] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(TILE_SHOW_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.columns = collection1;
      } else {
        // A non-array value such as null clears columns instead of keeping an older list.
        instance.columns = null;
      }
    }
  }

  @Override
  public void serialize(ShortVideoJkdGuessShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TileShowBean> lslocalColumns = object.columns;
    // A null list leaves out the columns key entirely, so it reads back as null.
    if (lslocalColumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (TileShowBean lslocalColumnsElement : lslocalColumns) {
        // Null elements are dropped, so a list of three with one null writes an array of two.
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
