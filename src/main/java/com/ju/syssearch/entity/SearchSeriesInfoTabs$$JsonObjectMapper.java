/*
 * Maps one series tab between JSON and SearchSeriesInfoTabs and reads and writes its id and title
 * as strings. Other keys are stepped over by the skipChildren call after each field. Null fields
 * are left out on output rather than written as JSON null.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchSeriesInfoTabs$$JsonObjectMapper extends JsonMapper<SearchSeriesInfoTabs> {
  public SearchSeriesInfoTabs parse(JsonParser jp) throws IOException {
    SearchSeriesInfoTabs object = new SearchSeriesInfoTabs();
    if (jp.getCurrentToken() == null) jp.nextToken();
    // Non-object input returns null, which the SearchSeriesInfo mapper stores as a null tab.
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

  public void parseField(SearchSeriesInfoTabs object, String fieldName, JsonParser jp) throws IOException {
    if ("id".equals(fieldName)) {
      // A numeric id such as 42 is read as the text "42", while JSON null, an object or an array
      // leaves id null.
      object.id = jp.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      object.title = jp.getValueAsString(null);
    }
  }

  public void serialize(SearchSeriesInfoTabs object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
