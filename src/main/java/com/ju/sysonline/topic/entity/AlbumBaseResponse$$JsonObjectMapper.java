/*
 * Converts JSON objects to and from AlbumBaseResponse using LoganSquare's JsonMapper contract over
 * Jackson's streaming parser and generator. parse walks the object's keys and hands each one to
 * parseField. parseField handles the two int keys itself and passes every other key to the shared
 * BaseRespnose mapper. serialize writes the two ints, then lets the parent mapper add its own
 * fields to the same JSON object.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class AlbumBaseResponse$$JsonObjectMapper extends JsonMapper<AlbumBaseResponse> {
  /**
   * Looked up once when the class loads and shared by all calls, for the fields inherited from
   * BaseRespnose.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  @Override
  public AlbumBaseResponse parse(JsonParser jsonParser) throws IOException {
    AlbumBaseResponse instance = new AlbumBaseResponse();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one before the check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the next loop step
      // lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AlbumBaseResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("albumTemplete".equals(fieldName)) {
      instance.setAlbumTemplete(jsonParser.getValueAsInt());
    } else if ("degradeLevel".equals(fieldName)) {
      instance.setDegradeLevel(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AlbumBaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("albumTemplete", object.getAlbumTemplete());
    jsonGenerator.writeNumberField("degradeLevel", object.getDegradeLevel());
    // Passing false stops the parent mapper from opening a second object, so its fields go into
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
