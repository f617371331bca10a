/*
 * Maps VodUserProfile.MemberVipid to and from a flat JSON object with keys package_vip_id,
 * resourceName and vender_id, each read with Jackson's value coercion. The VodUserProfile mapper
 * calls parse once per element of member_vipid_list. Unknown keys are skipped. serialize writes
 * both numbers every time, but resourceName only when it is not null.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodUserProfile$MemberVipid$$JsonObjectMapper extends JsonMapper<VodUserProfile.MemberVipid> {

  @Override
  public VodUserProfile.MemberVipid parse(JsonParser jsonParser) throws IOException {
    VodUserProfile.MemberVipid instance = new VodUserProfile.MemberVipid();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is how a non-object list element becomes a null entry in
      // member_vipid_list.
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
  public void parseField(VodUserProfile.MemberVipid instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("package_vip_id".equals(fieldName)) {
      // A missing key leaves 0; null or non-numeric text also gives 0.
      instance.package_vip_id = jsonParser.getValueAsLong();
    } else if ("resourceName".equals(fieldName)) {
      // JSON null leaves resourceName null, and serialize then omits it; a numeric value is stored
      // as its text.
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      instance.vender_id = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VodUserProfile.MemberVipid object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("package_vip_id", object.package_vip_id);
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("vender_id", object.vender_id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
