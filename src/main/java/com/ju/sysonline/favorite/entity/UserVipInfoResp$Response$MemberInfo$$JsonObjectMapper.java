/*
 * Maps one MemberInfo entry field by field, with names in the same alphabetical order on both the
 * read and the write side. Strings are read leniently and omitted on output when null. The int and
 * long fields are always written, so a field missing from the input comes back out as 0. The
 * nested singlePointInfo is delegated to its own mapper.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$Response$MemberInfo$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response.MemberInfo> {
  private static final JsonMapper<UserVipInfoResp.Response.MemberInfo.SinglePointInfo> COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.MemberInfo.SinglePointInfo.class);

  @Override
  public UserVipInfoResp.Response.MemberInfo parse(JsonParser jsonParser) throws IOException {
    // Fields absent from the input keep Java defaults: null for strings and 0 for numbers.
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
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the value of an unknown field when that value is an object or array, so the
      // loop's next token is always a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipInfoResp.Response.MemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns null for a JSON null or an object or array value. For other
    // scalars it returns their text, so 7 becomes "7".
    if ("bgImgUrl".equals(fieldName)) {
      instance.bgImgUrl = jsonParser.getValueAsString(null);
    } else if ("initStatus".equals(fieldName)) {
      // A number, or a string holding an int, converts, while null or unparseable text gives 0.
      instance.initStatus = jsonParser.getValueAsInt();
    } else if ("invalidDate".equals(fieldName)) {
      instance.invalidDate = jsonParser.getValueAsString(null);
    } else if ("invalidDateEpoch".equals(fieldName)) {
      // Read as a long, so values beyond the int range are kept.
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
      // A JSON null yields a null singlePointInfo, and an object is consumed up to its closing
      // brace.
      instance.singlePointInfo = COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER.parse(jsonParser);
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
      // Unrecognised names are ignored, and parse skips their values.
      instance.vipType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserVipInfoResp.Response.MemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string field is emitted only when non-null, so a round trip keeps absent strings
    // absent.
    if (object.bgImgUrl != null) {
      jsonGenerator.writeStringField("bgImgUrl", object.bgImgUrl);
    }
    // Numeric fields are written unconditionally, so a missing initStatus reads back as 0 and is
    // then written as 0.
    jsonGenerator.writeNumberField("initStatus", object.initStatus);
    if (object.invalidDate != null) {
      jsonGenerator.writeStringField("invalidDate", object.invalidDate);
    }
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
    // Omitted when null, otherwise written as a nested object.
    if (object.singlePointInfo != null) {
      jsonGenerator.writeFieldName("singlePointInfo");
      COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO_SINGLEPOINTINFO__JSONOBJECTMAPPER.serialize(object.singlePointInfo, jsonGenerator, true);
    }
    if (object.startDate != null) {
      jsonGenerator.writeStringField("startDate", object.startDate);
    }
    // Written even when the input had no startDateEpoch, in which case it is 0.
    jsonGenerator.writeNumberField("startDateEpoch", object.startDateEpoch);
    if (object.startInfo != null) {
      jsonGenerator.writeStringField("startInfo", object.startInfo);
    }
    if (object.startInfoH5 != null) {
      jsonGenerator.writeStringField("startInfoH5", object.startInfoH5);
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("vipStatus", object.vipStatus);
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
