/*
 * Maps one member entry of the VIP reply to and from JSON. An entry holds names, codes, dates with
 * epoch counterparts, several status integers and a nested SinglePointInfo. parse moves through
 * the object's fields, and parseField dispatches each one by exact, case-sensitive name; the loop
 * skips names that do not match. serialize writes the fields in alphabetical key order. It leaves
 * out every null String or nested object but always writes the int and long fields.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$Response$MemberInfo$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response.MemberInfo> {
  /**
   * Looked up once when the class is initialised and shared by every call that reads or writes
   * singlePointInfo.
   */
  private static final JsonMapper<UserVipInfoResp.Response.MemberInfo.SinglePointInfo> COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.MemberInfo.SinglePointInfo.class);

  public UserVipInfoResp.Response.MemberInfo parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp.Response.MemberInfo instance = new UserVipInfoResp.Response.MemberInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser at the end of the current value, whether parseField read it or ignored
      // an object or array, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserVipInfoResp.Response.MemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgImgUrl".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values, and the
      // text form of numbers and booleans, so "bgImgUrl": 5 is stored as "5".
      instance.bgImgUrl = jsonParser.getValueAsString(null);
    } else if ("initStatus".equals(fieldName)) {
      // getValueAsInt parses numeric strings, truncates fractions and otherwise falls back to 0,
      // so "initStatus": "2" gives 2, 2.7 gives 2 and null gives 0.
      instance.initStatus = jsonParser.getValueAsInt();
    } else if ("invalidDate".equals(fieldName)) {
      instance.invalidDate = jsonParser.getValueAsString(null);
    } else if ("invalidDateEpoch".equals(fieldName)) {
      // Read as a long, so epoch values above 2147483647 are kept whole instead of overflowing an
      // int.
      instance.invalidDateEpoch = jsonParser.getValueAsLong();
    } else if ("isEntrust".equals(fieldName)) {
      instance.isEntrust = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("memberCode".equals(fieldName)) {
      instance.memberCode = jsonParser.getValueAsString(null);
    } else if ("memberDesc".equals(fieldName)) {
      instance.memberDesc = jsonParser.getValueAsString(null);
    } else if ("memberName".equals(fieldName)) {
      instance.memberName = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("singlePointInfo".equals(fieldName)) {
      // The nested mapper returns null for JSON null and an empty instance for any object.
      instance.singlePointInfo = COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("startDate".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsString(null);
    } else if ("startDateEpoch".equals(fieldName)) {
      instance.startDateEpoch = jsonParser.getValueAsLong();
    } else if ("startInfo".equals(fieldName)) {
      instance.startInfo = jsonParser.getValueAsString(null);
    } else if ("startInfoH5".equals(fieldName)) {
      instance.startInfoH5 = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("vipStatus".equals(fieldName)) {
      instance.vipStatus = jsonParser.getValueAsInt();
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(UserVipInfoResp.Response.MemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgImgUrl != null) {
      jsonGenerator.writeStringField("bgImgUrl", object.bgImgUrl);
    }
    jsonGenerator.writeNumberField("initStatus", object.initStatus);
    if (object.invalidDate != null) {
      jsonGenerator.writeStringField("invalidDate", object.invalidDate);
    }
    // Epoch fields are written even when 0, so an entry parsed without them comes back with
    // explicit zeros instead of missing keys.
    jsonGenerator.writeNumberField("invalidDateEpoch", object.invalidDateEpoch);
    jsonGenerator.writeNumberField("isEntrust", object.isEntrust);
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.memberCode != null) {
      jsonGenerator.writeStringField("memberCode", object.memberCode);
    }
    if (object.memberDesc != null) {
      jsonGenerator.writeStringField("memberDesc", object.memberDesc);
    }
    if (object.memberName != null) {
      jsonGenerator.writeStringField("memberName", object.memberName);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // The key must be written here because the nested serialize, called with true, writes only the
    // braces and their contents.
    if (object.singlePointInfo != null) {
      jsonGenerator.writeFieldName("singlePointInfo");
      COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER.serialize(object.singlePointInfo, jsonGenerator, true);
    }
    if (object.startDate != null) {
      jsonGenerator.writeStringField("startDate", object.startDate);
    }
    jsonGenerator.writeNumberField("startDateEpoch", object.startDateEpoch);
    if (object.startInfo != null) {
      jsonGenerator.writeStringField("startInfo", object.startInfo);
    }
    if (object.startInfoH5 != null) {
      jsonGenerator.writeStringField("startInfoH5", object.startInfoH5);
    }
    // The three status ints are always written, each as 0 when absent from the parsed input.
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("vipStatus", object.vipStatus);
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
