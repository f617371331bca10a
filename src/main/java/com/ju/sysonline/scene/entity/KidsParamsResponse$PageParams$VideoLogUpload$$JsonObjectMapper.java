/*
 * Converts a VideoLogUpload to and from JSON. It carries the integers "duration" and "rate" and
 * the string "eventCode". parse returns null unless an object starts at the parser, then sends
 * each key and value pair to parseField until the closing brace. serialize always writes both
 * integers but writes eventCode only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$VideoLogUpload$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.VideoLogUpload> {
  @Override
  public KidsParamsResponse.PageParams.VideoLogUpload parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.VideoLogUpload instance = new KidsParamsResponse.PageParams.VideoLogUpload();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array gives null. skipChildren consumes an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array so the next token read is a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.VideoLogUpload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt converts loosely. "30" gives 30 and 2.5 gives 2, while a JSON null or text
      // such as "n/a" gives 0.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("eventCode".equals(fieldName)) {
      // A numeric code such as 101 is stored as the string "101". An object or array stores null.
      instance.eventCode = jsonParser.getValueAsString(null);
    } else if ("rate".equals(fieldName)) {
      instance.rate = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.VideoLogUpload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // duration and rate are written on every call, even if the input never supplied them.
    // eventCode is dropped when null.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.eventCode != null) {
      jsonGenerator.writeStringField("eventCode", object.eventCode);
    }
    jsonGenerator.writeNumberField("rate", object.rate);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
