/*
 * Converts BaseInfoReply, together with its list of Special entries, between JSON and the object's
 * public fields. parse checks for an opening object, then for each key moves onto the value and
 * lets parseField copy it into the matching field, sending specialList elements through the shared
 * Special mapper. serialize writes every numeric field unconditionally and each string or list
 * only when it is non-null, so after a round trip absent strings come back as null and absent
 * numbers as their field defaults.
 */
package com.ju.sysmember.basecinfo.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BaseInfoReply$$JsonObjectMapper extends JsonMapper<BaseInfoReply> {
  /**
   * Shared Special mapper, fetched once from LoganSquare and used for every specialList element in
   * both directions.
   */
  private static final JsonMapper<BaseInfoReply.Special> specialMapper = LoganSquare.mapperFor(BaseInfoReply.Special.class);

  @Override
  public BaseInfoReply parse(JsonParser jsonParser) throws IOException {
    BaseInfoReply instance = new BaseInfoReply();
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
      // After parseField the token is a scalar, where skipChildren does nothing, or the end of a
      // consumed array. An unknown key holding an object or array, or a non-array specialList, is
      // skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseInfoReply instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Keys are matched exactly and are case-sensitive; an unlisted key changes no field.
    if ("customerId".equals(fieldName)) {
      // getValueAsLong also parses numeric text and gives 0 for null or non-numeric values, so a
      // missing or malformed id reads as 0.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("errorCode".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array value.
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("expToday".equals(fieldName)) {
      instance.expToday = jsonParser.getValueAsLong();
    } else if ("expValue".equals(fieldName)) {
      instance.expValue = jsonParser.getValueAsInt();
    } else if ("levelCode".equals(fieldName)) {
      instance.levelCode = jsonParser.getValueAsInt();
    } else if ("levelExp".equals(fieldName)) {
      instance.levelExp = jsonParser.getValueAsLong();
    } else if ("levelName".equals(fieldName)) {
      instance.levelName = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A resultCode key replaces the Integer.MIN_VALUE default; a JSON null here gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("specialList".equals(fieldName)) {
      // Only an array fills the list; any other value, including null or a single object, sets
      // specialList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BaseInfoReply.Special> collection1 = new ArrayList<BaseInfoReply.Special>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed with the parser sitting on it, and a non-object element comes
          // back as null and is still added. Example: [{"level":2}, 5] gives a list holding a
          // Special with level 2 and then a null.
          collection1.add(specialMapper.parse(jsonParser));
        }
        instance.specialList = collection1;
      } else {
        instance.specialList = null;
      }
    } else if ("upVipLevel".equals(fieldName)) {
      instance.upVipLevel = jsonParser.getValueAsInt();
    } else if ("upVipLevelExp".equals(fieldName)) {
      instance.upVipLevelExp = jsonParser.getValueAsLong();
    } else if ("upVipLevelName".equals(fieldName)) {
      instance.upVipLevelName = jsonParser.getValueAsString(null);
    } else if ("upgradeExp".equals(fieldName)) {
      instance.upgradeExp = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BaseInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are always written, so an unset value appears as 0, or as Integer.MIN_VALUE
    // for resultCode.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    // Null strings leave the key out instead of writing a JSON null.
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    jsonGenerator.writeNumberField("expToday", object.expToday);
    jsonGenerator.writeNumberField("expValue", object.expValue);
    jsonGenerator.writeNumberField("levelCode", object.levelCode);
    jsonGenerator.writeNumberField("levelExp", object.levelExp);
    if (object.levelName != null) {
      jsonGenerator.writeStringField("levelName", object.levelName);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    // A null list leaves the key out, while an empty list writes "specialList":[].
    final List<BaseInfoReply.Special> lslocalspecialList = object.specialList;
    if (lslocalspecialList != null) {
      jsonGenerator.writeFieldName("specialList");
      jsonGenerator.writeStartArray();

      for (BaseInfoReply.Special element1 : lslocalspecialList) {
        // Null elements are dropped, so a list parsed from [{"level":1}, null] serializes as one
        // element.
        if (element1 != null) {
          // Passing true makes the Special mapper write each element's own braces inside the
          // array.
          specialMapper.serialize(element1, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("upVipLevel", object.upVipLevel);
    jsonGenerator.writeNumberField("upVipLevelExp", object.upVipLevelExp);
    if (object.upVipLevelName != null) {
      jsonGenerator.writeStringField("upVipLevelName", object.upVipLevelName);
    }
    jsonGenerator.writeNumberField("upgradeExp", object.upgradeExp);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
