/*
 * Reads and writes FansResponseBean.UserInfo as JSON with Jackson's streaming API for LoganSquare.
 * parse returns null for any value that is not an object, which is how null entries reach the
 * users list when FansResponseBean's mapper calls it. parseField maps each known key to its field
 * and ignores every other key. serialize writes every numeric and boolean field and only the
 * strings that are non-null.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FansResponseBean$UserInfo$$JsonObjectMapper extends JsonMapper<FansResponseBean.UserInfo> {
  @Override
  public FansResponseBean.UserInfo parse(JsonParser jsonParser) throws IOException {
    FansResponseBean.UserInfo instance = new FansResponseBean.UserInfo();
    // This step is skipped when a parent mapper has already moved onto the value; only a fresh
    // parser needs the first advance.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Leaves the parser on this object's closing brace, which the caller's loop relies on before
    // it reads its next key or array element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FansResponseBean.UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contactCount".equals(fieldName)) {
      instance.contactCount = jsonParser.getValueAsInt();
    } else if ("contactReqNum".equals(fieldName)) {
      instance.contactReqNum = jsonParser.getValueAsInt();
    } else if ("customerId".equals(fieldName)) {
      // customerId is read as a long; userId() later turns it into its decimal text.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("followFlag".equals(fieldName)) {
      instance.followFlag = jsonParser.getValueAsInt();
    } else if ("followersCount".equals(fieldName) || "followerCount".equals(fieldName)) {
      instance.followersCount = jsonParser.getValueAsInt();
    } else if ("followingCount".equals(fieldName)) {
      instance.followingCount = jsonParser.getValueAsInt();
    } else if ("isBigV".equals(fieldName)) {
      instance.isBigV = jsonParser.getValueAsInt();
    } else if ("isContact".equals(fieldName)) {
      // A JSON null here gives false, just as a null in an int field gives 0.
      instance.isContact = jsonParser.getValueAsBoolean();
    } else if ("isPhone".equals(fieldName)) {
      instance.isPhone = jsonParser.getValueAsBoolean();
    } else if ("loginName".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null, object or array into null and turns a number
      // into its text, so provider 1 and "1" both end up as "1".
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("profileUrl".equals(fieldName)) {
      instance.profileUrl = jsonParser.getValueAsString(null);
    } else if ("profileUuid".equals(fieldName)) {
      instance.profileUuid = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FansResponseBean.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller supplies the braces; FansResponseBean's mapper always
    // passes true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("contactCount", object.contactCount);
    jsonGenerator.writeNumberField("contactReqNum", object.contactReqNum);
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("followFlag", object.followFlag);
    jsonGenerator.writeNumberField("followersCount", object.followersCount);
    jsonGenerator.writeNumberField("followingCount", object.followingCount);
    jsonGenerator.writeNumberField("isBigV", object.isBigV);
    jsonGenerator.writeBooleanField("isContact", object.isContact);
    jsonGenerator.writeBooleanField("isPhone", object.isPhone);
    // Null strings are left out instead of written as JSON null, so parsing the output leaves them
    // null either way.
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.profileUrl != null) {
      jsonGenerator.writeStringField("profileUrl", object.profileUrl);
    }
    if (object.profileUuid != null) {
      jsonGenerator.writeStringField("profileUuid", object.profileUuid);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
