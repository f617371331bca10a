/*
 * Maps a MusicVipRightTextConfig to and from a JSON object through Jackson's token stream. parse
 * finds the opening brace, then for each key advances to its value and lets parseField store it;
 * serialize emits the same fourteen keys. Every field this mapper handles is a string, so the only
 * rule on output is that null fields are left out: an instance with all of them null is written as
 * {} when writeStartAndEnd is true.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$MusicVipRightTextConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.MusicVipRightTextConfig> {

  @Override
  public KidsParamsResponse.MusicVipRightTextConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.MusicVipRightTextConfig instance = new KidsParamsResponse.MusicVipRightTextConfig();
    // Only a parser with no current token is advanced, so this works both at the start of input
    // and on a nested object's brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null; skipChildren moves past an array so the surrounding
    // read is not thrown off.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at this object's own END_OBJECT, because nested values are skipped below
    // before the next key is read.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an object or array value would leave the parser inside it, and its inner
      // tokens would be read as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and may come in any order; a repeated key overwrites the earlier
   * value, and an unknown key is ignored.
   */
  @Override
  public void parseField(KidsParamsResponse.MusicVipRightTextConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("autoplayVipMvText".equals(fieldName)) {
      instance.autoplayVipMvText = jsonParser.getValueAsString(null);
    } else if ("geryCrownIcon".equals(fieldName)) {
      instance.geryCrownIcon = jsonParser.getValueAsString(null);
    } else if ("guideText".equals(fieldName)) {
      instance.guideText = jsonParser.getValueAsString(null);
    } else if ("highQualitySoundText".equals(fieldName)) {
      instance.highQualitySoundText = jsonParser.getValueAsString(null);
    } else if ("kSongMarkPic".equals(fieldName)) {
      instance.kSongMarkPic = jsonParser.getValueAsString(null);
    } else if ("lossLessSoundText".equals(fieldName)) {
      instance.lossLessSoundText = jsonParser.getValueAsString(null);
    } else if ("mvMarkPic".equals(fieldName)) {
      instance.mvMarkPic = jsonParser.getValueAsString(null);
    } else if ("showInterval".equals(fieldName)) {
      // Stored as text: a JSON number such as 30 arrives as "30", and a JSON null arrives as null.
      instance.showInterval = jsonParser.getValueAsString(null);
    } else if ("switchVipSkinText".equals(fieldName)) {
      instance.switchVipSkinText = jsonParser.getValueAsString(null);
    } else if ("ultraClearMvText".equals(fieldName)) {
      instance.ultraClearMvText = jsonParser.getValueAsString(null);
    } else if ("vipCrownIcon".equals(fieldName)) {
      instance.vipCrownIcon = jsonParser.getValueAsString(null);
    } else if ("vipSongMarkPic".equals(fieldName)) {
      instance.vipSongMarkPic = jsonParser.getValueAsString(null);
    } else if ("vipSongPic".equals(fieldName)) {
      instance.vipSongPic = jsonParser.getValueAsString(null);
    } else if ("vipSongText".equals(fieldName)) {
      instance.vipSongText = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Keys are written in a fixed order, whatever order they were read in.
   */
  @Override
  public void serialize(KidsParamsResponse.MusicVipRightTextConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no key at all, rather than a JSON null.
    if (object.autoplayVipMvText != null) {
      jsonGenerator.writeStringField("autoplayVipMvText", object.autoplayVipMvText);
    }
    if (object.geryCrownIcon != null) {
      jsonGenerator.writeStringField("geryCrownIcon", object.geryCrownIcon);
    }
    if (object.guideText != null) {
      jsonGenerator.writeStringField("guideText", object.guideText);
    }
    if (object.highQualitySoundText != null) {
      jsonGenerator.writeStringField("highQualitySoundText", object.highQualitySoundText);
    }
    if (object.kSongMarkPic != null) {
      jsonGenerator.writeStringField("kSongMarkPic", object.kSongMarkPic);
    }
    if (object.lossLessSoundText != null) {
      jsonGenerator.writeStringField("lossLessSoundText", object.lossLessSoundText);
    }
    if (object.mvMarkPic != null) {
      jsonGenerator.writeStringField("mvMarkPic", object.mvMarkPic);
    }
    if (object.showInterval != null) {
      jsonGenerator.writeStringField("showInterval", object.showInterval);
    }
    if (object.switchVipSkinText != null) {
      jsonGenerator.writeStringField("switchVipSkinText", object.switchVipSkinText);
    }
    if (object.ultraClearMvText != null) {
      jsonGenerator.writeStringField("ultraClearMvText", object.ultraClearMvText);
    }
    if (object.vipCrownIcon != null) {
      jsonGenerator.writeStringField("vipCrownIcon", object.vipCrownIcon);
    }
    if (object.vipSongMarkPic != null) {
      jsonGenerator.writeStringField("vipSongMarkPic", object.vipSongMarkPic);
    }
    if (object.vipSongPic != null) {
      jsonGenerator.writeStringField("vipSongPic", object.vipSongPic);
    }
    if (object.vipSongText != null) {
      jsonGenerator.writeStringField("vipSongText", object.vipSongText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
