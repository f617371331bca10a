/*
 * Converts between JSON objects and Column instances through the LoganSquare JsonMapper contract,
 * reading fields from a Jackson streaming parser and writing them to a Jackson generator. parse
 * walks one object's fields and hands each value to parseField. parseField fills tiles by passing
 * every array element to the Tile mapper, and reads typeCode as text. serialize writes the same
 * two keys and leaves out any key whose value is null.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Column$$JsonObjectMapper extends JsonMapper<Column> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every tile.
   */
  private static final JsonMapper<Tile> COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_TILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tile.class);

  @Override
  public Column parse(JsonParser jsonParser) throws IOException {
    Column instance = new Column();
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
  public void parseField(Column instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tile> list = new ArrayList<Tile>();
        // An element that is not an object, such as a number, comes back from the Tile mapper as
        // null and is still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_TILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = list;
      } else {
        // A non-array value such as JSON null gives a null list, the same result as a missing key.
        instance.tiles = null;
      }
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Column object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Tile> lslist = object.tiles;
    if (lslist != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (Tile lsElement : lslist) {
        // Null entries, which parse can produce, are skipped, so [1, {}] reads as two entries but
        // writes back as one.
        if (lsElement != null) {
          COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_TILE__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
