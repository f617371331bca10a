/*
 * Reads and writes FansResponseBean as JSON with Jackson's streaming API for LoganSquare. parse
 * walks the top-level object and hands each value to parseField. The single userInfo and each
 * element of users go through the shared UserInfo mapper. serialize always writes the four counts,
 * and writes userInfo and users only when they are non-null.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FansResponseBean$$JsonObjectMapper extends JsonMapper<FansResponseBean> {
  private static final JsonMapper<FansResponseBean.UserInfo> COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_FANS_FANSRESPONSEBEAN_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FansResponseBean.UserInfo.class);

  @Override
  public FansResponseBean parse(JsonParser jsonParser) throws IOException {
    FansResponseBean instance = new FansResponseBean();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // opening brace, as when another mapper calls this one, is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, such as one under an unknown
      // key; after a nested mapper the parser already sits on the closing token, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FansResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key absent from the JSON leaves its field untouched, so resultCode keeps -1; a present
    // value that is not numeric, such as null, becomes 0.
    if ("followCount".equals(fieldName)) {
      instance.followCount = jsonParser.getValueAsInt();
    } else if ("mutualFollowCount".equals(fieldName)) {
      instance.mutualFollowCount = jsonParser.getValueAsInt();
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("userInfo".equals(fieldName)) {
      instance.userInfo = COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_FANS_FANSRESPONSEBEAN_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("users".equals(fieldName)) {
      // Any value that is not an array, including null, clears users; an input of [{...}, null]
      // gives two entries, the second one null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FansResponseBean.UserInfo> collection = new ArrayList<FansResponseBean.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_FANS_FANSRESPONSEBEAN_USERINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.users = collection;
      } else {
        instance.users = null;
      }
    }
  }

  @Override
  public void serialize(FansResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("followCount", object.followCount);
    jsonGenerator.writeNumberField("mutualFollowCount", object.mutualFollowCount);
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("userInfo");
      COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_FANS_FANSRESPONSEBEAN_USERINFO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    List<FansResponseBean.UserInfo> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (FansResponseBean.UserInfo item : users) {
        // Null entries are dropped, so the list from that example is written back as an array with
        // one element.
        if (item != null) {
          COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_FANS_FANSRESPONSEBEAN_USERINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
