/*
 * Converts DataThirdExtraInfo to and from JSON for LoganSquare, using the Jackson streaming API.
 * parse puts the parser on an object and walks its fields. It hands each name and value to
 * parseField, which copies the five known keys onto a fresh instance. serialize writes the same
 * keys back. Null strings are left out of the output, and parsing that output leaves them null
 * again, so a round trip keeps the same values.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataThirdExtraInfo$$JsonObjectMapper extends JsonMapper<DataThirdExtraInfo> {

  @Override
  public DataThirdExtraInfo parse(JsonParser jsonParser) throws IOException {
    DataThirdExtraInfo instance = new DataThirdExtraInfo();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is what parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys. If such a value is an object or array, this skips its
      // content so the loop resumes at the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataThirdExtraInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extraId".equals(fieldName)) {
      // getValueAsString(null) leaves the field null when the value is JSON null or not a scalar.
      instance.extraId = jsonParser.getValueAsString(null);
    } else if ("kgSongMenuId".equals(fieldName)) {
      instance.kgSongMenuId = jsonParser.getValueAsString(null);
    } else if ("operStatus".equals(fieldName)) {
      // A null or non-numeric value gives 0 rather than an error.
      instance.operStatus = jsonParser.getValueAsInt();
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("songMenuId".equals(fieldName)) {
      instance.songMenuId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataThirdExtraInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can place them inside an object it
    // opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.extraId != null) {
      jsonGenerator.writeStringField("extraId", object.extraId);
    }
    if (object.kgSongMenuId != null) {
      jsonGenerator.writeStringField("kgSongMenuId", object.kgSongMenuId);
    }
    // The int is written even when it is 0, since a primitive has no absent state.
    jsonGenerator.writeNumberField("operStatus", object.operStatus);
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.songMenuId != null) {
      jsonGenerator.writeStringField("songMenuId", object.songMenuId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
