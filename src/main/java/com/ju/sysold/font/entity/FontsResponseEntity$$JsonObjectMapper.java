/*
 * Maps the top-level reply, an object with a single response key, to FontsResponseEntity and back.
 * parseField delegates the nested object to the FontsResultEntity mapper, which in turn handles
 * appFontList and the font entries below it.
 */
package com.ju.sysold.font.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FontsResponseEntity$$JsonObjectMapper extends JsonMapper<FontsResponseEntity> {
  private static final JsonMapper<FontsResultEntity> fontsResultEntityMapper = LoganSquare.mapperFor(FontsResultEntity.class);

  @Override
  public FontsResponseEntity parse(JsonParser jsonParser) throws IOException {
    FontsResponseEntity instance = new FontsResponseEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the body is not a JSON object, parse returns null instead of an empty response.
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
  public void parseField(FontsResponseEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // A non-object value here leaves response null. The nested mapper consumes the whole object
      // and stops on its END_OBJECT, so the skipChildren that follows has nothing left to skip.
      instance.response = fontsResultEntityMapper.parse(jsonParser);
      return;
    }
  }

  @Override
  public void serialize(FontsResponseEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      fontsResultEntityMapper.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
