/*
 * Converts SongInfo to and from JSON as a LoganSquare mapper built on the Jackson streaming parser
 * and generator. parse walks one JSON object key by key and hands each value to parseField, which
 * fills data and total and ignores any other key. Song entries are read and written through the
 * SongEntity mapper held in a static field.
 */
package com.ju.sysold.hising.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SongInfo$$JsonObjectMapper extends JsonMapper<SongInfo> {
  private static final JsonMapper<SongEntity> COM_JU_SYSOLD_HISING_ENTITY_SONGENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SongEntity.class);

  @Override
  public SongInfo parse(JsonParser jsonParser) throws IOException {
    SongInfo instance = new SongInfo();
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
      // Skips whatever nested value parseField left unread, such as an object under an unknown
      // key, so the next nextToken lands on a key or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SongInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // For {"data":[{...},null],"total":2}, each element token is handed to the SongEntity mapper
      // and whatever it returns is kept, nulls included, giving a two-slot array. Any non-array
      // value, JSON null included, sets data to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SongEntity> collection = new ArrayList<SongEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SongEntity simple = COM_JU_SYSOLD_HISING_ENTITY_SONGENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(simple);
        }
        instance.data = collection.toArray(new SongEntity[collection.size()]);
      } else {
        instance.data = null;
      }
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SongInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    SongEntity[] localData = object.data;
    // A null array leaves the data key out, while an empty one writes "data":[]. Null slots are
    // skipped, so writing the two-slot example above emits a single entry.
    if (localData != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (SongEntity _item : localData) {
        if (_item != null) {
          COM_JU_SYSOLD_HISING_ENTITY_SONGENTITY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
