/*
 * Maps the rest-videos bean, holding the single string field restVideo, to and from a JSON object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$RestVideos$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.RestVideos> {
  @Override
  public KidsParamsResponse.PageParams.RestVideos parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.RestVideos instance = new KidsParamsResponse.PageParams.RestVideos();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null is returned for anything that is not an object; for an array skipChildren jumps to its
    // closing bracket first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the name to its value, which parseField then reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A no-op after a string; after a nested object or array it moves to the matching end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.RestVideos instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("restVideo".equals(fieldName)) {
      // Duplicate keys overwrite, so {"restVideo":"a","restVideo":"b"} leaves restVideo as "b".
      instance.restVideo = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.RestVideos object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true and restVideo null, the output is just {}.
    if (object.restVideo != null) {
      jsonGenerator.writeStringField("restVideo", object.restVideo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
