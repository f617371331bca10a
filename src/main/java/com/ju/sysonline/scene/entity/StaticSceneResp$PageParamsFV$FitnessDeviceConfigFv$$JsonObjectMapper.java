/*
 * Reads and writes the FitnessDeviceConfigFv object, whose only recognised key, bindDeviceConfig,
 * holds a JSON array of BindDeviceConfig objects. parseField builds an ArrayList by handing each
 * array element to the BindDeviceConfig mapper. serialize writes the list back element by element
 * through the same mapper, which is resolved once and shared by both directions.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StaticSceneResp$PageParamsFV$FitnessDeviceConfigFv$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv> {
  private static final JsonMapper<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_FITNESSDEVICECONFIGFV_BINDDEVICECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig.class);

  @Override
  public StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv instance = new StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv();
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
  public void parseField(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bindDeviceConfig".equals(fieldName)) {
      // Only a real array becomes a list. Any other value, including null or an object, sets the
      // member to null, and the parse loop's skipChildren then steps over an object value. An
      // empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig> collection1 = new ArrayList<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig>();
        // The element mapper is called with the parser on each element's first token. A null
        // element comes back as null and is stored as a null entry, so [null, {}] yields a
        // two-entry list whose first entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig item1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_FITNESSDEVICECONFIGFV_BINDDEVICECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.bindDeviceConfig = collection1;
      } else {
        instance.bindDeviceConfig = null;
      }
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null entries are dropped on output, so that two-entry list is written as a one-element
    // array. A null list leaves the key out, while an empty list writes [].
    List<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig> lslocalbindDeviceConfig = object.bindDeviceConfig;
    if (lslocalbindDeviceConfig != null) {
      jsonGenerator.writeFieldName("bindDeviceConfig");
      jsonGenerator.writeStartArray();

      for (StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig item1 : lslocalbindDeviceConfig) {
        if (item1 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_FITNESSDEVICECONFIGFV_BINDDEVICECONFIG__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
