/*
 * Converts UnitPaperInfoBean, the unitPaperInfo object nested in each paper list entry, between
 * JSON and its fields. It has four id strings, two knowledge counts and a tiles array of DataTile
 * items that the DataTile mapper reads and writes. parse runs the key loop and hands each key to
 * parseField, which passes over unknown keys. serialize omits null strings and a null tiles array
 * but always writes both counts.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class UnitPaperInfoListResultResp$UnitPaperInfoBean$$JsonObjectMapper extends JsonMapper<UnitPaperInfoListResultResp.UnitPaperInfoBean> {
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public UnitPaperInfoListResultResp.UnitPaperInfoBean parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoListResultResp.UnitPaperInfoBean instance = new UnitPaperInfoListResultResp.UnitPaperInfoBean();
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
  public void parseField(UnitPaperInfoListResultResp.UnitPaperInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // The ids are kept as strings: a numeric id such as 3 arrives as "3", and a JSON null leaves
      // the field null.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("knowledgePassTotal".equals(fieldName)) {
      instance.knowledgePassTotal = jsonParser.getValueAsInt();
    } else if ("knowledgeTotal".equals(fieldName)) {
      instance.knowledgeTotal = jsonParser.getValueAsInt();
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("textbookId".equals(fieldName)) {
      instance.textbookId = jsonParser.getValueAsString(null);
    } else if ("tiles".equals(fieldName)) {
      // A value that isn't an array, including JSON null, sets tiles to null instead of an empty
      // array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element yields a null DataTile, which stays in the array.
          DataTile item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        // A list collects the items because the count isn't known until END_ARRAY. It is then
        // copied into an exactly sized array, so three items give a length-3 DataTile array and []
        // gives a length-0 array.
        instance.tiles = (DataTile[]) list.toArray(new DataTile[list.size()]);
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(UnitPaperInfoListResultResp.UnitPaperInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    // Both counts are written even when zero, unlike the strings around them.
    jsonGenerator.writeNumberField("knowledgePassTotal", object.knowledgePassTotal);
    jsonGenerator.writeNumberField("knowledgeTotal", object.knowledgeTotal);
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    if (object.textbookId != null) {
      jsonGenerator.writeStringField("textbookId", object.textbookId);
    }
    DataTile[] lista = object.tiles;
    if (lista != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile datatileElement : lista) {
        // Null tiles are skipped, so the written array can be shorter than the field's array.
        if (datatileElement != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(datatileElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
