package com.ju.component.common.verify.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataGroup$$JsonObjectMapper extends JsonMapper<DataGroup> {
  @Override
  public DataGroup parse(JsonParser jsonParser) throws IOException {
    DataGroup instance = new DataGroup();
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
  public void parseField(DataGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupId".equals(fieldName)) {
      instance.setGroupId(jsonParser.getValueAsLong());
    } else if ("groupTitle".equals(fieldName)) {
      instance.setGroupTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("groupId", object.getGroupId());
    if (object.getGroupTitle() != null) {
      jsonGenerator.writeStringField("groupTitle", object.getGroupTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
