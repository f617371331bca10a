/*
 * Reads and writes the nested KidsRecommendationInfo block. parse steps through one JSON object
 * and routes each key through parseField, which fills backGroundImg, id, tiles and totalSize and
 * ignores the rest; tiles is built item by item through the DataTile mapper. serialize writes the
 * strings and the list only when non-null but always writes totalSize.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsRecommendResultBean$KidsRecommendationInfo$$JsonObjectMapper extends JsonMapper<KidsRecommendResultBean.KidsRecommendationInfo> {

  /**
   * Looked up once when the class loads and reused for every tile.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public KidsRecommendResultBean.KidsRecommendationInfo parse(JsonParser jsonParser) throws IOException {
    KidsRecommendResultBean.KidsRecommendationInfo instance = new KidsRecommendResultBean.KidsRecommendationInfo();
    // When called from the enclosing mapper the current token is already set, so no advance
    // happens; top-level use advances once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null under recommendationInfo ends up here, leaving the enclosing field null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of any key parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsRecommendResultBean.KidsRecommendationInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backGroundImg".equals(fieldName)) {
      instance.backGroundImg = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("tiles".equals(fieldName)) {
      // Only an array fills tiles; any other value, null included, sets it to null, and an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile _item;

          _item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(_item);
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    } else if ("totalSize".equals(fieldName)) {
      // A missing key leaves 0; a numeric string such as "12" is read as 12 and a non-numeric one
      // as 0.
      instance.totalSize = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsRecommendResultBean.KidsRecommendationInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backGroundImg != null) {
      jsonGenerator.writeStringField("backGroundImg", object.backGroundImg);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    List<DataTile> collection2 = object.tiles;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile _item : collection2) {
        // Null tiles are left out, so the written array can be shorter than the list.
        if (_item != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always present in the output, written as 0 when never set.
    jsonGenerator.writeNumberField("totalSize", object.totalSize);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
