/*
 * Converts between JSON and UserVipShowInfo objects using a streaming Jackson parser and
 * generator. parse checks that the stream is at an object, then walks its fields and hands each
 * name and value to parseField. parseField fills resultCode, msg and the data list, and ignores
 * any other name. Elements of the data array go to a shared UserVipShowData mapper, and serialize
 * writes the same three fields back, with or without the enclosing braces.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserVipShowInfo$$JsonObjectMapper extends JsonMapper<UserVipShowInfo> {
  /**
   * Looked up once at class load and shared by parse and serialize for every element of the data
   * list.
   */
  private static final JsonMapper<UserVipShowInfo.UserVipShowData> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPSHOWINFO_USERVIPSHOWDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipShowInfo.UserVipShowData.class);

  @Override
  public UserVipShowInfo parse(JsonParser jsonParser) throws IOException {
    UserVipShowInfo instance = new UserVipShowInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a JSON null, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unrecognised field may leave the parser on the start of a nested object or array, and
      // skipping it keeps the next nextToken on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array value, including JSON null, sets data to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserVipShowInfo.UserVipShowData> collection1 = new ArrayList<UserVipShowInfo.UserVipShowData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element, and that null is added to
          // the list as is.
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPSHOWINFO_USERVIPSHOWDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("msg".equals(fieldName)) {
      // Numbers and booleans become text, and a JSON null gives null.
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt with no default gives 0 for values it cannot convert.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserVipShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserVipShowInfo.UserVipShowData> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (UserVipShowInfo.UserVipShowData element : lslocaldata) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPSHOWINFO_USERVIPSHOWDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Unlike the null-checked fields above, resultCode is always written, even when it still holds
    // its default of -1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
