/*
 * Maps the TusouParams holder, a JSON object with one text key guildPic, to and from JSON through
 * the same key-by-key parse loop and null-skipping writer as the other holders.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$TusouParams$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.TusouParams> {
  @Override
  public KidsParamsResponse.PageParamsFV.TusouParams parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.TusouParams instance = new KidsParamsResponse.PageParamsFV.TusouParams();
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
      // Values of keys other than guildPic are passed over here when they are objects or arrays;
      // scalar values need no skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.TusouParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guildPic".equals(fieldName)) {
      // A number value such as 12 is stored as the text "12"; a JSON null stores null.
      instance.guildPic = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.TusouParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null guildPic writes nothing, so an instance with it unset serialises to {} when
    // writeStartAndEnd is true.
    if (object.guildPic != null) {
      jsonGenerator.writeStringField("guildPic", object.guildPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
