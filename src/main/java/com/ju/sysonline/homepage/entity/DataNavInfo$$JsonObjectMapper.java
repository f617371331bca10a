/*
 * Converts DataNavInfo to and from JSON for LoganSquare through a Jackson streaming parser and
 * generator, and handles only the typeName string. parse walks one object and hands each value to
 * parseField, and serialize writes the field back unless it is null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataNavInfo$$JsonObjectMapper extends JsonMapper<DataNavInfo> {
  @Override
  public DataNavInfo parse(JsonParser jsonParser) throws IOException {
    DataNavInfo instance = new DataNavInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a string, an array or JSON null, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys parseField ignores, so the next nextToken lands
      // on a field name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataNavInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typeName".equals(fieldName)) {
      instance.setTypeName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataNavInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTypeName() != null) {
      jsonGenerator.writeStringField("typeName", object.getTypeName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
