/*
 * Reads and writes the JSON object for StaticSceneResp.PageParamsFV.AdSearchFV, whose eight
 * members all have the AdConfig type. parse walks the object's keys and passes each one to
 * parseField, which hands the value to the one shared AdConfig mapper. serialize works the other
 * way, writing each non-null member through that same mapper. When parse is called, the parser
 * must sit on the object's opening brace or just before the start of the stream.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$AdSearchFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.AdSearchFV> {
  /**
   * Looked up once when the class initialises and reused for all eight members, because they share
   * one type. Both parse and serialize go through it for every nested value.
   */
  private static final JsonMapper<StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig.class);

  @Override
  public StaticSceneResp.PageParamsFV.AdSearchFV parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.AdSearchFV instance = new StaticSceneResp.PageParamsFV.AdSearchFV();
    // A fresh parser has no current token yet, so it is advanced once. When a parent mapper calls
    // this, the parser already sits on the value and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object gives null instead of an instance. For an array value,
    // skipChildren moves to the matching close bracket so the caller's position stays consistent;
    // for a scalar it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. skipChildren
    // then jumps over any object or array left unread, such as the value of an unrecognised key,
    // so the next nextToken lands on the following key or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively, unknown keys are ignored, and a repeated key
   * overwrites the earlier value. Every value goes to the AdConfig mapper, which returns null for
   * anything that is not an object, so "edu": null or "edu": 3 both leave edu null.
   */
  @Override
  public void parseField(StaticSceneResp.PageParamsFV.AdSearchFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("edu".equals(fieldName)) {
      instance.edu = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("educ".equals(fieldName)) {
      instance.educ = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("normal".equals(fieldName)) {
      instance.normal = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("normalApp".equals(fieldName)) {
      instance.normalApp = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("normalMusic".equals(fieldName)) {
      instance.normalMusic = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("projection".equals(fieldName)) {
      instance.projection = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("terse".equals(fieldName)) {
      instance.terse = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("viewFitnessMode".equals(fieldName)) {
      instance.viewFitnessMode = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, a caller can emit these fields inside an object it has already
   * opened. Null members are left out rather than written as JSON null, so parsing the output
   * again also leaves them null. Each nested member is written with its own braces.
   */
  @Override
  public void serialize(StaticSceneResp.PageParamsFV.AdSearchFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.edu != null) {
      jsonGenerator.writeFieldName("edu");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.edu, jsonGenerator, true);
    }

    if (object.educ != null) {
      jsonGenerator.writeFieldName("educ");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.educ, jsonGenerator, true);
    }

    if (object.normal != null) {
      jsonGenerator.writeFieldName("normal");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.normal, jsonGenerator, true);
    }

    if (object.normalApp != null) {
      jsonGenerator.writeFieldName("normalApp");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.normalApp, jsonGenerator, true);
    }

    if (object.normalMusic != null) {
      jsonGenerator.writeFieldName("normalMusic");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.normalMusic, jsonGenerator, true);
    }

    if (object.projection != null) {
      jsonGenerator.writeFieldName("projection");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.projection, jsonGenerator, true);
    }

    if (object.terse != null) {
      jsonGenerator.writeFieldName("terse");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.terse, jsonGenerator, true);
    }

    if (object.viewFitnessMode != null) {
      jsonGenerator.writeFieldName("viewFitnessMode");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_ADSEARCHFV_ADCONFIG__JSONOBJECTMAPPER.serialize(object.viewFitnessMode, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
