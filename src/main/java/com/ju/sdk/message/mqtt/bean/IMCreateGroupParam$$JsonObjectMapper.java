/*
 * Maps IMCreateGroupParam to and from JSON through its getters and setters, including a nested
 * member list whose elements are handed one by one to the MemberInfo mapper. parse reads one
 * object key by key into parseField, and keys not known here go to the BaseParam mapper. serialize
 * writes the group fields, the member array and then BaseParam's fields inside one object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class IMCreateGroupParam$$JsonObjectMapper extends JsonMapper<IMCreateGroupParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Resolved once at class load and used for both reading and writing each list element.
   */
  private static final JsonMapper<MemberInfo> memberInfoMapper = LoganSquare.mapperFor(MemberInfo.class);

  @Override
  public IMCreateGroupParam parse(JsonParser jp) throws IOException {
    IMCreateGroupParam object = new IMCreateGroupParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(IMCreateGroupParam object, String fieldName, JsonParser jp) throws IOException {
    if ("bizCode".equals(fieldName)) {
      // Values pass through the bean's setters because its fields are private.
      object.setBizCode(jp.getValueAsString(null));
    } else if ("customerId".equals(fieldName)) {
      object.setCustomerId(jp.getValueAsString(null));
    } else if ("extInfo".equals(fieldName)) {
      object.setExtInfo(jp.getValueAsString(null));
    } else if ("groupCode".equals(fieldName)) {
      object.setGroupCode(jp.getValueAsString(null));
    } else if ("groupMemberType".equals(fieldName)) {
      object.setGroupMemberType(jp.getValueAsInt());
    } else if ("groupName".equals(fieldName)) {
      object.setGroupName(jp.getValueAsString(null));
    } else if ("groupStatus".equals(fieldName)) {
      object.setGroupStatus(jp.getValueAsInt());
    } else if ("groupType".equals(fieldName)) {
      object.setGroupType(jp.getValueAsInt());
    } else if ("memberList".equals(fieldName)) {
      // Elements are parsed in turn until the array closes; memberInfoMapper.parse returns null
      // for an element that is not an object and that null is kept, so [{...}, 5] gives a two-item
      // list with a null second entry.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberInfo> collection1 = new ArrayList<MemberInfo>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(memberInfoMapper.parse(jp));
        }
        // The setter copies the list into a CopyOnWriteArrayList, so the ArrayList built here is
        // not what the bean ends up holding.
        object.setMemberList(collection1);
      } else {
        // A null or non-array value still reaches the setter, which stores an empty list rather
        // than null.
        object.setMemberList(null);
      }
    } else if ("ownerId".equals(fieldName)) {
      object.setOwnerId(jp.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(IMCreateGroupParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getBizCode() != null) {
      jgen.writeStringField("bizCode", object.getBizCode());
    }
    if (object.getCustomerId() != null) {
      jgen.writeStringField("customerId", object.getCustomerId());
    }
    if (object.getExtInfo() != null) {
      jgen.writeStringField("extInfo", object.getExtInfo());
    }
    if (object.getGroupCode() != null) {
      jgen.writeStringField("groupCode", object.getGroupCode());
    }
    jgen.writeNumberField("groupMemberType", object.getGroupMemberType());
    if (object.getGroupName() != null) {
      jgen.writeStringField("groupName", object.getGroupName());
    }
    jgen.writeNumberField("groupStatus", object.getGroupStatus());
    jgen.writeNumberField("groupType", object.getGroupType());
    List<MemberInfo> lista_memberList = object.getMemberList();
    // When the list is null the key is left out entirely; an empty list writes [].
    if (lista_memberList != null) {
      jgen.writeFieldName("memberList");
      jgen.writeStartArray();
      for (MemberInfo memberList1 : lista_memberList) {
        // Null entries are dropped on output, so the two-item list above is written back as a
        // one-element array.
        if (memberList1 != null) {
          memberInfoMapper.serialize(memberList1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.getOwnerId() != null) {
      jgen.writeStringField("ownerId", object.getOwnerId());
    }
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
