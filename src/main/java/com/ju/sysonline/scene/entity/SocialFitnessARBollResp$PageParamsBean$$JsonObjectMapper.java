/*
 * Reads and writes one entry of the pageParams list, which holds three nested objects, a list and
 * a scene code string. parse loops over the fields and calls parseField for each one. parseField
 * dispatches on the exact, case-sensitive field name, and field names it does not match are
 * ignored rather than passed on. Nested objects and list items go to four child mappers that are
 * looked up once in static fields, and each child parse reads its value up to the closing brace.
 * serialize writes only the members that are not null, in a fixed order, and wraps each child
 * object in its own braces by passing writeStartAndEnd as true.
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

public final class SocialFitnessARBollResp$PageParamsBean$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp.PageParamsBean> {
  private static final JsonMapper<SocialFitnessARBollResp.PageParamsBean.CameraPageBean> COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_CAMERAPAGEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialFitnessARBollResp.PageParamsBean.CameraPageBean.class);
  private static final JsonMapper<SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean> COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_RULEDIFFICULTYBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean.class);
  private static final JsonMapper<SocialFitnessARBollResp.PageParamsBean.GameRuleBean> COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_GAMERULEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialFitnessARBollResp.PageParamsBean.GameRuleBean.class);
  private static final JsonMapper<SocialFitnessARBollResp.PageParamsBean.ARPageBean> COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_ARPAGEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialFitnessARBollResp.PageParamsBean.ARPageBean.class);

  @Override
  public SocialFitnessARBollResp.PageParamsBean parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp.PageParamsBean instance = new SocialFitnessARBollResp.PageParamsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is what makes a JSON null under "ARPage", "cameraPage" or "gameRule", or
    // as an element of "ruleDifficulty", come out as a null reference.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a field name that parseField ignored. After a child
      // mapper has consumed its object, the parser sits on END_OBJECT and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp.PageParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The match is exact, so "ARPage" needs both capitals; a key such as "arPage" falls through
    // every branch and its value is skipped by the loop in parse.
    if ("ARPage".equals(fieldName)) {
      // The child mapper starts on the START_OBJECT that parse already advanced to, and it leaves
      // the parser on the matching END_OBJECT.
      instance.ARPage = COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_ARPAGEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("cameraPage".equals(fieldName)) {
      instance.cameraPage = COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_CAMERAPAGEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gameRule".equals(fieldName)) {
      instance.gameRule = COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_GAMERULEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ruleDifficulty".equals(fieldName)) {
      // Only an array is read; any other value, JSON null included, sets the list to null. An
      // empty array gives an empty list. A null element is kept in the list as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean> collection4 = new ArrayList<SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection4.add(COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_RULEDIFFICULTYBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.ruleDifficulty = collection4;
      } else {
        instance.ruleDifficulty = null;
      }
    } else if ("sceneCode".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array, and gives a number
      // or boolean as its text, so 12 becomes "12".
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp.PageParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are left out of the output entirely, so parsing that output again leaves them
    // null, the same as an absent key.
    if (object.ARPage != null) {
      jsonGenerator.writeFieldName("ARPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_ARPAGEBEAN__JSONOBJECTMAPPER.serialize(object.ARPage, jsonGenerator, true);
    }
    if (object.cameraPage != null) {
      jsonGenerator.writeFieldName("cameraPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_CAMERAPAGEBEAN__JSONOBJECTMAPPER.serialize(object.cameraPage, jsonGenerator, true);
    }
    if (object.gameRule != null) {
      jsonGenerator.writeFieldName("gameRule");
      COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_GAMERULEBEAN__JSONOBJECTMAPPER.serialize(object.gameRule, jsonGenerator, true);
    }
    List<SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean> lslocalruleDifficulty = object.ruleDifficulty;
    if (lslocalruleDifficulty != null) {
      jsonGenerator.writeFieldName("ruleDifficulty");
      // An empty list is still written, as [], because only a null list is omitted.
      jsonGenerator.writeStartArray();
      for (SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean _item : lslocalruleDifficulty) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_SOCIALFITNESSARBOLLRESP_PAGEPARAMSBEAN_RULEDIFFICULTYBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Only null is checked, so an empty string is still written.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
