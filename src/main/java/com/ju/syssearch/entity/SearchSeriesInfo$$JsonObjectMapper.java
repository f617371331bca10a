/*
 * Converts SearchSeriesInfo to and from JSON and hands each element of the tabs array to the
 * SearchSeriesInfoTabs mapper. parseField reads card as a string. It collects tabs into a list
 * first, since the element count is unknown until the closing bracket, and then copies the list
 * into the array the model stores. serialize writes card and tabs only when they are non-null.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchSeriesInfo$$JsonObjectMapper extends JsonMapper<SearchSeriesInfo> {
  private static final JsonMapper<SearchSeriesInfoTabs> SERIES_INFO_TABS_MAPPER = LoganSquare.mapperFor(SearchSeriesInfoTabs.class);

  public SearchSeriesInfo parse(JsonParser jp) throws IOException {
    SearchSeriesInfo object = new SearchSeriesInfo();
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String key = jp.getCurrentName();
      jp.nextToken();
      parseField(object, key, jp);
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(SearchSeriesInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("card".equals(fieldName)) {
      object.card = jp.getValueAsString(null);
    }
    else if ("tabs".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchSeriesInfoTabs> collection1 = new ArrayList<SearchSeriesInfoTabs>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back null from the tabs mapper and still take a
          // slot, so [{...}, null] gives an array of length 2 whose second entry is null.
          collection1.add(SERIES_INFO_TABS_MAPPER.parse(jp));
        }
        SearchSeriesInfoTabs[] array = new SearchSeriesInfoTabs[collection1.size()];
        collection1.toArray(array);
        object.tabs = array;
      } else {
        // Any non-array value, JSON null included, sets tabs to null; an empty array [] gives a
        // zero-length array.
        object.tabs = null;
      }
    }
  }

  public void serialize(SearchSeriesInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.card != null) {
      jgen.writeStringField("card", object.card);
    }
    SearchSeriesInfoTabs[] larray = object.tabs;
    if (larray != null) {
      jgen.writeFieldName("tabs");
      jgen.writeStartArray();
      int length = larray.length;
      for (int i = 0; i < length; i++) {
        SearchSeriesInfoTabs larrayItem = larray[i];
        // Null slots are skipped on output, so the written array can be shorter than tabs.length.
        if (larrayItem != null) {
          SERIES_INFO_TABS_MAPPER.serialize(larrayItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
