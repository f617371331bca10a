/*
 * Maps SearchDataColumn to and from JSON, passing nested values to cached mappers for
 * SearchSeriesInfo, DataColumns and DataTile. parse checks for an opening object and walks its
 * fields through parseField; JSON arrays are read into a list and then copied into the Java array
 * fields. Unlike the param mappers there is no parent mapper, so unknown names are ignored and
 * their values are skipped by the parse loop. serialize writes nested objects with their own
 * braces and drops null array entries.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class SearchDataColumn$$JsonObjectMapper extends JsonMapper<SearchDataColumn> {
  private static final JsonMapper<SearchSeriesInfo> seriesInfoMapper = LoganSquare.mapperFor(SearchSeriesInfo.class);
  private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);
  private static final JsonMapper<DataTile> dataTileMapper = LoganSquare.mapperFor(DataTile.class);

  @Override
  public SearchDataColumn parse(JsonParser jsonParser) throws IOException {
    SearchDataColumn instance = new SearchDataColumn();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token gives null and its whole value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over nested values that parseField did not read,
    // including those under unknown names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchDataColumn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("searchCardObjType".equals(fieldName)) {
      instance.searchCardObjType = jsonParser.getValueAsString(null);
    } else if ("seriesInfo".equals(fieldName)) {
      // The nested mapper receives the parser on the value's first token and returns null if that
      // value is not an object.
      instance.seriesInfo = seriesInfoMapper.parse(jsonParser);
    } else if ("subColumns".equals(fieldName)) {
      // Only a real JSON array fills the field; any other token, including null, sets it to null,
      // while an empty array [] gives a zero-length array rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the DataColumns mapper returns for each element, null included, is added to
          // the list as it is.
          collection1.add(dataColumnsMapper.parse(jsonParser));
        }
        instance.subColumns = collection1.toArray(new DataColumns[collection1.size()]);
      } else {
        instance.subColumns = null;
      }
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection2 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(dataTileMapper.parse(jsonParser));
        }
        instance.tiles = collection2.toArray(new DataTile[collection2.size()]);
      } else {
        instance.tiles = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("useTabResult".equals(fieldName)) {
      // A name that matches no branch is ignored here.
      instance.useTabResult = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SearchDataColumn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.searchCardObjType != null) {
      jsonGenerator.writeStringField("searchCardObjType", object.searchCardObjType);
    }
    if (object.seriesInfo != null) {
      jsonGenerator.writeFieldName("seriesInfo");
      seriesInfoMapper.serialize(object.seriesInfo, jsonGenerator, true);
    }
    if (object.subColumns != null) {
      jsonGenerator.writeFieldName("subColumns");
      jsonGenerator.writeStartArray();
      // Null entries are skipped on write, so an array [a, null, b] comes out with two elements
      // and reads back shorter.
      for (DataColumns element1 : object.subColumns) {
        if (element1 != null) {
          dataColumnsMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile element2 : object.tiles) {
        if (element2 != null) {
          dataTileMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // total and useTabResult are always written as ints; isValidColumn treats a column as usable
    // only when total is above 0 or useTabResult equals 1.
    jsonGenerator.writeNumberField("total", object.total);
    jsonGenerator.writeNumberField("useTabResult", object.useTabResult);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
