/*
 * Converts GroupInfo to and from JSON with the LoganSquare and Jackson streaming API, handing each
 * of its two nested objects to the mapper for that nested type. parse walks the object's fields
 * and passes each value to parseField, which routes it by JSON name; serialize writes the same two
 * names back. The JSON name "groupBaseInfo" carries the GroupBaseSelfInfo part and
 * "groupDetailInfo" carries the GroupDetailInfo part.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupInfo$$JsonObjectMapper extends JsonMapper<GroupInfo> {
  /**
   * Both nested mappers are looked up once when this class is initialised and are reused by every
   * call.
   */
  private static final JsonMapper<GroupDetailInfo> COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupDetailInfo.class);
  private static final JsonMapper<GroupBaseSelfInfo> COM_JU_IMV2_ENTITY_GROUPBASESELFINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupBaseSelfInfo.class);

  @Override
  public GroupInfo parse(JsonParser jsonParser) throws IOException {
    GroupInfo instance = new GroupInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a bare number, yields null, and
    // skipChildren consumes an array value so the parser ends after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown field holding an object or array, this skips the whole value so the loop
      // resumes at the next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupBaseInfo".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "groupBaseInfo": null
      // leaves that part null.
      instance.setGroupBaseInfo(COM_JU_IMV2_ENTITY_GROUPBASESELFINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("groupDetailInfo".equals(fieldName)) {
      instance.setGroupDetailInfo(COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(GroupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null parts are left out rather than written as JSON null.
    if (object.getGroupBaseInfo() != null) {
      jsonGenerator.writeFieldName("groupBaseInfo");
      COM_JU_IMV2_ENTITY_GROUPBASESELFINFO__JSONOBJECTMAPPER.serialize(object.getGroupBaseInfo(), jsonGenerator, true);
    }

    if (object.getGroupDetailInfo() != null) {
      jsonGenerator.writeFieldName("groupDetailInfo");
      COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.serialize(object.getGroupDetailInfo(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
