/*
 * Maps VipVod to and from JSON with LoganSquare; the only key read or written is user_profile,
 * which is delegated to the VodUserProfile mapper. parse loops over the keys of one object and
 * parseField picks out user_profile, while the value of any other key is skipped. serialize omits
 * user_profile when it is null.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipVod$$JsonObjectMapper extends JsonMapper<VipVod> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<com.ju.sysbos.entity.vipinfo.VodUserProfile> COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.vipinfo.VodUserProfile.class);

  @Override
  public VipVod parse(JsonParser jsonParser) throws IOException {
    VipVod instance = new VipVod();
    // A new parser starts with no current token, so it is moved onto the first one before the
    // object check.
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
  public void parseField(VipVod instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_profile".equals(fieldName)) {
      // JSON null or any other non-object value leaves the field null, because the nested parse
      // returns null for it.
      instance.user_profile = COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VipVod object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.user_profile != null) {
      jsonGenerator.writeFieldName("user_profile");
      // Passing true makes the nested mapper write its own braces, so the value follows the key as
      // a complete object.
      COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE__JSONOBJECTMAPPER.serialize(object.user_profile, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
