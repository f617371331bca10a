/*
 * Maps EntryExposureInfo to and from JSON through its getters and setters. parse accepts only an
 * object, walks each field through parseField, and skips any nested value left unread. parseField
 * converts the strings and the int, and builds the error list by running the ErrorList mapper over
 * each array element. serialize does the reverse: strings only when non-null, the int always, and
 * the list as a JSON array.
 */
package com.ju.component.common.membership.payment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.recommend.bean.ErrorList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EntryExposureInfo$$JsonObjectMapper extends JsonMapper<EntryExposureInfo> {
  private static final JsonMapper<ErrorList> errorListMapper = LoganSquare.mapperFor(ErrorList.class);

  @Override
  public EntryExposureInfo parse(JsonParser jsonParser) throws IOException {
    EntryExposureInfo instance = new EntryExposureInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, for example null or an array, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EntryExposureInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each string key accepts any scalar as text. A JSON null or a nested object leaves the value
    // null.
    if ("entryExposureDesc".equals(fieldName)) {
      instance.setEntryExposureDesc(jsonParser.getValueAsString(null));
    } else if ("entryExposureGotoParams".equals(fieldName)) {
      instance.setEntryExposureGotoParams(jsonParser.getValueAsString(null));
    } else if ("entryExposureGotoType".equals(fieldName)) {
      instance.setEntryExposureGotoType(jsonParser.getValueAsInt());
    } else if ("error".equals(fieldName)) {
      // Only an array builds a list. Any other value, including a JSON null, sets the list to null
      // rather than empty, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorList> collection = new ArrayList<ErrorList>();
        // Each step moves onto the next element, and the loop ends on the array's closing bracket.
        // Whatever the mapper returns is added, even null, so the list keeps one entry per
        // element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorList item = errorListMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.setError(collection);
      } else {
        instance.setError(null);
      }
    } else if ("userstatus".equals(fieldName)) {
      instance.setUserStatus(jsonParser.getValueAsString(null));
    } else if ("vipScriptsDesc".equals(fieldName)) {
      instance.setVipScriptsDesc(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(EntryExposureInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getEntryExposureDesc() != null) {
      jsonGenerator.writeStringField("entryExposureDesc", object.getEntryExposureDesc());
    }
    if (object.getEntryExposureGotoParams() != null) {
      jsonGenerator.writeStringField("entryExposureGotoParams", object.getEntryExposureGotoParams());
    }
    jsonGenerator.writeNumberField("entryExposureGotoType", object.getEntryExposureGotoType());

    List<ErrorList> errors = object.getError();
    if (errors != null) {
      jsonGenerator.writeFieldName("error");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list of three with one null writes an array of two.
      for (ErrorList element : errors) {
        if (element != null) {
          errorListMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getUserStatus() != null) {
      jsonGenerator.writeStringField("userstatus", object.getUserStatus());
    }
    if (object.getVipScriptsDesc() != null) {
      jsonGenerator.writeStringField("vipScriptsDesc", object.getVipScriptsDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
