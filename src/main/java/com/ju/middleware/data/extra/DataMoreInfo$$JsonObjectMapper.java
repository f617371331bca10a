package com.ju.middleware.data.extra;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMoreInfo$$JsonObjectMapper extends JsonMapper<DataMoreInfo> {
  @Override
  public DataMoreInfo parse(JsonParser jsonParser) throws IOException {
    DataMoreInfo instance = new DataMoreInfo();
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
  public void parseField(DataMoreInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background".equals(fieldName)) {
      instance.setBackground(jsonParser.getValueAsInt());
    } else if ("background2".equals(fieldName)) {
      instance.setBackground2(jsonParser.getValueAsInt());
    } else if ("backgroundDrawable".equals(fieldName)) {
      instance.setBackgroundDrawable(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataMoreInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("background", object.getBackground());
    jsonGenerator.writeNumberField("background2", object.getBackground2());
    jsonGenerator.writeNumberField("backgroundDrawable", object.getBackgroundDrawable());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
