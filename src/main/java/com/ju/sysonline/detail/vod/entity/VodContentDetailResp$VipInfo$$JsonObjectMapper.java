/*
 * Converts a VipInfo to and from JSON through four string fields: package_vip_id, resourceId,
 * resourceType and title. parse steps through one object and lets parseField match each field name
 * exactly, ignoring unknown names. serialize writes the fields in that fixed order and leaves out
 * any that are null. A non-object input gives null rather than an empty VipInfo.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodContentDetailResp$VipInfo$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VipInfo> {
  @Override
  public VodContentDetailResp.VipInfo parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VipInfo instance = new VodContentDetailResp.VipInfo();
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
      // Skips the nested value of an unknown or unread field, so the next token read is a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are compared case-sensitively, and a later duplicate of a name overwrites the earlier
    // value.
    if ("package_vip_id".equals(fieldName)) {
      // getValueAsString returns null for a JSON null, object or array value, while numbers and
      // booleans arrive as their text, so 5 becomes "5".
      instance.package_vip_id = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodContentDetailResp.VipInfo object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) {
      jsonGenerator.writeStartObject();
    }
    if (object.package_vip_id != null) {
      jsonGenerator.writeStringField("package_vip_id", object.package_vip_id);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStart) {
      jsonGenerator.writeEndObject();
    }
  }
}
