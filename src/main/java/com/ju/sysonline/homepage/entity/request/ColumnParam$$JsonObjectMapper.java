/*
 * Reads and writes ColumnParam as JSON. It fills the six fields declared on ColumnParam and hands
 * every other name to BaseMainPageParam's mapper, which passes names it does not know on to
 * BaseGetParam's. serialize writes these fields first, then the BaseMainPageParam fields and,
 * through that mapper, the BaseGetParam ones, all within one object.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ColumnParam$$JsonObjectMapper extends JsonMapper<ColumnParam> {
  /**
   * The parent is BaseMainPageParam's mapper, which itself delegates to BaseGetParam's, so a name
   * may fall through two levels.
   */
  private static final JsonMapper<BaseMainPageParam> parentObjectMapper = LoganSquare.mapperFor(BaseMainPageParam.class);

  @Override
  public ColumnParam parse(JsonParser jsonParser) throws IOException {
    ColumnParam instance = new ColumnParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass consumes one name and its value. skipChildren steps over any nested value that
    // parseField left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelrequestid".equals(fieldName)) {
      instance.channelrequestid = jsonParser.getValueAsString(null);
    }
    else if ("columnIdList".equals(fieldName)) {
      instance.columnIdList = jsonParser.getValueAsString(null);
    }
    else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    }
    else if ("platid".equals(fieldName)) {
      instance.platid = jsonParser.getValueAsString(null);
    }
    else if ("sidebarId".equals(fieldName)) {
      // sidebarId is a primitive int, so there is no null check here. getValueAsInt turns a JSON
      // null or non-numeric text into 0, which isValid then rejects.
      instance.sidebarId = jsonParser.getValueAsInt();
    }
    else if ("tabId".equals(fieldName)) {
      instance.tabId = jsonParser.getValueAsInt();
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelrequestid != null) {
      jsonGenerator.writeStringField("channelrequestid", object.channelrequestid);
    }
    if (object.columnIdList != null) {
      jsonGenerator.writeStringField("columnIdList", object.columnIdList);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.platid != null) {
      jsonGenerator.writeStringField("platid", object.platid);
    }
    // Primitive fields are always written, even at their default of 0, unlike the nullable strings
    // above.
    jsonGenerator.writeNumberField("sidebarId", object.sidebarId);
    jsonGenerator.writeNumberField("tabId", object.tabId);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
