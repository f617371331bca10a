/*
 * Maps StaticPlayAuthConfigFv, the object that groups three sub-objects: the privacy policy, the
 * user agreement and the power-on picture. parseField sends each recognized key to the mapper for
 * its type. serialize calls those same mappers with writeStartAndEnd true, so each sub-object gets
 * its own braces. The JSON keys privacyPolicy and userAgreement differ from the Java fields
 * playAuthPrivacyPolicy and playAuthUserAgreement, while powerOnPic matches. The three child
 * mappers are fetched from LoganSquare once, when the class loads.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$StaticPlayAuthConfigFv$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp.StaticPlayAuthConfigFv> {
  /**
   * These three static lookups are shared by every call. Their declaration order does not matter,
   * because each is used only by its own key.
   */
  private static final JsonMapper<PlayAuthConfigH5Resp.PlayAuthUserAgreement> PLAY_AUTH_USER_AGREEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigH5Resp.PlayAuthUserAgreement.class);
  private static final JsonMapper<PlayAuthConfigH5Resp.PlayAuthPowerOnPic> PLAY_AUTH_POWER_ON_PIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigH5Resp.PlayAuthPowerOnPic.class);
  private static final JsonMapper<PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy> PLAY_AUTH_PRIVACY_POLICY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy.class);

  @Override
  public PlayAuthConfigH5Resp.StaticPlayAuthConfigFv parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp.StaticPlayAuthConfigFv instance = new PlayAuthConfigH5Resp.StaticPlayAuthConfigFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, which the parent stores as a null staticPlayAuthConfigFv.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a child mapper returns, the parser is on that child's END_OBJECT and this does
      // nothing; it only skips unknown keys' objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp.StaticPlayAuthConfigFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key privacyPolicy fills the field playAuthPrivacyPolicy, so a rename on either side
    // must update both the parse and serialize branches.
    if ("privacyPolicy".equals(fieldName)) {
      instance.playAuthPrivacyPolicy = PLAY_AUTH_PRIVACY_POLICY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("userAgreement".equals(fieldName)) {
      instance.playAuthUserAgreement = PLAY_AUTH_USER_AGREEMENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("powerOnPic".equals(fieldName)) {
      // If the value under a key is not an object, for example a string, the child mapper returns
      // null and the field ends up null instead of raising an error.
      instance.powerOnPic = PLAY_AUTH_POWER_ON_PIC__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp.StaticPlayAuthConfigFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each sub-object is written only when set, in the order privacyPolicy, userAgreement,
    // powerOnPic.
    if (object.playAuthPrivacyPolicy != null) {
      jsonGenerator.writeFieldName("privacyPolicy");
      // Passing true makes the child write its own braces, so the field name written above is
      // followed by a complete object value.
      PLAY_AUTH_PRIVACY_POLICY__JSONOBJECTMAPPER.serialize(object.playAuthPrivacyPolicy, jsonGenerator, true);
    }
    if (object.playAuthUserAgreement != null) {
      jsonGenerator.writeFieldName("userAgreement");
      PLAY_AUTH_USER_AGREEMENT__JSONOBJECTMAPPER.serialize(object.playAuthUserAgreement, jsonGenerator, true);
    }
    if (object.powerOnPic != null) {
      jsonGenerator.writeFieldName("powerOnPic");
      PLAY_AUTH_POWER_ON_PIC__JSONOBJECTMAPPER.serialize(object.powerOnPic, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
