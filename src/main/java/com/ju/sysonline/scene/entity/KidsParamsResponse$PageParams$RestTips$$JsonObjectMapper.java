/*
 * Converts the rest-tips bean, with its single string field restPic, between Java and JSON.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$RestTips$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.RestTips> {
  @Override
  public KidsParamsResponse.PageParams.RestTips parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.RestTips instance = new KidsParamsResponse.PageParams.RestTips();
    // Handles a parser that has not yet been advanced; without the step the token check below
    // would see null and reject valid input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops on this object's closing brace, and the parser is left resting on it for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.RestTips instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("restPic".equals(fieldName)) {
      // A numeric or boolean restPic is kept as its text, while JSON null, an object or an array
      // leaves it null.
      instance.restPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.RestTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null is left out, so a bean parsed from {"restPic":null} writes back as {}.
    if (object.restPic != null) {
      jsonGenerator.writeStringField("restPic", object.restPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
