/*
 * Converts a ResponseFilterResult to and from JSON using LoganSquare mappers. parse loops over the
 * keys of the top-level object and passes each value to parseField. parseField reads categoryInfos
 * through the DataCategoryInfo mapper, tiles through the DataTile mapper and totalCount as an int,
 * and sends every other key to the BaseRespnose mapper. serialize writes the two arrays and the
 * count, then lets the parent mapper add its keys to the same object.
 */
package com.ju.component.common.filterpage.subpage.entity;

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

public final class ResponseFilterResult$$JsonObjectMapper extends JsonMapper<ResponseFilterResult> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataCategoryInfo> dataCategoryInfoMapper = LoganSquare.mapperFor(DataCategoryInfo.class);
  private static final JsonMapper<DataTile> dataTileMapper = LoganSquare.mapperFor(DataTile.class);

  @Override
  public ResponseFilterResult parse(JsonParser jsonParser) throws IOException {
    ResponseFilterResult instance = new ResponseFilterResult();
    // Moves a parser that has not started onto its first token, so parse works both on a new
    // parser and on one that is already placed on a value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null after being skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Finishes skipping any object or array value that parseField did not consume, keeping the
      // loop aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseFilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryInfos".equals(fieldName)) {
      // An array of any length becomes an array of that length, and null elements are kept. A null
      // or scalar value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataCategoryInfo> list = new ArrayList<DataCategoryInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataCategoryInfo item = dataCategoryInfoMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setCategoryInfos(list.toArray(new DataCategoryInfo[list.size()]));
      } else {
        instance.setCategoryInfos(null);
      }
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item = dataTileMapper.parse(jsonParser);
          list.add(item);
        }
        // Going through setTiles also recomputes the tile show beans from the parsed tiles.
        instance.setTiles(list.toArray(new DataTile[list.size()]));
      } else {
        instance.setTiles(null);
      }
    } else if ("totalCount".equals(fieldName)) {
      // Numeric text such as "12" becomes 12; null or non-numeric input gives 0.
      instance.setTotalCount(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseFilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null arrays are omitted and null elements are skipped, so [c, null] is written as [c].
    DataCategoryInfo[] lists = object.getCategoryInfos();
    if (lists != null) {
      jsonGenerator.writeFieldName("categoryInfos");
      jsonGenerator.writeStartArray();
      for (DataCategoryInfo list : lists) {
        if (list != null) {
          dataCategoryInfoMapper.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    DataTile[] tileLists = object.getTiles();
    if (tileLists != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile list : tileLists) {
        if (list != null) {
          dataTileMapper.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // totalCount is always written, so an unset value appears as 0.
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    // false keeps the parent's keys in this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
