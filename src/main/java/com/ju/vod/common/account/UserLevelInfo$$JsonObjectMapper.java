/*
 * Converts UserLevelInfo to and from JSON with Jackson's streaming parser and generator, in the
 * LoganSquare mapper form. parse walks the object's fields and passes each value to parseField,
 * which fills the matching field by name. The nested specialList entries go through the
 * UserSpecialInfo mapper in both directions. Unknown field names are ignored, and nested values
 * under them are skipped.
 */
package com.ju.vod.common.account;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserLevelInfo$$JsonObjectMapper extends JsonMapper<UserLevelInfo> {
  /**
   * Shared mapper for specialList elements, obtained from LoganSquare and used by both parse and
   * serialize.
   */
  private static final JsonMapper<UserLevelInfo.UserSpecialInfo> COM_JU_VOD_COMMON_ACCOUNT_USERLEVELINFO_USERSPECIALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserLevelInfo.UserSpecialInfo.class);

  public UserLevelInfo parse(JsonParser jsonParser) throws IOException {
    UserLevelInfo instance = new UserLevelInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped and parsed as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a field parseField did not read; after a read array
      // the parser already sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserLevelInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("expValue".equals(fieldName)) {
      instance.expValue = jsonParser.getValueAsInt();
    } else if ("levelCode".equals(fieldName)) {
      instance.levelCode = jsonParser.getValueAsInt();
    } else if ("levelName".equals(fieldName)) {
      instance.levelName = jsonParser.getValueAsString(null);
    } else if ("specialLevelCode".equals(fieldName)) {
      instance.specialLevelCode = jsonParser.getValueAsInt();
    } else if ("specialList".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves specialList null. An element that is not
      // an object comes back null from the nested mapper and is still added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserLevelInfo.UserSpecialInfo> collection1 = new ArrayList<UserLevelInfo.UserSpecialInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_VOD_COMMON_ACCOUNT_USERLEVELINFO_USERSPECIALINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.specialList = collection1;
      } else {
        instance.specialList = null;
      }
    }
  }

  /**
   * writeStartAndEnd false writes only the fields, for a caller that has already opened the
   * enclosing object.
   */
  public void serialize(UserLevelInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are always written, 0 included; levelName and specialList are left out when
    // null, and null list entries are dropped.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("expValue", object.expValue);
    jsonGenerator.writeNumberField("levelCode", object.levelCode);
    if (object.levelName != null) {
      jsonGenerator.writeStringField("levelName", object.levelName);
    }
    jsonGenerator.writeNumberField("specialLevelCode", object.specialLevelCode);
    List<UserLevelInfo.UserSpecialInfo> lslist = object.specialList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("specialList");
      jsonGenerator.writeStartArray();
      for (UserLevelInfo.UserSpecialInfo lsoutputValue : lslist) {
        if (lsoutputValue != null) {
          COM_JU_VOD_COMMON_ACCOUNT_USERLEVELINFO_USERSPECIALINFO__JSONOBJECTMAPPER.serialize(lsoutputValue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
