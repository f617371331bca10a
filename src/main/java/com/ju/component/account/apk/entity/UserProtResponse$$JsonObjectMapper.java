/*
 * Maps UserProtResponse. The four default strings and protList are handled here, each list element
 * is parsed and written by the UserProtInfo mapper, and any other field name goes to the
 * BaseJsonReply mapper. serialize writes this class's fields first and then the parent's, all
 * inside one shared object.
 */
package com.ju.component.account.apk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserProtResponse$$JsonObjectMapper extends JsonMapper<UserProtResponse> {
  /**
   * Both mappers are looked up once at class load and reused by every call.
   */
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<UserProtInfo> COM_JU_COMPONENT_ACCOUNT_APK_ENTITY_USERPROTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProtInfo.class);

  @Override
  public UserProtResponse parse(JsonParser jsonParser) throws IOException {
    UserProtResponse instance = new UserProtResponse();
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

  @Override
  public void parseField(UserProtResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultPPSha".equals(fieldName)) {
      instance.defaultPPSha = jsonParser.getValueAsString(null);
    }
    else if ("defaultPPUrl".equals(fieldName)) {
      instance.defaultPPUrl = jsonParser.getValueAsString(null);
    }
    else if ("defaultTosSha".equals(fieldName)) {
      instance.defaultTosSha = jsonParser.getValueAsString(null);
    }
    else if ("defaultTosUrl".equals(fieldName)) {
      instance.defaultTosUrl = jsonParser.getValueAsString(null);
    }
    else if ("protList".equals(fieldName)) {
      // Only an array yields a list, and [] gives an empty list rather than null. JSON null or any
      // other value sets protList to null, and an object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserProtInfo> list = new ArrayList<UserProtInfo>();
        // Each nextToken lands on an element's first token, which the element mapper uses as its
        // current token. It returns with the parser on that element's END_OBJECT, so the next call
        // moves on to the following element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element adds a null entry, so [{"protType":1},null] parses to a list of
          // size two.
          list.add(COM_JU_COMPONENT_ACCOUNT_APK_ENTITY_USERPROTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.protList = list;
      } else {
        instance.protList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserProtResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.defaultPPSha != null) {
      jsonGenerator.writeStringField("defaultPPSha", object.defaultPPSha);
    }
    if (object.defaultPPUrl != null) {
      jsonGenerator.writeStringField("defaultPPUrl", object.defaultPPUrl);
    }
    if (object.defaultTosSha != null) {
      jsonGenerator.writeStringField("defaultTosSha", object.defaultTosSha);
    }
    if (object.defaultTosUrl != null) {
      jsonGenerator.writeStringField("defaultTosUrl", object.defaultTosUrl);
    }
    List<UserProtInfo> lprotList = object.protList;
    if (lprotList != null) {
      jsonGenerator.writeFieldName("protList");
      jsonGenerator.writeStartArray();

      for (UserProtInfo element : lprotList) {

        // Null elements are omitted, so that two-entry list writes back as
        // [{"protType":1,"protVersion":0}].
        if (element != null) {
          COM_JU_COMPONENT_ACCOUNT_APK_ENTITY_USERPROTINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent from opening its own object, so its fields follow protList in
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
