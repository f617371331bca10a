/*
 * Converts DeletePlayHistoryMultiParam to and from JSON. Its only own key, "records", is an array
 * of nested objects that is read and written through the DeletePlayHistoryParam mapper, and every
 * other key is passed to the BaseParam mapper. The parse loop and the serialize layout follow the
 * same pattern as the other mappers in this package.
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

public final class DeletePlayHistoryMultiParam$$JsonObjectMapper extends JsonMapper<DeletePlayHistoryMultiParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Mapper for each element of records; each element is its own JSON object.
   */
  private static final JsonMapper<DeletePlayHistoryParam> COM_JU_SYSMEMBER_FAVORITE_ENTITY_DELETEPLAYHISTORYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeletePlayHistoryParam.class);

  @Override
  public DeletePlayHistoryMultiParam parse(JsonParser jsonParser) throws IOException {
    DeletePlayHistoryMultiParam instance = new DeletePlayHistoryMultiParam();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names by discarding any value left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeletePlayHistoryMultiParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DeletePlayHistoryParam> collection1 = new ArrayList<DeletePlayHistoryParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeletePlayHistoryParam simpleToken;
          // The element mapper returns null for a non-object element such as a JSON null, and that
          // null is added to the list as it is.
          simpleToken = COM_JU_SYSMEMBER_FAVORITE_ENTITY_DELETEPLAYHISTORYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleToken);
        }
        instance.records = collection1;
      } else {
        // A non-array value sets records to null.
        instance.records = null;
      }
    } else {
      // Names other than "records" are resolved by the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeletePlayHistoryMultiParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DeletePlayHistoryParam> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();

      for (DeletePlayHistoryParam lsLocalVariable : lslist) {
        if (lsLocalVariable != null) {
          // true is passed so that each element is written wrapped in its own braces inside the
          // array.
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_DELETEPLAYHISTORYPARAM__JSONOBJECTMAPPER.serialize(lsLocalVariable, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The BaseParam fields are written after the array, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
