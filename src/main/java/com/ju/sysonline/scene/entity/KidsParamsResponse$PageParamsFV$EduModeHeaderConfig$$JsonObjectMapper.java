/*
 * Maps the EduModeHeaderConfig JSON object, whose one known field, chineseVersion, is an array of
 * ActivityInfo objects. parse walks the outer object and passes each value to parseField, which
 * builds a list by running the shared ActivityInfo mapper on each array element. serialize writes
 * the list back as an array and delegates each element to the same mapper.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.ActivityInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsParamsResponse$PageParamsFV$EduModeHeaderConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.EduModeHeaderConfig> {
  /**
   * Shared ActivityInfo mapper, fetched once from LoganSquare and used for every array element in
   * both directions.
   */
  private static final JsonMapper<ActivityInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityInfo.class);

  @Override
  public KidsParamsResponse.PageParamsFV.EduModeHeaderConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.EduModeHeaderConfig instance = new KidsParamsResponse.PageParamsFV.EduModeHeaderConfig();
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
      // For chineseVersion the array loop has already read up to the closing bracket, so this does
      // nothing there; it only matters for unknown keys whose values are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.EduModeHeaderConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chineseVersion".equals(fieldName)) {
      // Only a real array builds a list, and an empty array gives an empty list. Null, a string or
      // an object sets the field to null instead; for an object, the skip in parse then steps past
      // it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection11 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is added exactly as the ActivityInfo mapper returns it, so if that mapper
          // returns null for an element, the null goes into the list too.
          ActivityInfo item11 = COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection11.add(item11);
        }
        instance.chineseVersion = collection11;
      } else {
        instance.chineseVersion = null;
      }
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.EduModeHeaderConfig instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActivityInfo> lslist = instance.chineseVersion;
    // A null list leaves the key out entirely, while an empty list writes "chineseVersion":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("chineseVersion");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lslistItem : lslist) {
        // Null elements are skipped, so a three-item list with one null writes a two-element
        // array, and a parse then serialize round trip can shrink the array.
        if (lslistItem != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
