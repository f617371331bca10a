/*
 * Maps SpecialFavoriteParam to and from JSON. It handles only the "records" key, an array of
 * Record objects parsed and written element by element through the Record mapper, and passes every
 * other key to the BaseParam mapper. parse drives parseField for each key. serialize writes the
 * array first and then the inherited fields into the same object.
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

public final class SpecialFavoriteParam$$JsonObjectMapper extends JsonMapper<SpecialFavoriteParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Shared Record mapper, used once per array element in both directions.
   */
  private static final JsonMapper<Record> recordMapper = LoganSquare.mapperFor(Record.class);

  @Override
  public SpecialFavoriteParam parse(JsonParser jsonParser) throws IOException {
    SpecialFavoriteParam instance = new SpecialFavoriteParam();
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
  public void parseField(SpecialFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // Only an array is read as a list; any other value, including JSON null, sets records to
      // null instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Record> collection1 = new ArrayList<Record>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element gets its own parse call. A non-object element returns null and is still
          // added, so [{"title":"a"},5] gives a list of size 2 whose second item is null.
          collection1.add(recordMapper.parse(jsonParser));
        }
        // The loop stops on END_ARRAY, which the skipChildren in parse then leaves as it is.
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SpecialFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the key out entirely, while an empty list is written as "records":[].
    List<Record> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (Record lslistItem : lslist) {
        // Null items are skipped, so the list of size 2 above is written back as an array holding
        // only the one object.
        if (lslistItem != null) {
          recordMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
