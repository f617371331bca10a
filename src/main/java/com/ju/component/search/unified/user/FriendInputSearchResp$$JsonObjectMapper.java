package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.unified.base.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FriendInputSearchResp$$JsonObjectMapper extends JsonMapper<FriendInputSearchResp> {
  private static final JsonMapper<BaseResponse> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseResponse.class);
  private static final JsonMapper<FriendInputSearchResp.TilesEntity> TILES_ENTITY_MAPPER = LoganSquare.mapperFor(FriendInputSearchResp.TilesEntity.class);

  @Override
  public FriendInputSearchResp parse(JsonParser jsonParser) throws IOException {
    FriendInputSearchResp instance = new FriendInputSearchResp();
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
  public void parseField(FriendInputSearchResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendInputSearchResp.TilesEntity> collection = new ArrayList<FriendInputSearchResp.TilesEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(TILES_ENTITY_MAPPER.parse(jsonParser));
        }
        instance.tiles = collection;
      } else {
        instance.tiles = null;
      }
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendInputSearchResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("total", object.total);
    List<FriendInputSearchResp.TilesEntity> tilesList = object.tiles;
    if (tilesList != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (FriendInputSearchResp.TilesEntity element : tilesList) {
        if (element != null) {
          TILES_ENTITY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
