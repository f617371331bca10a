package com.ju.component.search.unified.phonesearch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PhoneSearchInfo$$JsonObjectMapper extends JsonMapper<PhoneSearchInfo> {
  @Override
  public PhoneSearchInfo parse(JsonParser jsonParser) throws IOException {
    PhoneSearchInfo instance = new PhoneSearchInfo();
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
  public void parseField(PhoneSearchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("searchText".equals(fieldName)) {
      instance.searchText = jsonParser.getValueAsString(null);
    } else if ("searchType".equals(fieldName)) {
      instance.searchType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PhoneSearchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.searchText != null) {
      jsonGenerator.writeStringField("searchText", object.searchText);
    }
    jsonGenerator.writeNumberField("searchType", object.searchType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
