package com.ju.component.common.verify.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseEntranceList$$JsonObjectMapper extends JsonMapper<ResponseEntranceList> {
  private static final JsonMapper<DataGroup> DATAGROUP_MAPPER = LoganSquare.mapperFor(DataGroup.class);

  @Override
  public ResponseEntranceList parse(JsonParser jsonParser) throws IOException {
    ResponseEntranceList instance = new ResponseEntranceList();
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
  public void parseField(ResponseEntranceList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("groups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataGroup> collection = new ArrayList<DataGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataGroup value = DATAGROUP_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.groups = collection;
      } else {
        instance.groups = null;
      }
    }
  }

  @Override
  public void serialize(ResponseEntranceList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    final List<DataGroup> groupsList = object.groups;
    if (groupsList != null) {
      jsonGenerator.writeFieldName("groups");
      jsonGenerator.writeStartArray();
      for (DataGroup element : groupsList) {
        if (element != null) {
          DATAGROUP_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
