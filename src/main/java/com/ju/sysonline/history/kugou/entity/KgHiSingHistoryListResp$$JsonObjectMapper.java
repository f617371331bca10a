/*
 * Converts KgHiSingHistoryListResp to and from JSON through LoganSquare over Jackson streaming.
 * Unlike the other mappers it has no parent mapper. parseField knows four names and drops any
 * other, and skipChildren in parse steps over whatever nested value was dropped. Each records
 * element is handed to the DataSongInfo mapper, both when reading and when writing.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class KgHiSingHistoryListResp$$JsonObjectMapper extends JsonMapper<KgHiSingHistoryListResp> {
  private static final JsonMapper<DataSongInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSongInfo.class);

  @Override
  public KgHiSingHistoryListResp parse(JsonParser jsonParser) throws IOException {
    KgHiSingHistoryListResp instance = new KgHiSingHistoryListResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null yields null instead of an empty response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHiSingHistoryListResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A records value that is not an array, including JSON null, sets records to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataSongInfo> collection1 = new ArrayList<DataSongInfo>();
        // Each nextToken moves onto the next element, and whatever the element mapper returns is
        // added, so [a,b] gives a two-item list and [] an empty one.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSongInfo value1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setRecords(collection1);
      } else {
        instance.setRecords(null);
      }
    } else if ("resultCode".equals(fieldName)) {
      // A missing resultCode stays 0, the same value as ResultCode.SUCCESS, and a non-numeric one
      // also reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("startRow".equals(fieldName)) {
      instance.setStartRow(jsonParser.getValueAsString(null));
    } else if ("totalSize".equals(fieldName)) {
      // Names other than these four fall through with no action.
      instance.setTotalSize(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(KgHiSingHistoryListResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<DataSongInfo> lista = object.getRecords();
    if (lista != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (DataSongInfo object1 : lista) {
        // Null elements are skipped, so a list [a, null, b] writes an array of two objects.
        if (object1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // resultCode and totalSize are always written, 0 included; startRow is left out when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.getStartRow() != null) {
      jsonGenerator.writeStringField("startRow", object.getStartRow());
    }

    jsonGenerator.writeNumberField("totalSize", object.getTotalSize());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
