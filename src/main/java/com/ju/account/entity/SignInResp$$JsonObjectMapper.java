/*
 * Reads and writes SignInResp as a JSON object with Jackson's streaming API under LoganSquare.
 * parse steps through each field and passes it to parseField, which fills the token, id, login and
 * time fields and hands unknown names to the BaseReply mapper. The login name is accepted under
 * either spelling, loginName or loginname, and is written back under both. serialize writes this
 * class's fields and then the BaseReply fields into the same object.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignInResp$$JsonObjectMapper extends JsonMapper<SignInResp> {

  private static final JsonMapper<BaseReply> parentObjectMapper = LoganSquare.mapperFor(BaseReply.class);

  @Override
  public SignInResp parse(JsonParser jsonParser) throws IOException {
    SignInResp instance = new SignInResp();
    // Advances only when the caller has not yet moved the parser onto a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and null is returned, so a reply of JSON null gives no
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array value so the loop's next token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignInResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("loginName".equals(fieldName)) {
      // Both spellings go through setLoginName, so they fill the same loginName field and
      // whichever appears later in the input wins; the loginname field is not set here.
      instance.setLoginName(jsonParser.getValueAsString(null));
    } else if ("loginTime".equals(fieldName)) {
      // A value that cannot be read as a number, such as JSON null, becomes 0.
      instance.setLoginTime(jsonParser.getValueAsLong());
    } else if ("loginname".equals(fieldName)) {
      instance.setLoginName(jsonParser.getValueAsString(null));
    } else if ("refreshToken".equals(fieldName)) {
      instance.setRefreshToken(jsonParser.getValueAsString(null));
    } else if ("refreshTokenExpiredTime".equals(fieldName)) {
      // Time values are kept as text; the numeric getters on SignInResp parse them only when
      // called.
      instance.refreshTokenExpiredTime = jsonParser.getValueAsString(null);
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.setToken(jsonParser.getValueAsString(null));
    } else if ("tokenCreateTime".equals(fieldName)) {
      instance.tokenCreateTime = jsonParser.getValueAsString(null);
    } else if ("tokenExpiredTime".equals(fieldName)) {
      instance.tokenExpiredTime = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignInResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.getLoginName() != null) {
      jsonGenerator.writeStringField("loginName", object.getLoginName());
    }
    // loginTime is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("loginTime", object.getLoginTime());
    // Writes getLoginName again, which prefers loginName and falls back to loginname, so both keys
    // carry the same text.
    if (object.getLoginName() != null) {
      jsonGenerator.writeStringField("loginname", object.getLoginName());
    }
    if (object.getRefreshToken() != null) {
      jsonGenerator.writeStringField("refreshToken", object.getRefreshToken());
    }
    if (object.refreshTokenExpiredTime != null) {
      jsonGenerator.writeStringField("refreshTokenExpiredTime", object.refreshTokenExpiredTime);
    }
    if (object.subscriberId != null) {
      jsonGenerator.writeStringField("subscriberId", object.subscriberId);
    }
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    if (object.tokenCreateTime != null) {
      jsonGenerator.writeStringField("tokenCreateTime", object.tokenCreateTime);
    }
    if (object.tokenExpiredTime != null) {
      jsonGenerator.writeStringField("tokenExpiredTime", object.tokenExpiredTime);
    }
    // The BaseReply fields follow inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
