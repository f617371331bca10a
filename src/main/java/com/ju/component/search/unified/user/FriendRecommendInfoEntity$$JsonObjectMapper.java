package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FriendRecommendInfoEntity$$JsonObjectMapper extends JsonMapper<FriendRecommendInfoEntity> {
  private static final JsonMapper<Tile> TILE_MAPPER = LoganSquare.mapperFor(Tile.class);

  @Override
  public FriendRecommendInfoEntity parse(JsonParser jsonParser) throws IOException {
    FriendRecommendInfoEntity instance = new FriendRecommendInfoEntity();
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
  public void parseField(FriendRecommendInfoEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tile> collection = new ArrayList<Tile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(TILE_MAPPER.parse(jsonParser));
        }
        instance.tiles = collection;
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(FriendRecommendInfoEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Tile> tilesList = object.tiles;
    if (tilesList != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (Tile element : tilesList) {
        if (element != null) {
          TILE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
