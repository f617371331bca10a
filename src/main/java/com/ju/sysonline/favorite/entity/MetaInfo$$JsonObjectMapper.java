/*
 * Reads and writes the top-level MetaInfo, whose pageSize and startRow fields are both kept as
 * strings. parse checks for an object and then dispatches each field to parseField, skipping any
 * nested values it leaves unread. serialize writes only the non-null fields.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetaInfo$$JsonObjectMapper extends JsonMapper<MetaInfo> {
  @Override
  public MetaInfo parse(JsonParser jsonParser) throws IOException {
    MetaInfo instance = new MetaInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including JSON null, is skipped and null is returned.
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
  public void parseField(MetaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers are stored as text, for example 0 becomes "0"; any other name is ignored.
    if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MetaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a MetaInfo with both fields null is written as {}.
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
