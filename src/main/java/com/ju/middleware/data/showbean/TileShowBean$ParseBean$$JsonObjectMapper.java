/*
 * Converts TileShowBean.ParseBean, the holder of a tile's nested children, to and from JSON. parse
 * walks the object and dispatches each field name to parseField. The carousel, recList and tiles
 * arrays are read element by element through the TileShowBean mapper, while customerInfo and
 * worksInfo go through their own mappers. serialize writes the same five fields and omits any that
 * are null.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TileShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<TileShowBean.ParseBean> {
  /**
   * Shared nested mappers. The TileShowBean mapper serves every element of all three tile arrays.
   */
  private static final JsonMapper<WorksInfoShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_WORKSINFOSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(WorksInfoShowBean.class);
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);
  private static final JsonMapper<CustomerInfoShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_CUSTOMERINFOSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerInfoShowBean.class);

  /**
   * Same walk as the TileShowBean mapper: it advances a fresh parser, returns null for a
   * non-object value, and skips any value that parseField leaves unread.
   */
  @Override
  public TileShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    TileShowBean.ParseBean instance = new TileShowBean.ParseBean();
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

  /**
   * Names other than the five below fall through with no action, and parse then skips their value.
   */
  @Override
  public void parseField(TileShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carousel".equals(fieldName)) {
      // A JSON array becomes a list in document order, while any other value, including null, sets
      // carousel to null. Elements that are not objects, such as null, are added as null entries
      // because the element mapper returns null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        // Each nextToken lands on the start of the next element. The element mapper consumes it up
        // to its END_OBJECT, so the following call moves past it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TileShowBean item1;
          item1 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.carousel = collection1;
      } else {
        instance.carousel = null;
      }
    } else if ("customerInfo".equals(fieldName)) {
      instance.customerInfo = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_CUSTOMERINFOSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TileShowBean> collection2 = new ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TileShowBean item2;
          item2 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        // recList and tiles are stored as arrays, so the items are collected into a list first and
        // then copied. An empty JSON array gives a zero-length array, not null.
        instance.recList = collection2.toArray(new TileShowBean[collection2.size()]);
      } else {
        instance.recList = null;
      }
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TileShowBean> collection3 = new ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TileShowBean item3;
          item3 = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.tiles = collection3.toArray(new TileShowBean[collection3.size()]);
      } else {
        instance.tiles = null;
      }
    } else if ("worksInfo".equals(fieldName)) {
      instance.worksInfo = COM_JU_MIDDLEWARE_DATA_SHOWBEAN_WORKSINFOSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Null fields are omitted, while an empty list or array still writes an empty JSON array.
   */
  @Override
  public void serialize(TileShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TileShowBean> lparamcarousel = object.carousel;
    if (lparamcarousel != null) {
      jsonGenerator.writeFieldName("carousel");
      jsonGenerator.writeStartArray();

      for (TileShowBean element : lparamcarousel) {
        // Null elements are dropped from the output. A list [a, null, b] is written as two objects
        // and reads back with two entries.
        if (element != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.customerInfo != null) {
      jsonGenerator.writeFieldName("customerInfo");
      COM_JU_MIDDLEWARE_DATA_SHOWBEAN_CUSTOMERINFOSHOWBEAN__JSONOBJECTMAPPER.serialize(object.customerInfo, jsonGenerator, true);
    }
    TileShowBean[] lparamrecList = object.recList;
    if (lparamrecList != null) {
      jsonGenerator.writeFieldName("recList");
      jsonGenerator.writeStartArray();

      for (TileShowBean element : lparamrecList) {
        if (element != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    TileShowBean[] lparamtiles = object.tiles;
    if (lparamtiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();

      for (TileShowBean element : lparamtiles) {
        if (element != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.worksInfo != null) {
      jsonGenerator.writeFieldName("worksInfo");
      COM_JU_MIDDLEWARE_DATA_SHOWBEAN_WORKSINFOSHOWBEAN__JSONOBJECTMAPPER.serialize(object.worksInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
