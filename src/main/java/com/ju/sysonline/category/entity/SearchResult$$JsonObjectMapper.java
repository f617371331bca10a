/*
 * Maps SearchResult to and from JSON and reads the columns array element by element through the
 * DataColumns mapper. parse runs the key loop, parseField fills one field per key and drops
 * unknown keys, and serialize writes columns, nextPage and the strings into one object.
 * SearchV2Result's mapper reuses this parseField and serialize for its inherited fields.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchResult$$JsonObjectMapper extends JsonMapper<SearchResult> {
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  public SearchResult parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.SearchResult instance = new com.ju.sysonline.category.entity.SearchResult();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.SearchResult instance, String fieldName, JsonParser parser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Only a real array fills the list; JSON null or any other value sets columns to null, and
      // an object given here is then skipped by the loop in parse.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection2 = new ArrayList<DataColumns>();
        // Each nextToken moves onto the next element's first token before the element goes to the
        // DataColumns mapper; an empty array [] yields an empty list rather than null.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(parser));
        }
        instance.columns = collection2;
      } else {
        instance.columns = null;
      }
    } else if ("nextPage".equals(fieldName)) {
      // Non-numeric values become 0.
      instance.nextPage = parser.getValueAsInt();
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = parser.getValueAsString(null);
    } else if ("searchWords".equals(fieldName)) {
      instance.searchWords = parser.getValueAsString(null);
    } else if ("voiceTip".equals(fieldName)) {
      instance.voiceTip = parser.getValueAsString(null);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.SearchResult object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<DataColumns> lslist_DataColumns_columns = object.columns;
    if (lslist_DataColumns_columns != null) {
      generator.writeFieldName("columns");
      generator.writeStartArray();
      // Null elements are dropped, so a list of [a, null, b] is written as a two-element array.
      for (DataColumns lslocal_DataColumns_columns : lslist_DataColumns_columns) {
        if (lslocal_DataColumns_columns != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(lslocal_DataColumns_columns, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // nextPage is always written, as 0 when unset.
    generator.writeNumberField("nextPage", object.nextPage);
    if (object.searchCategoryId != null) {
      generator.writeStringField("searchCategoryId", object.searchCategoryId);
    }
    if (object.searchWords != null) {
      generator.writeStringField("searchWords", object.searchWords);
    }
    if (object.voiceTip != null) {
      generator.writeStringField("voiceTip", object.voiceTip);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
