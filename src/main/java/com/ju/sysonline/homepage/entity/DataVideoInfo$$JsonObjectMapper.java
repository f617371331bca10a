/*
 * Converts DataVideoInfo to and from JSON for LoganSquare. parse checks that the current token
 * opens an object, then walks its keys and passes each value to parseField, which fills frontPic,
 * postPic or title. serialize writes each of the three strings only when it is not null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataVideoInfo$$JsonObjectMapper extends JsonMapper<DataVideoInfo> {
  @Override
  public DataVideoInfo parse(JsonParser jsonParser) throws IOException {
    DataVideoInfo instance = new DataVideoInfo();
    // Only a parser with no current token is advanced, so this works both on a fresh parser and on
    // one that is already on a nested object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, gives null and skips any children.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread under an unknown key so the loop stays on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataVideoInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // A JSON null or a missing key leaves the string null; a number is kept as its text.
    if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("postPic".equals(fieldName)) {
      instance.postPic = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // With false, the fields go into an object the caller opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no key, and parsing that output back again leaves the field null.
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    if (object.postPic != null) {
      jsonGenerator.writeStringField("postPic", object.postPic);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
