/*
 * Converts GroupList to and from JSON with Jackson's streaming API, handing each element of the
 * groupInfo array to the DataTile mapper, which is looked up once at class load. parse walks one
 * object's fields through parseField, skipping unknown keys and any nested value left unread.
 * serialize writes groupInfo and groupName, leaving out whichever is null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GroupList$$JsonObjectMapper extends JsonMapper<GroupList> {
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  /**
   * Returns null instead of an instance when the input is not an object.
   */
  public GroupList parse(JsonParser jsonParser) throws IOException {
    GroupList instance = new GroupList();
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

  public void parseField(GroupList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupInfo".equals(fieldName)) {
      // A non-array value, JSON null included, sets groupInfo to null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken in the loop leaves the parser on an element's first token, and the
          // DataTile mapper reads that element to its end. A JSON null element comes back from
          // that mapper as null and is added to the list as null.
          DataTile item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.groupInfo = collection1;
      }
      else {
        instance.groupInfo = null;
      }
    }
    else if ("groupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(GroupList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataTile> lstAvailable = object.groupInfo;
    if (lstAvailable != null) {
      jsonGenerator.writeFieldName("groupInfo");
      jsonGenerator.writeStartArray();
      for (DataTile available : lstAvailable) {
        // Null elements are skipped, so a list of three with one null is written as an array of
        // two.
        if (available != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(available, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.groupName != null) {
      jsonGenerator.writeStringField("groupName", object.groupName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
