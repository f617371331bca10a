/*
 * Maps one entry of the pageParams array to and from JSON. Its nested parts go to the AIPage,
 * CameraPage, Common, EncouragedTip and Phrase mappers. parse walks the object's keys, and
 * parseField routes each value to a nested mapper, an array loop or a string field. Each nested
 * mapper consumes its value up to the closing token, so the skipChildren in the loop only does
 * work for keys no branch handles. serialize writes each non-null part under its key, in the same
 * order parseField checks them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class EduWebcastSceneEntity$PageParamsFVEntity$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity> {
  /**
   * All five mappers are fetched from LoganSquare once, at class load, and reused for every
   * element.
   */
  private static final JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.Common> commonMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.PageParamsFVEntity.Common.class);
  private static final JsonMapper<EduWebcastSceneEntity.AIPage> aIPageMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.AIPage.class);
  private static final JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip> encouragedTipMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip.class);
  private static final JsonMapper<EduWebcastSceneEntity.CameraPage> cameraPageMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.CameraPage.class);
  private static final JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.Phrase> phraseMapper = LoganSquare.mapperFor(EduWebcastSceneEntity.PageParamsFVEntity.Phrase.class);
  

  @Override public EduWebcastSceneEntity.PageParamsFVEntity parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.PageParamsFVEntity instance = new EduWebcastSceneEntity.PageParamsFVEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, such as a null entry in pageParams, gives null, and that null is stored
      // in the outer array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys whose value is an object or array, because parseField reads
      // nothing for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity.PageParamsFVEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("AIPage".equals(fieldName)) {
      // The JSON key is "AIPage" while the field is aiPage. Keys match case-sensitively, so
      // "aiPage" in the input is ignored, and "AIPage": null sets the field to null.
      instance.aiPage = aIPageMapper.parse(jsonParser);
    } else if ("cameraPage".equals(fieldName)) {
      instance.cameraPage = cameraPageMapper.parse(jsonParser);
    } else if ("common".equals(fieldName)) {
      instance.common = commonMapper.parse(jsonParser);
    } else if ("encouragedTips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip> collection3 = new ArrayList<EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip>();
        // Stops at the array's END_ARRAY. Each element mapper leaves the parser on the element's
        // last token, so nextToken moves straight to the next element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip item3 = encouragedTipMapper.parse(jsonParser);
          // Non-object elements come back as null and stay in the list at their position.
          collection3.add(item3);
        }
        EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip[] collectionArray3 = new EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip[collection3.size()];
        instance.encouragedTips = collection3.toArray(collectionArray3);
      } else {
        // Any non-array value, such as null or an object, sets the field to null. An object value
        // is then skipped by the loop in parse.
        instance.encouragedTips = null;
      }
    } else if ("phraseList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<EduWebcastSceneEntity.PageParamsFVEntity.Phrase> collection4 = new ArrayList<EduWebcastSceneEntity.PageParamsFVEntity.Phrase>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EduWebcastSceneEntity.PageParamsFVEntity.Phrase item4 = phraseMapper.parse(jsonParser);
          collection4.add(item4);
        }
        EduWebcastSceneEntity.PageParamsFVEntity.Phrase[] collectionArray4 = new EduWebcastSceneEntity.PageParamsFVEntity.Phrase[collection4.size()];
        instance.phraseList = collection4.toArray(collectionArray4);
      } else {
        instance.phraseList = null;
      }
    } else if ("sceneCode".equals(fieldName)) {
      // Numbers and booleans are stored as their text, while null, objects and arrays give null.
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity.PageParamsFVEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aiPage != null) {
      // The key must be written before the nested mapper runs, and true makes that mapper add its
      // own braces around the nested object.
      jsonGenerator.writeFieldName("AIPage");
      aIPageMapper.serialize(object.aiPage, jsonGenerator, true);
    }
    if (object.cameraPage != null) {
      jsonGenerator.writeFieldName("cameraPage");
      cameraPageMapper.serialize(object.cameraPage, jsonGenerator, true);
    }
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      commonMapper.serialize(object.common, jsonGenerator, true);
    }
    EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip[] lissubest3 = object.encouragedTips;
    if (lissubest3 != null) {
      jsonGenerator.writeFieldName("encouragedTips");
      jsonGenerator.writeStartArray();
      for (EduWebcastSceneEntity.PageParamsFVEntity.EncouragedTip listItem3 : lissubest3) {
        // Null elements are skipped, so an array read as [null, {...}] is written back with one
        // element. An empty array is still written as [].
        if (listItem3 != null) {
          encouragedTipMapper.serialize(listItem3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    EduWebcastSceneEntity.PageParamsFVEntity.Phrase[] lissubest4 = object.phraseList;
    if (lissubest4 != null) {
      jsonGenerator.writeFieldName("phraseList");
      jsonGenerator.writeStartArray();
      for (EduWebcastSceneEntity.PageParamsFVEntity.Phrase listItem4 : lissubest4) {
        if (listItem4 != null) {
          phraseMapper.serialize(listItem4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // sceneCode is left out entirely when null rather than written as a JSON null.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
