/*
 * Maps the sign-in response NewSignInResp to and from JSON. It covers the class's own token, id
 * and time fields, the nested antiDesc object, and every field inherited from AccountBaseReply.
 * Two static mappers are shared, one for AntiDescInfo and one for the parent class. parseField
 * checks its own keys first and hands any other key to the parent mapper. serialize writes its own
 * fields, then lets the parent add its fields inside the same open object.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.NewSignInResp's json mapper
 */
public final class NewSignInResp$$JsonObjectMapper extends JsonMapper<NewSignInResp> {
	private static final JsonMapper<NewSignInResp.AntiDescInfo> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_NEWSIGNINRESP_ANTIDESCINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.component.account.netresponse.NewSignInResp.AntiDescInfo.class);
/**
 * The parent class's mapper. It is called without writing its own start and end, so the inherited
 * fields share this object.
 */
private static final JsonMapper<com.ju.component.account.netresponse.AccountBaseReply> parentObjectMapper = LoganSquare.mapperFor(com.ju.component.account.netresponse.AccountBaseReply.class);

  @Override
  public NewSignInResp parse(JsonParser jsonParser) throws IOException {
    NewSignInResp instance = new NewSignInResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top-level value returns null, and the parent mapper is never consulted.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips whatever neither this mapper nor the parent mapper consumed, for example an
      // unknown nested object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewSignInResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("antiDesc".equals(fieldName)) {
      // The AntiDescInfo mapper consumes the whole nested object. A value that is not an object
      // sets antiDesc to null.
      instance.antiDesc = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_NEWSIGNINRESP_ANTIDESCINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("customerId".equals(fieldName)) {
      // Ids, times and the flag are read as int. A quoted number such as "25" is parsed, while
      // null or non-numeric text gives 0.
      instance.customerId = jsonParser.getValueAsInt();
    } else if ("isNewReg".equals(fieldName)) {
      instance.isNewReg = jsonParser.getValueAsInt();
    } else if ("refreshToken".equals(fieldName)) {
      instance.refreshToken = jsonParser.getValueAsString(null);
    } else if ("refreshTokenExpiredTime".equals(fieldName)) {
      instance.refreshTokenExpiredTime = jsonParser.getValueAsInt();
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsInt();
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("tokenCreateTime".equals(fieldName)) {
      instance.tokenCreateTime = jsonParser.getValueAsInt();
    } else if ("tokenExpiredTime".equals(fieldName)) {
      instance.tokenExpiredTime = jsonParser.getValueAsInt();
    } else {
      // Every key not matched above, known to the parent or not, goes to the AccountBaseReply
      // mapper. Whatever that mapper leaves unread is skipped by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(NewSignInResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.antiDesc != null) {
      jsonGenerator.writeFieldName("antiDesc");
      COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_NEWSIGNINRESP_ANTIDESCINFO__JSONOBJECTMAPPER.serialize(object.antiDesc, jsonGenerator, true);
    }
    // Numeric fields are always written, so an unset customerId appears as 0 rather than being
    // left out.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("isNewReg", object.isNewReg);
    if (object.refreshToken != null) {
      jsonGenerator.writeStringField("refreshToken", object.refreshToken);
    }
    jsonGenerator.writeNumberField("refreshTokenExpiredTime", object.refreshTokenExpiredTime);
    jsonGenerator.writeNumberField("subscriberId", object.subscriberId);
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    jsonGenerator.writeNumberField("tokenCreateTime", object.tokenCreateTime);
    jsonGenerator.writeNumberField("tokenExpiredTime", object.tokenExpiredTime);
    // Passing false keeps the parent from opening or closing an object of its own. The inherited
    // fields are added after this class's fields inside the same braces, and writeEndObject below
    // closes them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
