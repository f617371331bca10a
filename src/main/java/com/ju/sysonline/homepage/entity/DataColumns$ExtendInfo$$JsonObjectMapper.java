/*
 * Reads and writes DataColumns.ExtendInfo as a JSON object with the single numeric key markType,
 * and serves the extendInfo value in the DataColumns mapper. parse returns null for anything other
 * than an object and skips keys it does not know. serialize always writes markType, so an unset
 * value appears as "markType":0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataColumns$ExtendInfo$$JsonObjectMapper extends JsonMapper<DataColumns.ExtendInfo> {
  @Override
  public DataColumns.ExtendInfo parse(JsonParser jsonParser) throws IOException {
    DataColumns.ExtendInfo instance = new DataColumns.ExtendInfo();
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
  public void parseField(DataColumns.ExtendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("markType".equals(fieldName)) {
      // markType uses lenient int conversion: JSON null or non-numeric text gives 0, and a numeric
      // string like "2" gives 2.
      instance.markType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataColumns.ExtendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("markType", object.markType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
