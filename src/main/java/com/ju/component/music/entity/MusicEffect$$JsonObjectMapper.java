/*
 * Reads and writes MusicEffect as a JSON object through the Jackson streaming parser and
 * generator, under the LoganSquare JsonMapper base class. parse walks the object's fields and
 * hands each name and value to parseField, which sets the matching member and ignores unknown
 * names. serialize writes the members back under the same key names.
 */
package com.ju.component.music.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicEffect$$JsonObjectMapper extends JsonMapper<MusicEffect> {
  @Override
  public MusicEffect parse(JsonParser jsonParser) throws IOException {
    MusicEffect object = new MusicEffect();
    // A fresh parser sits before its first token, so it is advanced once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example a JSON array or null, is skipped and yields null
    // instead of an empty MusicEffect.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any nested object or array left unread by parseField, such as an unknown field
      // holding {...}, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MusicEffect object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultFlag".equals(fieldName)) {
      object.defaultFlag = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("thirdId".equals(fieldName)) {
      object.thirdId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as an int, for example a non-numeric
      // string.
      object.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MusicEffect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.defaultFlag != null) {
      jsonGenerator.writeStringField("defaultFlag", object.defaultFlag);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.thirdId != null) {
      jsonGenerator.writeStringField("thirdId", object.thirdId);
    }
    // type is a primitive int, so it is always written, as 0 when unset, while null string fields
    // are left out.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
