/*
 * Converts UserFavoriteRecordsResponse to and from JSON. parseField reads startRow and totalSize
 * directly. It builds the records list by calling the Record mapper once per array element, and
 * passes any other key to the FavoriteBaseResponse mapper. serialize writes records, startRow and
 * totalSize, then the parent's fields into the same object.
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

public final class UserFavoriteRecordsResponse$$JsonObjectMapper extends JsonMapper<UserFavoriteRecordsResponse> {
  private static final JsonMapper<FavoriteBaseResponse> parentObjectMapper = LoganSquare.mapperFor(FavoriteBaseResponse.class);
  /**
   * Parses and writes each element of records.
   */
  private static final JsonMapper<UserFavoriteRecordsResponse.Record> recordObjectMapper = LoganSquare.mapperFor(UserFavoriteRecordsResponse.Record.class);

  @Override
  public UserFavoriteRecordsResponse parse(JsonParser jsonParser) throws IOException {
    UserFavoriteRecordsResponse instance = new UserFavoriteRecordsResponse();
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
  public void parseField(UserFavoriteRecordsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // Any value that is not an array, including a JSON null, leaves records null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserFavoriteRecordsResponse.Record> collection1 = new ArrayList<UserFavoriteRecordsResponse.Record>();
        // Each step moves onto the next element, and the Record mapper's parse reads from that
        // token. An element that is not an object yields null, which is still added, so [{...},
        // null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserFavoriteRecordsResponse.Record item1 = recordObjectMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else if ("totalSize".equals(fieldName)) {
      // A missing key leaves 0; a null or non-numeric value also gives 0.
      instance.totalSize = jsonParser.getValueAsInt();
    } else {
      // Other keys, including those of FavoriteBaseResponse, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserFavoriteRecordsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves out the records key; an empty list writes [].
    List<UserFavoriteRecordsResponse.Record> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (UserFavoriteRecordsResponse.Record lslistItem : lslist) {
        // Null elements are dropped, so the list of two above is written back with one element.
        if (lslistItem != null) {
          // true makes the Record mapper open and close each element's own object.
          recordObjectMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    // Always written, as 0 when unset.
    jsonGenerator.writeNumberField("totalSize", object.totalSize);
    // Parent fields are added after the fields of this class, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
