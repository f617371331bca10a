/*
 * Reads and writes ApprovalListResultEntity as JSON. parse loops over the top-level fields and
 * calls parseField for each; the detail array is walked element by element with the Detail mapper,
 * and unknown names are ignored. serialize emits code, the detail array and the non-null strings
 * in a single object.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApprovalListResultEntity$$JsonObjectMapper extends JsonMapper<ApprovalListResultEntity> {
  /**
   * Shared mapper for list elements, used for both parsing and writing.
   */
  private static final JsonMapper<ApprovalListResultEntity.Detail> detailMapper = LoganSquare.mapperFor(ApprovalListResultEntity.Detail.class);

  @Override
  public ApprovalListResultEntity parse(JsonParser jsonParser) throws IOException {
    ApprovalListResultEntity instance = new ApprovalListResultEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null is skipped and produces null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not consume, which is how unknown object or array
      // fields are passed over; after the detail array the parser already sits on its end token,
      // so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApprovalListResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("detail".equals(fieldName)) {
      // Only a real array fills the list; JSON null or any other value for detail sets the field
      // to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApprovalListResultEntity.Detail> list = new ArrayList<ApprovalListResultEntity.Detail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the Detail mapper; a non-object element such as null is
          // added as a null entry, so the list size matches the JSON array length.
          ApprovalListResultEntity.Detail singleItem = detailMapper.parse(jsonParser);

          list.add(singleItem);
        }

        instance.detail = list;
      } else {
        instance.detail = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApprovalListResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is a primitive and is always written, as 0 if unset.
    jsonGenerator.writeNumberField("code", object.code);
    List<ApprovalListResultEntity.Detail> lList = object.detail;
    if (lList != null) {
      jsonGenerator.writeFieldName("detail");
      jsonGenerator.writeStartArray();
      for (ApprovalListResultEntity.Detail _item : lList) {
        // Null entries are dropped on output, so a list of three with one null serializes as a
        // two-element array.
        if (_item != null) {
          detailMapper.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
