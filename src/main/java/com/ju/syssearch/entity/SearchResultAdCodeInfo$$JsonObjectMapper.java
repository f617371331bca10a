/*
 * Reads and writes the single adDisplay flag of SearchResultAdCodeInfo as JSON. parse returns null
 * for anything that is not an object, and inside an object it keeps only adDisplay.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResultAdCodeInfo$$JsonObjectMapper extends JsonMapper<SearchResultAdCodeInfo> {
  public SearchResultAdCodeInfo parse(JsonParser jp) throws IOException {
    SearchResultAdCodeInfo object = new SearchResultAdCodeInfo();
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

  public void parseField(SearchResultAdCodeInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("adDisplay".equals(fieldName)) {
      // getValueAsBoolean maps true, the string "true" and a nonzero integer to true, and JSON
      // null or other values to false. A missing key also leaves the default false.
      object.adDisplay = jp.getValueAsBoolean();
    }
  }

  public void serialize(SearchResultAdCodeInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // adDisplay is a primitive, so it is always written, and false appears explicitly as
    // "adDisplay":false.
    jgen.writeBooleanField("adDisplay", object.adDisplay);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
