/*
 * Converts ThirdPartyRcvParam to and from JSON for LoganSquare. parse reads one JSON object and
 * sends each field name to parseField. parseField fills the two int fields and four string fields
 * of the class and passes any other name to the BaseParam mapper. serialize always writes both
 * ints and writes each string only when it is non-null. It then asks the base mapper to add the
 * inherited fields inside the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ThirdPartyRcvParam$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public ThirdPartyRcvParam parse(JsonParser jsonParser) throws IOException {
    // The class declares no constructor, so this instance starts with tencentGoldType at 1, and an
    // input without that field keeps 1.
    ThirdPartyRcvParam instance = new ThirdPartyRcvParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ThirdPartyRcvParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("qiyiLaterReceive".equals(fieldName)) {
      // A JSON null or non-numeric text gives 0 here, so {"qiyiLaterReceive":null} and a missing
      // field both end at 0.
      instance.qiyiLaterReceive = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("tencentGoldType".equals(fieldName)) {
      // Unlike the default of 1, a JSON null or text like "abc" here sets 0.
      instance.tencentGoldType = jsonParser.getValueAsInt();
    } else if ("txAssignedQuaInfo".equals(fieldName)) {
      instance.txAssignedQuaInfo = jsonParser.getValueAsString(null);
    } else if ("ykAccessToken".equals(fieldName)) {
      instance.ykAccessToken = jsonParser.getValueAsString(null);
    } else if ("ykUserInfoType".equals(fieldName)) {
      instance.ykUserInfoType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ThirdPartyRcvParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints are never left out, so a default object writes qiyiLaterReceive as 0 and
    // tencentGoldType as 1.
    jsonGenerator.writeNumberField("qiyiLaterReceive", object.qiyiLaterReceive);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("tencentGoldType", object.tencentGoldType);
    if (object.txAssignedQuaInfo != null) {
      jsonGenerator.writeStringField("txAssignedQuaInfo", object.txAssignedQuaInfo);
    }
    if (object.ykAccessToken != null) {
      jsonGenerator.writeStringField("ykAccessToken", object.ykAccessToken);
    }
    if (object.ykUserInfoType != null) {
      jsonGenerator.writeStringField("ykUserInfoType", object.ykUserInfoType);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
