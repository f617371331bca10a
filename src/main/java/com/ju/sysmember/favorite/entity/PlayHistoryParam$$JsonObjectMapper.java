/*
 * Maps PlayHistoryParam to and from JSON: a records array of PlayHistoryEntity objects plus
 * thirdUserId, with other keys going to the BaseParam mapper. Each array element is read and
 * written by the PlayHistoryEntity mapper, so parsed elements are always plain PlayHistoryEntity
 * objects.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayHistoryParam$$JsonObjectMapper extends JsonMapper<PlayHistoryParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<PlayHistoryEntity> playHistoryEntityMapper = LoganSquare.mapperFor(PlayHistoryEntity.class);

  @Override
  public PlayHistoryParam parse(JsonParser jsonParser) throws IOException {
    PlayHistoryParam instance = new PlayHistoryParam();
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
  public void parseField(PlayHistoryParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // Each element goes to the entity mapper while the parser is on its first token. An object
      // element becomes an entity, and a null or other non-object element adds a null entry, so
      // [{...}, null] gives a list of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayHistoryEntity> collection1 = new ArrayList<PlayHistoryEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection1.add(playHistoryEntityMapper.parse(jsonParser));
        }
        instance.records = collection1;
      } else {
        // Any value that is not an array, such as JSON null or a single object, sets records to
        // null. parse's skipChildren then steps past an object value.
        instance.records = null;
      }
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlayHistoryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlayHistoryEntity> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list of [a, null, b] is written as a two-element array. An
      // empty list still writes records as [].
      for (PlayHistoryEntity lsvalueItem : lslist) {
        if (lsvalueItem != null) {
          playHistoryEntityMapper.serialize(lsvalueItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.thirdUserId != null) {
      jsonGenerator.writeStringField("thirdUserId", object.thirdUserId);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
