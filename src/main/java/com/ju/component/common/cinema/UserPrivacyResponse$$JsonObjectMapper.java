/*
 * Reads and writes UserPrivacyResponse as JSON with a streaming Jackson parser for LoganSquare.
 * parse walks one object and hands each field to parseField, which fills errorCode, errorDesc,
 * info and resultCode and ignores any other name. serialize writes the same four fields back.
 */
package com.ju.component.common.cinema;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserPrivacyResponse$$JsonObjectMapper extends JsonMapper<UserPrivacyResponse> {

  @Override
  public UserPrivacyResponse parse(JsonParser jsonParser) throws IOException {
    UserPrivacyResponse instance = new UserPrivacyResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object yields null after its children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value before parseField; skipChildren then jumps over any object or array
      // that an unknown field left unread.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserPrivacyResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("info".equals(fieldName)) {
      // A non-array value such as null leaves info null. Inside an array, JSON nulls become null
      // elements, so [2, null] parses to a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1_element;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1_element = null;
          } else {
            collection1_element = jsonParser.getValueAsInt();
          }
          collection1.add(collection1_element);
        }
        instance.info = collection1;
      }
      else {
        instance.info = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserPrivacyResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // errorCode and resultCode are always written and errorDesc only when set. Null info elements
    // are dropped, so [2, null, 3] is written as [2, 3].
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }

    List<Integer> lista = object.info;
    if (lista != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();

      for (Integer iter : lista) {
        if (iter != null) {
          jsonGenerator.writeNumber(iter);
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
