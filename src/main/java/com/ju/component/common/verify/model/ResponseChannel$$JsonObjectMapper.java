package com.ju.component.common.verify.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseChannel$$JsonObjectMapper extends JsonMapper<ResponseChannel> {
  private static final JsonMapper<ColumnShowBean> COLUMNSHOWBEAN_MAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  @Override
  public ResponseChannel parse(JsonParser jsonParser) throws IOException {
    ResponseChannel instance = new ResponseChannel();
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
  public void parseField(ResponseChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ColumnShowBean> collection = new ArrayList<ColumnShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ColumnShowBean value = COLUMNSHOWBEAN_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setColumns(collection);
      } else {
        instance.setColumns(null);
      }
    }
  }

  @Override
  public void serialize(ResponseChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ColumnShowBean> columnsList = object.getColumns();
    if (columnsList != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (ColumnShowBean element : columnsList) {
        if (element != null) {
          COLUMNSHOWBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
