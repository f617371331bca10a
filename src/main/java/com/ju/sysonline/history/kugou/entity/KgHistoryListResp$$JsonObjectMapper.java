/*
 * Converts KgHistoryListResp to and from JSON through LoganSquare's streaming mapper contract.
 * parse walks the keys of one JSON object, moves to each value and hands it to parseField.
 * parseField fills the matching public field and passes nested error objects and tiles entries to
 * the Error and DataTile mappers, which are looked up once when the class loads and shared by
 * every call. serialize writes the same four keys back and leaves out null references.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgHistoryListResp$$JsonObjectMapper extends JsonMapper<KgHistoryListResp> {
  private static final JsonMapper<Error> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public KgHistoryListResp parse(JsonParser jsonParser) throws IOException {
    KgHistoryListResp instance = new KgHistoryListResp();
    // A fresh parser has no current token yet, so it is advanced once. A parser handed over
    // mid-stream is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null rather than an
    // empty instance. skipChildren consumes a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose values are objects or arrays are skipped whole here. For handled nested
      // values the parser already sits on their closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryListResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bp".equals(fieldName)) {
      instance.bp = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves the default 0, and a non-numeric value also gives 0. Both read as
      // ResultCode.SUCCESS.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the DataTile mapper return null, so tiles may hold null
          // entries.
          DataTile item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tiles = collection1;
      } else {
        // A non-array value such as null sets tiles to null.
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(KgHistoryListResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bp != null) {
      jsonGenerator.writeStringField("bp", object.bp);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<DataTile> lista = object.tiles;
    if (lista != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile object1 : lista) {
        // Null entries are dropped, so [tile, null] read by parse is written back as a one-element
        // array.
        if (object1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
