/*
 * Reads and writes DetailSerialResp as JSON: a columns array of DataColumns, a metaInfo string and
 * an int resultCode. parse walks the top-level object and hands each pair to parseField, which
 * builds the columns list by calling the DataColumns mapper for each element. serialize writes the
 * list back through the same mapper, then metaInfo and resultCode. Names not matched in parseField
 * are ignored.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DetailSerialResp$$JsonObjectMapper extends JsonMapper<DetailSerialResp> {
  private static final JsonMapper<DataColumns> DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public DetailSerialResp parse(JsonParser jsonParser) throws IOException {
    DetailSerialResp instance = new DetailSerialResp();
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
      // Steps over nested values under ignored names so that the next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailSerialResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A non-array value, JSON null included, sets columns to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> list = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item = DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          // Whatever the DataColumns mapper returns is added, null included.
          list.add(item);
        }
        instance.columns = list;
      } else {
        instance.columns =  null;
      }
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot convert, and an absent resultCode also stays 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DetailSerialResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> lslide = object.columns;
    if (lslide != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : lslide) {
        // Null list entries are left out of the written array.
        if (element != null) {
          DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    // resultCode is written every time, even when it is 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
