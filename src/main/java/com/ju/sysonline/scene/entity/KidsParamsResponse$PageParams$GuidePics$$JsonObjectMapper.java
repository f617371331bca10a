/*
 * Maps a GuidePics entity, which holds a single picture string pic, to and from a JSON object
 * using Jackson's streaming parser and generator. parse hands each key to parseField, and
 * serialize writes pic back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$GuidePics$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.GuidePics> {
  @Override
  public KidsParamsResponse.PageParams.GuidePics parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.GuidePics instance = new KidsParamsResponse.PageParams.GuidePics();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren only moves the parser when it sits on an array or object start, so a scalar
      // input is left in place and null is returned.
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
  public void parseField(KidsParamsResponse.PageParams.GuidePics instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.GuidePics object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When pic is null and writeStartAndEnd is true, the output is just {}.
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
