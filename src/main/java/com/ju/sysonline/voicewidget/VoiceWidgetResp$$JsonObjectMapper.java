/*
 * Reads and writes VoiceWidgetResp as JSON. The tips and voiceImmersion arrays are built here item
 * by item through the VoiceTip and VoiceImmersion mappers, and any other key goes to the
 * BaseRespnose mapper. All three mappers are fetched from LoganSquare once, when the class loads,
 * and every call shares them. When writing, the two lists come first and the parent's fields
 * follow inside the same object.
 */
package com.ju.sysonline.voicewidget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceWidgetResp$$JsonObjectMapper extends JsonMapper<VoiceWidgetResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<VoiceWidgetResp.VoiceTip> VOICETIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(VoiceWidgetResp.VoiceTip.class);

  private static final JsonMapper<VoiceWidgetResp.VoiceImmersion> VOICEIMMERSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(VoiceWidgetResp.VoiceImmersion.class);

  @Override
  public VoiceWidgetResp parse(JsonParser jsonParser) throws IOException {
    VoiceWidgetResp instance = new VoiceWidgetResp();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an array field the parser already sits on END_ARRAY, so this does nothing. It only
      // skips an object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VoiceWidgetResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tips".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets tips to null. If the key appears
      // twice, the last occurrence wins.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VoiceWidgetResp.VoiceTip> collection1 = new ArrayList<VoiceWidgetResp.VoiceTip>();
        // Each element begins on its own token. An element that is not an object, such as null,
        // comes back as null from the item mapper and is still added, so [{...}, null] gives a
        // list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VoiceWidgetResp.VoiceTip collection1_item = VOICETIP__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.setTips(collection1);
      } else {
        instance.setTips(null);
      }
    } else if ("voiceImmersion".equals(fieldName)) {
      // Follows the same rules as tips. The result is an ArrayList even though the field is typed
      // as List.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VoiceWidgetResp.VoiceImmersion> collection2 = new ArrayList<VoiceWidgetResp.VoiceImmersion>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VoiceWidgetResp.VoiceImmersion collection2_item = VOICEIMMERSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2_item);
        }
        instance.setVoiceImmersion(collection2);
      } else {
        instance.setVoiceImmersion(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VoiceWidgetResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no tips key at all, while an empty list writes "tips":[].
    ArrayList<VoiceWidgetResp.VoiceTip> lslocaltips = object.getTips();
    if (lslocaltips != null) {
      jsonGenerator.writeFieldName("tips");
      jsonGenerator.writeStartArray();
      for (VoiceWidgetResp.VoiceTip lslocaltipsItem : lslocaltips) {
        // Null elements are dropped on output, so a list parsed from [{...}, null] is written back
        // with one element.
        if (lslocaltipsItem != null) {
          VOICETIP__JSONOBJECTMAPPER.serialize(lslocaltipsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VoiceWidgetResp.VoiceImmersion> lslocalvoiceImmersion = object.getVoiceImmersion();
    if (lslocalvoiceImmersion != null) {
      jsonGenerator.writeFieldName("voiceImmersion");
      jsonGenerator.writeStartArray();
      for (VoiceWidgetResp.VoiceImmersion lslocalvoiceImmersionItem : lslocalvoiceImmersion) {
        if (lslocalvoiceImmersionItem != null) {
          VOICEIMMERSION__JSONOBJECTMAPPER.serialize(lslocalvoiceImmersionItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
