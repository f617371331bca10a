/*
 * Converts PlayParam to and from JSON with a streaming parser. parse reads one object and hands
 * each field to parseField, which keeps five known names and ignores the rest; serialize writes
 * the same names back.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayParam$$JsonObjectMapper extends JsonMapper<PlayParam> {
  @Override
  public PlayParam parse(JsonParser jsonParser) throws IOException {
    PlayParam instance = new PlayParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped and yields null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any nested object or array value not consumed by parseField is skipped whole, so the next
      // nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cdn_url".equals(fieldName)) {
      instance.cdn_url = jsonParser.getValueAsString(null);
    } else if ("file_size".equals(fieldName)) {
      // Jackson returns 0 when the value cannot be read as a long, such as a non-numeric string.
      instance.file_size = jsonParser.getValueAsLong();
    } else if ("play_url".equals(fieldName)) {
      instance.play_url = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_type".equals(fieldName)) {
      instance.text_type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cdn_url != null) {
      jsonGenerator.writeStringField("cdn_url", object.cdn_url);
    }
    // file_size is always written, 0 included, while the string fields are left out when null.
    jsonGenerator.writeNumberField("file_size", object.file_size);
    if (object.play_url != null) {
      jsonGenerator.writeStringField("play_url", object.play_url);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.text_type != null) {
      jsonGenerator.writeStringField("text_type", object.text_type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
