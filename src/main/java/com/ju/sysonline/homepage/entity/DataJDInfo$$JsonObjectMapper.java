/*
 * Maps DataJDInfo to and from a JSON object with two string keys, action and data. The entity
 * keeps its fields private, so parseField stores values through the setters and serialize reads
 * them through the getters. Any other key in the input is skipped.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataJDInfo$$JsonObjectMapper extends JsonMapper<DataJDInfo> {

  @Override
  public DataJDInfo parse(JsonParser jsonParser) throws IOException {
    DataJDInfo instance = new DataJDInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, for example JSON null, is skipped and returns null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value token that parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over a nested object or array value that parseField did not consume. For scalars it
      // has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataJDInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A number is stored as its text. JSON null, an object or an array stores null.
      instance.setAction(jsonParser.getValueAsString(null));
    } else if ("data".equals(fieldName)) {
      instance.setData(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataJDInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      jsonGenerator.writeStringField("action", object.getAction());
    }
    // Null values are left out, so a null field stays null after a write and read.
    if (object.getData() != null) {
      jsonGenerator.writeStringField("data", object.getData());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
