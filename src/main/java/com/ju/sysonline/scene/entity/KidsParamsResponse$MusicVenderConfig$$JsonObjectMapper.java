/*
 * Reads and writes a MusicVenderConfig as a JSON object using Jackson's streaming parser and
 * generator. parse moves to the opening brace and loops over the keys, passing each value token to
 * parseField, which copies it into the matching field and ignores keys it does not know. serialize
 * writes the same keys, leaving out null strings but always writing the three numeric fields. The
 * class holds no state of its own; the parser and generator belong to the caller.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$MusicVenderConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.MusicVenderConfig> {

  @Override
  public KidsParamsResponse.MusicVenderConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.MusicVenderConfig instance = new KidsParamsResponse.MusicVenderConfig();
    // A parser that has not been advanced has no current token, so it steps once; a parser already
    // on a nested object's opening brace stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Non-object input yields null; for an array this skips to its closing bracket so the caller
      // resumes after it, and for empty input there is nothing to skip.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      // Steps from the key to its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value, known or not, so the next nextToken lands on the
      // following key instead of inside that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.MusicVenderConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("bindAccountGiveText".equals(fieldName)) {
      // Null, objects and arrays give null here; numbers and booleans give their text, e.g. 5
      // becomes "5".
      instance.bindAccountGiveText = jsonParser.getValueAsString(null);
    } else if ("bindAccountText".equals(fieldName)) {
      instance.bindAccountText = jsonParser.getValueAsString(null);
    } else if ("bindSwitchBgPic".equals(fieldName)) {
      instance.bindSwitchBgPic = jsonParser.getValueAsString(null);
    } else if ("bindTipsBgPic".equals(fieldName)) {
      instance.bindTipsBgPic = jsonParser.getValueAsString(null);
    } else if ("buyVipBgPic".equals(fieldName)) {
      instance.buyVipBgPic = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // Numeric text such as "7" gives 7; null, non-numeric text and nested values give 0.
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("venderIcon".equals(fieldName)) {
      instance.venderIcon = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("venderName".equals(fieldName)) {
      instance.venderName = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsInt();
    } else if ("wechatBindAccountText".equals(fieldName)) {
      instance.wechatBindAccountText = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false only the pairs are written, so the caller must open and close
   * the enclosing object.
   */
  @Override
  public void serialize(KidsParamsResponse.MusicVenderConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bindAccountGiveText != null) {
      jsonGenerator.writeStringField("bindAccountGiveText", object.bindAccountGiveText);
    }
    if (object.bindAccountText != null) {
      jsonGenerator.writeStringField("bindAccountText", object.bindAccountText);
    }
    if (object.bindSwitchBgPic != null) {
      jsonGenerator.writeStringField("bindSwitchBgPic", object.bindSwitchBgPic);
    }
    if (object.bindTipsBgPic != null) {
      jsonGenerator.writeStringField("bindTipsBgPic", object.bindTipsBgPic);
    }
    if (object.buyVipBgPic != null) {
      jsonGenerator.writeStringField("buyVipBgPic", object.buyVipBgPic);
    }
    // Written with no check, so a zero value still appears, e.g. "resourceType":0.
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.venderIcon != null) {
      jsonGenerator.writeStringField("venderIcon", object.venderIcon);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (object.venderName != null) {
      jsonGenerator.writeStringField("venderName", object.venderName);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (object.wechatBindAccountText != null) {
      jsonGenerator.writeStringField("wechatBindAccountText", object.wechatBindAccountText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
