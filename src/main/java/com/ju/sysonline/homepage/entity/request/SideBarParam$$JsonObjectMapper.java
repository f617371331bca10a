/*
 * Reads and writes SideBarParam as JSON. Five fields are handled here, and any other name goes to
 * BaseMainPageParam's mapper, which in turn passes unknown names to BaseGetParam's. serialize
 * writes these fields, then the inherited ones, inside a single object whose braces are written
 * only when writeStartAndEnd is true.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SideBarParam$$JsonObjectMapper extends JsonMapper<SideBarParam> {
  /**
   * Shared by parseField and serialize, and looked up once when the class loads.
   */
  private static final JsonMapper<BaseMainPageParam> parentObjectMapper = LoganSquare.mapperFor(BaseMainPageParam.class);

  @Override
  public SideBarParam parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor sets area to beijing, and the field initializer sets platid to
    // "1". Both stay unless the input names them.
    SideBarParam instance = new SideBarParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one name and its value. skipChildren skips nested content that was not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    }
    else if ("platid".equals(fieldName)) {
      instance.platid = jsonParser.getValueAsString(null);
    }
    else if ("sidebarId".equals(fieldName)) {
      // sidebarId and tabType are Integer, so a JSON null keeps them null. tabId below is a
      // primitive, so a JSON null there becomes 0 and then fails isValid.
      instance.sidebarId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("tabId".equals(fieldName)) {
      instance.tabId = jsonParser.getValueAsInt();
    }
    else if ("tabType".equals(fieldName)) {
      instance.tabType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SideBarParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    if (object.platid != null) {
      jsonGenerator.writeStringField("platid", object.platid);
    }
    if (object.sidebarId != null) {
      jsonGenerator.writeNumberField("sidebarId", object.sidebarId);
    }
    // tabId is always written, even as 0, while a null sidebarId or tabType is omitted.
    jsonGenerator.writeNumberField("tabId", object.tabId);
    if (object.tabType != null) {
      jsonGenerator.writeNumberField("tabType", object.tabType);
    }
    // false makes the parent write into this object without adding braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
