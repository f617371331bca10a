/*
 * Reads and writes EntryExposureInfo as JSON under the LoganSquare JsonMapper contract, using a
 * Jackson streaming parser and generator. parse walks one JSON object and hands each field to
 * parseField, which calls the matching setter and ignores unknown names. Each element of the
 * "error" array goes to the ErrorList mapper held in the static field. serialize writes the same
 * key names back and leaves out null fields.
 */
package com.ju.homepage.launcher.header.logic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EntryExposureInfo$$JsonObjectMapper extends JsonMapper<EntryExposureInfo> {
  private static final JsonMapper<ErrorList> COM_JU_HOMEPAGE_LAUNCHER_HEADER_LOGIC_ENTITY_ERRORLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorList.class);

  @Override
  public EntryExposureInfo parse(JsonParser jsonParser) throws IOException {
    EntryExposureInfo instance = new EntryExposureInfo();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON array or null, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the field's value. The skipChildren call after parseField steps past any object
      // or array value that was not read, so an unknown nested field cannot break the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EntryExposureInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entryExposureDesc".equals(fieldName)) {
      // A JSON null, object or array gives null, while a number is read as its text.
      instance.setEntryExposureDesc(jsonParser.getValueAsString(null));
    } else if ("entryExposureFocusBackImg".equals(fieldName)) {
      instance.setEntryExposureFocusBackImg(jsonParser.getValueAsString(null));
    } else if ("entryExposureFocusImg".equals(fieldName)) {
      instance.setEntryExposureFocusImg(jsonParser.getValueAsString(null));
    } else if ("entryExposureGotoParams".equals(fieldName)) {
      instance.setEntryExposureGotoParams(jsonParser.getValueAsString(null));
    } else if ("entryExposureGotoType".equals(fieldName)) {
      // Gives 0 when the value cannot be read as an int; a numeric string such as "3" gives 3.
      instance.setEntryExposureGotoType(jsonParser.getValueAsInt());
    } else if ("entryExposureWillExpireDesc".equals(fieldName)) {
      instance.setEntryExposureWillExpireDesc(jsonParser.getValueAsString(null));
    } else if ("error".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the list to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorList> list = new ArrayList<ErrorList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorList value = COM_JU_HOMEPAGE_LAUNCHER_HEADER_LOGIC_ENTITY_ERRORLIST__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.setError(list);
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
    // When false, only the fields are written, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getEntryExposureDesc() != null) {
      jsonGenerator.writeStringField("entryExposureDesc", object.getEntryExposureDesc());
    }
    if (object.getEntryExposureFocusBackImg() != null) {
      jsonGenerator.writeStringField("entryExposureFocusBackImg", object.getEntryExposureFocusBackImg());
    }
    if (object.getEntryExposureFocusImg() != null) {
      jsonGenerator.writeStringField("entryExposureFocusImg", object.getEntryExposureFocusImg());
    }
    if (object.getEntryExposureGotoParams() != null) {
      jsonGenerator.writeStringField("entryExposureGotoParams", object.getEntryExposureGotoParams());
    }
    // Written even when unset, because the int field cannot be null; a new instance writes 0.
    jsonGenerator.writeNumberField("entryExposureGotoType", object.getEntryExposureGotoType());
    if (object.getEntryExposureWillExpireDesc() != null) {
      jsonGenerator.writeStringField("entryExposureWillExpireDesc", object.getEntryExposureWillExpireDesc());
    }
    List<ErrorList> lst = object.getError();
    if (lst != null) {
      jsonGenerator.writeFieldName("error");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a three-element list with one null is written as a
      // two-element array.
      for (ErrorList errorlist_element : lst) {
        if (errorlist_element != null) {
          COM_JU_HOMEPAGE_LAUNCHER_HEADER_LOGIC_ENTITY_ERRORLIST__JSONOBJECTMAPPER.serialize(errorlist_element, jsonGenerator, true);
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
