/*
 * LoganSquare mapper for FiltrateResults that reads count and a tiles array from a JSON object and
 * writes them back. Each tile element goes through the DataTile mapper, and the collected list
 * becomes an array before setTiles is called, which in turn rebuilds the show beans. serialize
 * always writes count and writes tiles only when the array is non-null, skipping null elements.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class FiltrateResults$$JsonObjectMapper extends JsonMapper<FiltrateResults> {
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public FiltrateResults parse(JsonParser jsonParser) throws IOException {
    // Created before the token check but discarded when the input is not an object.
    FiltrateResults instance = new FiltrateResults();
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
  public void parseField(FiltrateResults instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.setCount(jsonParser.getValueAsInt());
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are gathered in a list because the array length is not known until END_ARRAY
          // is reached.
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        DataTile[] arr1 = new DataTile[collection1.size()];
        // setTiles is called once with the finished array, so the show-bean conversion in
        // FiltrateResults runs once per parse.
        instance.setTiles(collection1.toArray(arr1));
      } else {
        // setTiles still runs with null here, so DataAdapterUtils.parse is called with null as
        // well.
        instance.setTiles((DataTile[]) null);
      }
    }
  }

  @Override
  public void serialize(FiltrateResults object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is an int and is always written, including 0.
    jsonGenerator.writeNumberField("count", object.getCount());
    DataTile[] arrTemp1 = object.getTiles();
    if (arrTemp1 != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      // Null tiles are left out, so the written array can be shorter than the tiles array.
      for (DataTile elementTemp1 : arrTemp1) {
        if (elementTemp1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(elementTemp1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
