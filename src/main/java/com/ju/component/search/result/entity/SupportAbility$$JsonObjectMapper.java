/*
 * Reads and writes SupportAbility as a JSON object of string fields for the LoganSquare library,
 * using Jackson's streaming parser and generator. parse walks the object key by key and hands each
 * value to parseField. parseField recognises six field names and ignores any other key. serialize
 * writes each non-null field under the same names.
 */
package com.ju.component.search.result.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SupportAbility$$JsonObjectMapper extends JsonMapper<SupportAbility> {

  @Override
  public SupportAbility parse(JsonParser jsonParser) throws IOException {
    SupportAbility instance = new SupportAbility();
    // A fresh parser has no current token yet, so it is advanced once. If parsing starts
    // mid-stream, the current token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a plain value, is skipped whole and
    // gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it. The skipChildren call
      // after it steps over a nested object or array left by an unknown or non-string field, so
      // the loop resumes at the next key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SupportAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartTabfilter".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string, number or boolean value, but null for
      // a JSON null, object or array. That null overwrites the field's default of "1"; the other
      // five fields below follow the same rule.
      instance.cartTabfilter = jsonParser.getValueAsString(null);
    } else if ("fullRowCard".equals(fieldName)) {
      instance.fullRowCard = jsonParser.getValueAsString(null);
    } else if ("ipSeries".equals(fieldName)) {
      instance.ipSeries = jsonParser.getValueAsString(null);
    } else if ("personalColumn".equals(fieldName)) {
      instance.personalColumn = jsonParser.getValueAsString(null);
    } else if ("searchCollection".equals(fieldName)) {
      instance.searchCollection = jsonParser.getValueAsString(null);
    } else if ("showSportComp".equals(fieldName)) {
      instance.showSportComp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SupportAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd lets the caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely rather than written as JSON null.
    if (object.cartTabfilter != null) {
      jsonGenerator.writeStringField("cartTabfilter", object.cartTabfilter);
    }
    if (object.fullRowCard != null) {
      jsonGenerator.writeStringField("fullRowCard", object.fullRowCard);
    }
    if (object.ipSeries != null) {
      jsonGenerator.writeStringField("ipSeries", object.ipSeries);
    }
    if (object.personalColumn != null) {
      jsonGenerator.writeStringField("personalColumn", object.personalColumn);
    }
    if (object.searchCollection != null) {
      jsonGenerator.writeStringField("searchCollection", object.searchCollection);
    }
    if (object.showSportComp != null) {
      jsonGenerator.writeStringField("showSportComp", object.showSportComp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
