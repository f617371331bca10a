/*
 * Maps SideBarResponse to and from JSON through LoganSquare's Jackson-based JsonMapper contract.
 * parse walks the fields of one object and hands each field to parseField. parseField fills
 * channelrequestid, eduMergeInfo and the sideBar array itself, and passes any other name to the
 * BaseRespnose mapper. serialize mirrors this: it writes its own fields first, then the base
 * fields inside the same object. The nested mappers are looked up once and kept in static fields
 * that every call shares.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataSideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SideBarResponse$$JsonObjectMapper extends JsonMapper<SideBarResponse> {

  /**
   * Field names this class does not handle go to this mapper, so it reads and writes the
   * base-class keys.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<SideBarResponse.EduMergeInfo> EDUMERGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SideBarResponse.EduMergeInfo.class);
  private static final JsonMapper<DataSideBar> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSideBar.class);

  @Override
  public SideBarResponse parse(JsonParser jsonParser) throws IOException {
    SideBarResponse instance = new SideBarResponse();
    // A fresh parser has no current token yet. Advancing once puts it on the first token, and a
    // parser already placed by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an unread object or array, this jumps past
      // its end so the next loop turn reads a field name. After a scalar or a fully read array it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelrequestid".equals(fieldName)) {
      instance.channelrequestid = jsonParser.getValueAsString(null);
    } else if ("eduMergeInfo".equals(fieldName)) {
      instance.eduMergeInfo = EDUMERGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sideBar".equals(fieldName)) {
      // Any value that is not an array, JSON null included, leaves sideBar null. Elements are
      // collected in a list first because their count is unknown until END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataSideBar> collection0 = new ArrayList<DataSideBar>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER.parse(jsonParser));
        }
        DataSideBar[] items0 = new DataSideBar[collection0.size()];
        items0 = collection0.toArray(items0);
        instance.sideBar = items0;
      } else {
        instance.sideBar = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SideBarResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelrequestid != null) {
      jsonGenerator.writeStringField("channelrequestid", object.channelrequestid);
    }
    if (object.eduMergeInfo != null) {
      jsonGenerator.writeFieldName("eduMergeInfo");
      EDUMERGEINFO__JSONOBJECTMAPPER.serialize(object.eduMergeInfo, jsonGenerator, true);
    }
    DataSideBar[] sideBar = object.sideBar;
    if (sideBar != null) {
      jsonGenerator.writeFieldName("sideBar");
      jsonGenerator.writeStartArray();
      for (DataSideBar sideBarItem : sideBar) {
        // Null entries are dropped, so a stored array of a, null, b is written with two elements.
        if (sideBarItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER.serialize(sideBarItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the base mapper from opening its own object, so its fields follow
    // sideBar inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
