/*
 * Maps GetAllowStrangerSettingResp to and from JSON. errorCode and resultCode are ints, errorDesc
 * is a string, and info is a list of integers built element by element. parse hands each field to
 * parseField. serialize always writes both ints but writes errorDesc and info only when they are
 * non-null.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetAllowStrangerSettingResp$$JsonObjectMapper extends JsonMapper<GetAllowStrangerSettingResp> {
  @Override
  public GetAllowStrangerSettingResp parse(JsonParser jsonParser) throws IOException {
    GetAllowStrangerSettingResp instance = new GetAllowStrangerSettingResp();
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
  public void parseField(GetAllowStrangerSettingResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or text that is not a number, and converts "5" to 5.
      // If the field is absent, errorCode keeps its default of 0.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("info".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves info null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.info = null;
      } else {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries, so [1,null,3] becomes 1, null, 3.
          Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(collection1_item);
        }
        instance.info = collection1;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GetAllowStrangerSettingResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both int fields are always written, even when they are 0.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    // The field is an ArrayList, but it is read here through the List interface.
    List<Integer> lslist = object.info;
    if (lslist != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();
      for (Integer lslistItem : lslist) {
        // Null entries are dropped on output, so [1,null,3] is written as [1,3] and the positions
        // after a null shift.
        if (lslistItem != null) {
          jsonGenerator.writeNumber(lslistItem.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
