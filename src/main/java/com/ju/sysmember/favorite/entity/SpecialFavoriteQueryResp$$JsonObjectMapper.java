/*
 * Reads and writes SpecialFavoriteQueryResp as JSON, whose only known field is the records array.
 * parse loops over an object's fields and calls parseField for each. parseField builds a list by
 * running the Record mapper on every array element. Every other name is ignored, because no parent
 * mapper is consulted. serialize writes records as an array of Record objects and leaves the field
 * out when the list is null.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SpecialFavoriteQueryResp$$JsonObjectMapper extends JsonMapper<SpecialFavoriteQueryResp> {
  /**
   * Shared Record mapper, used for each array element in both directions.
   */
  private static final JsonMapper<Record> RECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(Record.class);

  @Override
  public SpecialFavoriteQueryResp parse(JsonParser jsonParser) throws IOException {
    SpecialFavoriteQueryResp instance = new SpecialFavoriteQueryResp();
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
  public void parseField(SpecialFavoriteQueryResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A records value that is not an array, JSON null included, sets the list to null rather
      // than empty; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Record> collection1 = new ArrayList<Record>();
        // Each nextToken lands on the start of an element, which the Record mapper then consumes.
        // The loop stops on the closing bracket, so the skipChildren call in parse has nothing
        // left to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(RECORD__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    }
  }

  @Override
  public void serialize(SpecialFavoriteQueryResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Record> lslocalrecords = object.records;
    if (lslocalrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      
      for (Record lslocalrecordsElement : lslocalrecords) {
        // Null elements are dropped, so a list of [a, null, b] is written as a two-element array.
        if (lslocalrecordsElement != null) {
          RECORD__JSONOBJECTMAPPER.serialize(lslocalrecordsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
