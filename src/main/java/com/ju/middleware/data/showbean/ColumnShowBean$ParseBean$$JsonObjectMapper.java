/*
 * Converts ColumnShowBean.ParseBean, which holds a column's moreInfo, subColumns and tiles, to and
 * from JSON. parse walks the object key by key. parseField reads only these three keys and ignores
 * every other key, because there is no parent mapper. Array values are read element by element
 * through the ColumnShowBean and TileShowBean mappers. Because of this, the ParseBean,
 * ColumnShowBean and TileShowBean mappers call one another for nested columns. serialize writes
 * each field only when it is non-null.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ColumnShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ColumnShowBean.ParseBean> {
  private static final JsonMapper<MoreInfoShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_MOREINFOSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MoreInfoShowBean.class);
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  @Override public ColumnShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ColumnShowBean.ParseBean instance = new ColumnShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null instead of an empty ParseBean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(ColumnShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("moreInfo".equals(fieldName)) {
      instance.moreInfo = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_MOREINFOSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("subColumns".equals(fieldName)) {
      // Only a JSON array fills subColumns. JSON null or any other value sets it to null, and an
      // empty array gives a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ColumnShowBean> collection1 = new ArrayList<ColumnShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the ColumnShowBean mapper. An element that is not an object
          // parses to null and is still added, so the array can hold null entries.
          ColumnShowBean item1 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // For example, [{...}, 5, {...}] becomes a length-3 array whose middle entry is null.
        instance.subColumns = collection1.toArray(new ColumnShowBean[collection1.size()]);
      } else {
        instance.subColumns = null;
      }
    } else if ("tiles".equals(fieldName)) {
      // Same handling as subColumns: an array fills tiles, and anything else sets tiles to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TileShowBean item1 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tiles = collection1.toArray(new TileShowBean[collection1.size()]);
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override public void serialize(ColumnShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.moreInfo != null) {
      jsonGenerator.writeFieldName("moreInfo");
      COM_JU_MIDDLEWARE_DATA_SHOWBEAN_MOREINFOSHOWBEAN__JSONOBJECTMAPPER.serialize(object.moreInfo, jsonGenerator, true);
    }
    ColumnShowBean[] collection1 = object.subColumns;
    // A null array writes no key, while an empty array writes [].
    if (collection1 != null) {
      jsonGenerator.writeFieldName("subColumns");
      jsonGenerator.writeStartArray();
      for (ColumnShowBean column : collection1) {
        // Null entries are skipped, so a parsed [a, null, b] is written back as two elements.
        if (column != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(column, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    TileShowBean[] collection2 = object.tiles;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (TileShowBean tile : collection2) {
        if (tile != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(tile, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
