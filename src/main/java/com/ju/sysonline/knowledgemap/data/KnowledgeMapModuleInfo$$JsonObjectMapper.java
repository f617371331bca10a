/*
 * Maps KnowledgeMapModuleInfo to and from JSON for each knowledgeModuleList element of the detail
 * response. parse checks for an object and passes each field to parseField. parseField reads the
 * id and name and builds tiles by handing every array element to the DataTile mapper. serialize
 * writes the id always, and writes the name and tiles only when non-null.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KnowledgeMapModuleInfo$$JsonObjectMapper extends JsonMapper<KnowledgeMapModuleInfo> {

  /**
   * Looked up once at class load and shared for every tile parsed or written.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public KnowledgeMapModuleInfo parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapModuleInfo instance = new KnowledgeMapModuleInfo();
    // Moves onto the first token only for a fresh parser. A non-object value is skipped and
    // returns null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration reads a key, steps onto its value and dispatches it. skipChildren then clears
    // any nested value that went unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapModuleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("knowledgeModuleId".equals(fieldName)) {
      instance.knowledgeModuleId = jsonParser.getValueAsInt();
    } else if ("knowledgeModuleName".equals(fieldName)) {
      instance.knowledgeModuleName = jsonParser.getValueAsString(null);
    } else if ("tiles".equals(fieldName)) {
      // Only an array fills tiles; any other value, a JSON null included, sets it to null. A
      // non-object element becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item;
          item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tiles = collection;
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(KnowledgeMapModuleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("knowledgeModuleId", object.knowledgeModuleId);
    // A null name is omitted from the output.
    if (object.knowledgeModuleName != null) {
      jsonGenerator.writeStringField("knowledgeModuleName", object.knowledgeModuleName);
    }
    List<DataTile> lslist = object.tiles;
    // Null tiles are skipped on output, so a list read with null entries writes back shorter.
    if (lslist != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile lsobject : lslist) {
        if (lsobject != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
