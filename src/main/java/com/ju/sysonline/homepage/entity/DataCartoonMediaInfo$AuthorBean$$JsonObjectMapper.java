/*
 * Maps DataCartoonMediaInfo.AuthorBean to and from JSON with the same streaming steps as the
 * parent mapper, which calls parse once per element of the author array and serialize once per
 * non-null element. parse returns null for any value that is not an object; parseField sets cover,
 * description and name from string values and ignores other keys. serialize writes only the
 * non-null strings, so an author whose three fields are null becomes {}.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCartoonMediaInfo$AuthorBean$$JsonObjectMapper extends JsonMapper<DataCartoonMediaInfo.AuthorBean> {

  @Override
  public DataCartoonMediaInfo.AuthorBean parse(JsonParser jsonParser) throws IOException {
    DataCartoonMediaInfo.AuthorBean instance = new DataCartoonMediaInfo.AuthorBean();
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
      // Skips a nested object or array under a key parseField did not read, so the loop keeps
      // landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCartoonMediaInfo.AuthorBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for JSON null, objects and arrays, and the text form of
    // numbers and booleans.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataCartoonMediaInfo.AuthorBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
