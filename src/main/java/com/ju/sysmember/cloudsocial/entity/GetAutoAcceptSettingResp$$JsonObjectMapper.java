/*
 * Maps GetAutoAcceptSettingResp to and from JSON. Its only field is the records list, and each
 * element is handed to the Records mapper. parse builds the list one element at a time. serialize
 * writes the array and calls the element mapper for each non-null entry.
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

public final class GetAutoAcceptSettingResp$$JsonObjectMapper extends JsonMapper<GetAutoAcceptSettingResp> {
  /**
   * Looked up once when this class loads. It is used for every array element, in both directions.
   */
  private static final JsonMapper<GetAutoAcceptSettingResp.Records> recordsMapper = LoganSquare.mapperFor(GetAutoAcceptSettingResp.Records.class);

  @Override
  public GetAutoAcceptSettingResp parse(JsonParser jsonParser) throws IOException {
    GetAutoAcceptSettingResp instance = new GetAutoAcceptSettingResp();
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
      // A nested value under an unknown name is stepped over here. After records, the current
      // token is already END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAutoAcceptSettingResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves records null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.records = null;
      } else {
        ArrayList<GetAutoAcceptSettingResp.Records> collection1 = new ArrayList<GetAutoAcceptSettingResp.Records>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element starts at its own token. The Records mapper returns null for a non-object
          // element such as 5 or null, and that null is still added, so the list can contain null
          // entries.
          GetAutoAcceptSettingResp.Records collection1_item = recordsMapper.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.records = collection1;
      }
    }
  }

  @Override
  public void serialize(GetAutoAcceptSettingResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GetAutoAcceptSettingResp.Records> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (GetAutoAcceptSettingResp.Records lslistItem : lslist) {
        // Null entries are skipped when writing, so a list with a null in it comes back shorter.
        if (lslistItem != null) {
          // Passing true because each element is its own object inside the array.
          recordsMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
