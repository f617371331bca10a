package com.ju.component.common.columnalbum.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ColumnDataResultBean to and from JSON. Fields it does not know go to the BaseRespnose
 * mapper.
 */
public final class ColumnDataResultBean$$JsonObjectMapper extends JsonMapper<ColumnDataResultBean> {

  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<DataColumns> DATACOLUMNS_MAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ColumnDataResultBean parse(JsonParser jsonParser) throws IOException {
    ColumnDataResultBean instance = new ColumnDataResultBean();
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
  public void parseField(ColumnDataResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> list = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(DATACOLUMNS_MAPPER.parse(jsonParser));
        }
        instance.setColumns(list.toArray(new DataColumns[list.size()]));
      } else {
        instance.setColumns(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnDataResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    DataColumns[] columns = object.getColumns();
    if (columns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : columns) {
        if (element != null) {
          DATACOLUMNS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
