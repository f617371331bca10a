/*
 * Maps PlayHistoryEntityInResp to and from JSON by handling only score itself and reusing the
 * PlayHistoryEntity mapper for everything else. Keys pass down a chain: score is read here, entity
 * fields in PlayHistoryEntity's parseField and the rest in BaseParam's. serialize writes them in
 * the same order inside one object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayHistoryEntityInResp$$JsonObjectMapper extends JsonMapper<PlayHistoryEntityInResp> {

  private static final JsonMapper<PlayHistoryEntity> parentObjectMapper = LoganSquare.mapperFor(PlayHistoryEntity.class);

  @Override
  public PlayHistoryEntityInResp parse(JsonParser jsonParser) throws IOException {
    PlayHistoryEntityInResp instance = new PlayHistoryEntityInResp();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayHistoryEntityInResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("score".equals(fieldName)) {
      // Lenient long read: JSON null or a non-numeric string gives 0.
      instance.score = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlayHistoryEntityInResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // score is a primitive, so it is always written, as 0 if never set.
    jsonGenerator.writeNumberField("score", object.score);

    // Passing false makes the entity mapper, and through it the BaseParam mapper, write into this
    // object rather than a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
