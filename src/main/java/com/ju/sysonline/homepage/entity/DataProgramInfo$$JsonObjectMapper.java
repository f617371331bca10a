/*
 * Maps DataProgramInfo to and from JSON and hands the nested "current" and "next" objects to the
 * CurrentBean and NextBean mappers. parseField either reads a scalar itself or passes the parser
 * to a nested mapper, which consumes the whole inner object. serialize mirrors this, writing each
 * nested bean as a complete object under its key.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataProgramInfo$$JsonObjectMapper extends JsonMapper<DataProgramInfo> {
  /**
   * The nested mappers are looked up once when this class loads and are shared by every call.
   */
  private static final JsonMapper<DataProgramInfo.NextBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_NEXTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataProgramInfo.NextBean.class);
  private static final JsonMapper<DataProgramInfo.CurrentBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_CURRENTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataProgramInfo.CurrentBean.class);

  @Override
  public DataProgramInfo parse(JsonParser jsonParser) throws IOException {
    DataProgramInfo instance = new DataProgramInfo();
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
      // After a nested mapper returns, the parser sits on that object's closing brace, so this
      // call does nothing there. It only matters for unknown keys whose values are objects or
      // arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataProgramInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelID".equals(fieldName)) {
      instance.channelID = jsonParser.getValueAsLong();
    } else if ("current".equals(fieldName)) {
      // If "current" holds something other than an object, such as null, the nested parse returns
      // null and the field ends up null.
      instance.current = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_CURRENTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("next".equals(fieldName)) {
      instance.next = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_NEXTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("screenshot".equals(fieldName)) {
      instance.screenshot = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataProgramInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("channelID", object.channelID);
    // A null nested bean is left out entirely, key included. Passing true makes the nested mapper
    // open and close its own braces after the key.
    if (object.current != null) {
      jsonGenerator.writeFieldName("current");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_CURRENTBEAN__JSONOBJECTMAPPER.serialize(object.current, jsonGenerator, true);
    }
    if (object.next != null) {
      jsonGenerator.writeFieldName("next");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO_NEXTBEAN__JSONOBJECTMAPPER.serialize(object.next, jsonGenerator, true);
    }
    if (object.screenshot != null) {
      jsonGenerator.writeStringField("screenshot", object.screenshot);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
