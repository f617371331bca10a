package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for Event, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class SportDynamic$Event$$JsonObjectMapper extends JsonMapper<SportDynamic.Event> {
  private static final JsonMapper<SportDynamic.Player> SPORTDYNAMIC_PLAYER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportDynamic.Player.class);

  @Override
  public SportDynamic.Event parse(JsonParser jsonParser) throws IOException {
    SportDynamic.Event instance = new SportDynamic.Event();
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
  public void parseField(SportDynamic.Event instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("player".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportDynamic.Player> collection1 = new ArrayList<SportDynamic.Player>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportDynamic.Player value1 = SPORTDYNAMIC_PLAYER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setPlayer(collection1);
      } else {
        instance.setPlayer(null);
      }
    } else if ("teamId".equals(fieldName)) {
      instance.setTeamId(jsonParser.getValueAsLong());
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsInt());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SportDynamic.Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SportDynamic.Player> lplayer = object.getPlayer();
    if (lplayer != null) {
      jsonGenerator.writeFieldName("player");
      jsonGenerator.writeStartArray();
      for (SportDynamic.Player element1 : lplayer) {
        if (element1 != null) {
          SPORTDYNAMIC_PLAYER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("teamId", object.getTeamId());
    jsonGenerator.writeNumberField("time", object.getTime());
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
