/*
 * Maps InputTabSearchResp to and from JSON: the columns key becomes an array of SearchDataColumn
 * objects read through that class's mapper, and every other key goes to the BaseRespnose mapper.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InputTabSearchResp$$JsonObjectMapper extends JsonMapper<InputTabSearchResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Per-element mapper for columns entries, used by both parse and serialize.
   */
  private static final JsonMapper<SearchDataColumn> COM_JU_SYSSEARCH_ENTITY_SEARCHDATACOLUMN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchDataColumn.class);

  @Override
  public InputTabSearchResp parse(JsonParser jsonParser) throws IOException {
    InputTabSearchResp instance = new InputTabSearchResp();
    // Moves the parser onto its first token when reading starts from scratch.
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
      // Leaves the parser on the next key; after columns the parser already sits on END_ARRAY, so
      // this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InputTabSearchResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A non-array value, including JSON null, sets columns to null, while [] yields an empty
      // array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchDataColumn> collection0 = new ArrayList<SearchDataColumn>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SearchDataColumn item0;

          // An element that is not an object parses to null and is kept as a null slot, so the
          // array length always equals the JSON element count.
          item0 = COM_JU_SYSSEARCH_ENTITY_SEARCHDATACOLUMN__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.columns = collection0.toArray(new SearchDataColumn[collection0.size()]);
      } else {
        instance.columns = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InputTabSearchResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    SearchDataColumn[] lclist0 = object.columns;
    // Null slots are skipped on output, so a three-slot columns array with one null serializes as
    // two objects.
    if (lclist0 != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (SearchDataColumn iter0 : lclist0) {
        if (iter0 != null) {
          COM_JU_SYSSEARCH_ENTITY_SEARCHDATACOLUMN__JSONOBJECTMAPPER.serialize(iter0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Base response fields are written after columns into the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
