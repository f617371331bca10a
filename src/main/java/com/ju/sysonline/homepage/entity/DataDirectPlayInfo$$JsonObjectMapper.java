/*
 * Maps DataDirectPlayInfo, whose only JSON key is playParamList, an array of DataPlayParams
 * objects. parse reaches the array through parseField, which passes each element to a shared
 * DataPlayParams mapper, gathers the results in a list and then copies them into the entity's
 * array. serialize does the reverse, delegating each non-null element to the same mapper.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataDirectPlayInfo$$JsonObjectMapper extends JsonMapper<DataDirectPlayInfo> {

  /**
   * Resolved once, when this class initializes, and reused for every element in both directions.
   */
  private static final JsonMapper<DataPlayParams> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPlayParams.class);

  /**
   * Returns null for a JSON null or any value that is not an object.
   */
  @Override
  public DataDirectPlayInfo parse(JsonParser jsonParser) throws IOException {
    DataDirectPlayInfo instance = new DataDirectPlayInfo();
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
  public void parseField(DataDirectPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playParamList".equals(fieldName)) {
      // Any value other than an array, JSON null included, leaves playParamList null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // The element count is not known until END_ARRAY, so elements are first gathered in a list
        // and then copied into an exactly sized array. Three elements give a DataPlayParams[3],
        // and [] gives a zero-length array rather than null.
        List<DataPlayParams> collection1 = new ArrayList<DataPlayParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPlayParams item1;
          item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.playParamList = collection1.toArray(new DataPlayParams[collection1.size()]);
      } else {
        instance.playParamList = null;
      }
    }
  }

  @Override
  public void serialize(DataDirectPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null array writes no key. Null elements are skipped, so an array of two with one null is
    // written as a one-element JSON array.
    DataPlayParams[] lslist = object.playParamList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("playParamList");
      jsonGenerator.writeStartArray();
      for (DataPlayParams lsListItem : lslist) {
        if (lsListItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPLAYPARAMS__JSONOBJECTMAPPER.serialize(lsListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
