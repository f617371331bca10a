/*
 * Reads and writes JuTvAreaPackagesResponse as JSON and passes each areaVipList element to the
 * JuTvVipInfo mapper held in a static field. parse loops over the object's keys and passes each
 * one to parseField, which fills the matching field. serialize writes the fields back, leaving out
 * a null string or array but always writing the two int fields.
 */
package com.ju.component.rights.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JuTvAreaPackagesResponse$$JsonObjectMapper extends
    JsonMapper<JuTvAreaPackagesResponse> {
  /**
   * Looked up once when the class loads and reused for every element, in both directions.
   */
  private static final JsonMapper<JuTvAreaPackagesResponse.JuTvVipInfo> COM_JU_COMPONENT_RIGHTS_ENTITY_JUTVAREAPACKAGESRESPONSE_JUTVVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(JuTvAreaPackagesResponse.JuTvVipInfo.class);

  @Override
  public JuTvAreaPackagesResponse parse(JsonParser jsonParser) throws IOException {
    JuTvAreaPackagesResponse instance = new JuTvAreaPackagesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, returns null rather than an empty
    // response.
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

  @Override
  public void parseField(JuTvAreaPackagesResponse instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("areaVipList".equals(fieldName)) {
      // Each element goes through the nested mapper, which returns null for a non-object element.
      // So [{"id":1},null] yields a two-slot array whose second slot is null, and [] yields a
      // zero-length array rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JuTvAreaPackagesResponse.JuTvVipInfo> list = new ArrayList<JuTvAreaPackagesResponse.JuTvVipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JuTvAreaPackagesResponse.JuTvVipInfo value = COM_JU_COMPONENT_RIGHTS_ENTITY_JUTVAREAPACKAGESRESPONSE_JUTVVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.areaVipList = new JuTvAreaPackagesResponse.JuTvVipInfo[list.size()];
        list.toArray(instance.areaVipList);
      } else {
        // A JSON null, or any other non-array value, leaves the list null.
        instance.areaVipList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves 0, and a value that can't be read as an int also gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("serverId".equals(fieldName)) {
      instance.serverId = jsonParser.getValueAsInt();
    } else if ("serverName".equals(fieldName)) {
      instance.serverName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JuTvAreaPackagesResponse object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    JuTvAreaPackagesResponse.JuTvVipInfo[] areaVipList = object.areaVipList;
    if (areaVipList != null) {
      jsonGenerator.writeFieldName("areaVipList");
      jsonGenerator.writeStartArray();
      for (JuTvAreaPackagesResponse.JuTvVipInfo info : areaVipList) {
        // Null slots are dropped, so the two-slot example above is written back with a single
        // element.
        if (info != null) {
          COM_JU_COMPONENT_RIGHTS_ENTITY_JUTVAREAPACKAGESRESPONSE_JUTVVIPINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when unset, so a response parsed without resultCode is written back out with 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("serverId", object.serverId);
    if (object.serverName != null) {
      jsonGenerator.writeStringField("serverName", object.serverName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
