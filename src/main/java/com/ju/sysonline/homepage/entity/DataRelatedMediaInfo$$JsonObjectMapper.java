/*
 * Converts DataRelatedMediaInfo objects to and from JSON through Jackson's streaming API, as a
 * LoganSquare JsonMapper. parse walks the keys of one JSON object and passes each value to
 * parseField, which fills the field with the same name and ignores any other key. The actorList
 * and childCategory values are collected from JSON arrays into String arrays. serialize writes the
 * fields back under the same names, numbers every time and strings and arrays only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataRelatedMediaInfo$$JsonObjectMapper extends JsonMapper<DataRelatedMediaInfo> {

  @Override
  public DataRelatedMediaInfo parse(JsonParser jp) throws IOException {
    DataRelatedMediaInfo object = new DataRelatedMediaInfo();
    // A fresh parser has no current token, so one step moves onto the first token; an already
    // positioned parser is left alone.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, such as null or an array, is skipped whole and gives null instead of an
    // empty item.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the key onto its value, which parseField reads.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // After an array field the parser sits on END_ARRAY, so this does nothing. It does skip
      // nested values under unknown keys.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DataRelatedMediaInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("actorList".equals(fieldName)) {
      // Elements are gathered until END_ARRAY. Any other value, even a single string, sets the
      // field to null rather than wrapping it. For example, ["A", null, 3] gives {"A", null, "3"},
      // because getValueAsString(null) returns the text of a number and null for a JSON null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list0 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          list0.add(jp.getValueAsString(null));
        }
        // The list is copied into an array of its own size, so an empty JSON array gives an empty
        // array, not null.
        object.actorList = list0.toArray(new String[list0.size()]);
      } else {
        object.actorList = null;
      }
    } else if ("childCategory".equals(fieldName)) {
      // Follows the same rules as actorList: only a JSON array fills the field, and any other
      // value leaves it null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          list1.add(jp.getValueAsString(null));
        }
        object.childCategory = list1.toArray(new String[list1.size()]);
      } else {
        object.childCategory = null;
      }
    } else if ("country".equals(fieldName)) {
      object.country = jp.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      object.endTime = jp.getValueAsLong();
    } else if ("episodeName".equals(fieldName)) {
      object.episodeName = jp.getValueAsString(null);
    } else if ("frontPic".equals(fieldName)) {
      object.frontPic = jp.getValueAsString(null);
    } else if ("h5Url".equals(fieldName)) {
      object.h5Url = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jp.getValueAsLong();
    } else if ("params".equals(fieldName)) {
      object.params = jp.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jp.getValueAsString(null);
    } else if ("pubdate".equals(fieldName)) {
      object.pubdate = jp.getValueAsString(null);
    } else if ("relatedMediaType".equals(fieldName)) {
      object.relatedMediaType = jp.getValueAsInt();
    } else if ("score".equals(fieldName)) {
      // getValueAsDouble reads both integer and decimal JSON numbers, and gives 0.0 for null.
      object.score = jp.getValueAsDouble();
    } else if ("startTime".equals(fieldName)) {
      object.startTime = jp.getValueAsLong();
    } else if ("subTitle".equals(fieldName)) {
      object.subTitle = jp.getValueAsString(null);
    } else if ("subTypeCode".equals(fieldName)) {
      object.subTypeCode = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jp.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      object.typeCode = jp.getValueAsString(null);
    }
  }

  /**
   * Passing false lets a caller write these fields into an object it has already opened.
   */
  @Override
  public void serialize(DataRelatedMediaInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.actorList != null) {
      jgen.writeFieldName("actorList");
      jgen.writeStartArray();
      // Null elements are skipped, so {"A", null, "B"} is written as ["A","B"] and reads back with
      // two elements.
      for (String actor : object.actorList) {
        if (actor != null) {
          jgen.writeString(actor);
        }
      }
      jgen.writeEndArray();
    }
    if (object.childCategory != null) {
      jgen.writeFieldName("childCategory");
      jgen.writeStartArray();
      for (String category : object.childCategory) {
        if (category != null) {
          jgen.writeString(category);
        }
      }
      jgen.writeEndArray();
    }
    if (object.country != null) {
      jgen.writeStringField("country", object.country);
    }
    // Number fields are written every time, so a key missing on input comes out as 0.
    jgen.writeNumberField("endTime", object.endTime);
    if (object.episodeName != null) {
      jgen.writeStringField("episodeName", object.episodeName);
    }
    if (object.frontPic != null) {
      jgen.writeStringField("frontPic", object.frontPic);
    }
    if (object.h5Url != null) {
      jgen.writeStringField("h5Url", object.h5Url);
    }
    jgen.writeNumberField("id", object.id);
    if (object.params != null) {
      jgen.writeStringField("params", object.params);
    }
    if (object.productCode != null) {
      jgen.writeStringField("productCode", object.productCode);
    }
    if (object.pubdate != null) {
      jgen.writeStringField("pubdate", object.pubdate);
    }
    jgen.writeNumberField("relatedMediaType", object.relatedMediaType);
    // score goes out as a JSON floating-point number, matching the double read in parseField.
    jgen.writeNumberField("score", object.score);
    jgen.writeNumberField("startTime", object.startTime);
    if (object.subTitle != null) {
      jgen.writeStringField("subTitle", object.subTitle);
    }
    if (object.subTypeCode != null) {
      jgen.writeStringField("subTypeCode", object.subTypeCode);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.typeCode != null) {
      jgen.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
