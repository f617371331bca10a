/*
 * Maps a StartingPlayer, which holds a formation, a team id and a grid of SportPlayerInfo, to and
 * from JSON. parse and parseField follow the same loop as the other lineup mappers. playerStation
 * is read as an array of arrays, with each element going through the shared SportPlayerInfo
 * mapper, and serialize writes the grid back row by row.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SportLineup$StartingLineupInfo$StartingPlayer$$JsonObjectMapper extends JsonMapper<SportLineup.StartingLineupInfo.StartingPlayer> {

  private static final JsonMapper<SportPlayerInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportPlayerInfo.class);

  public SportLineup.StartingLineupInfo.StartingPlayer parse(JsonParser jsonParser) throws IOException {
    SportLineup.StartingLineupInfo.StartingPlayer instance = new SportLineup.StartingLineupInfo.StartingPlayer();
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

  public void parseField(SportLineup.StartingLineupInfo.StartingPlayer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("formation".equals(fieldName)) {
      // getValueAsString gives null for a JSON null, an object or an array, and gives the text for
      // a number, so "formation": 433 is stored as "433".
      instance.setFormation(jsonParser.getValueAsString(null));
    } else if ("playerStation".equals(fieldName)) {
      // Anything other than an array, including null, leaves playerStation null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<List<SportPlayerInfo>> collection1 = new ArrayList<List<SportPlayerInfo>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArrayList<SportPlayerInfo> collection2 = null;
          // A row that is not an array, such as null, is still added as a null entry, so row
          // positions keep their indexes: [[a],null,[b]] gives three rows, the middle one null.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            collection2 = new ArrayList<SportPlayerInfo>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each element is parsed by the player mapper, which returns null for a non-object
              // element, and that null is kept in the row.
              SportPlayerInfo item2 = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
              collection2.add(item2);
            }
          }
          collection1.add(collection2);
        }
        instance.setPlayerStation(collection1);
      } else {
        instance.setPlayerStation(null);
      }
    } else if ("teamId".equals(fieldName)) {
      instance.setTeamId(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(SportLineup.StartingLineupInfo.StartingPlayer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFormation() != null) {
      jsonGenerator.writeStringField("formation", object.getFormation());
    }
    List<List<SportPlayerInfo>> playerStation = object.getPlayerStation();
    if (playerStation != null) {
      jsonGenerator.writeFieldName("playerStation");
      jsonGenerator.writeStartArray();
      // Null rows and null players are dropped when writing, so a parsed [[a,null],null] is
      // written back as [[a]].
      for (List<SportPlayerInfo> row : playerStation) {
        if (row != null) {
          jsonGenerator.writeStartArray();
          for (SportPlayerInfo info : row) {
            if (info != null) {
              COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
            }
          }
          jsonGenerator.writeEndArray();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTeamId() != null) {
      jsonGenerator.writeStringField("teamId", object.getTeamId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
