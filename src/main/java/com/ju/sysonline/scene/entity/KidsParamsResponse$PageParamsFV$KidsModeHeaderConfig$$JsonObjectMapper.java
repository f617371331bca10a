/*
 * Maps the KidsModeHeaderConfig JSON object, whose two known fields, chineseVersion and
 * englishVersion, are each an array of ActivityInfo objects. parse walks the outer object and
 * hands each value to parseField, which builds a separate list for each key by running the shared
 * ActivityInfo mapper on every element. serialize writes each non-null list back as an array under
 * its key, chineseVersion first, and delegates each element to the same mapper.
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

public final class KidsParamsResponse$PageParamsFV$KidsModeHeaderConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig> {
  /**
   * Fetched from LoganSquare once per class load and shared by both lists, for both parsing and
   * writing.
   */
  private static final JsonMapper<ActivityInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityInfo.class);

  @Override
  public KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig instance = new KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped and null is returned, so
    // neither list is ever built.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an array key the parser already sits on the closing bracket and this does nothing;
      // it only skips object or array values under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chineseVersion".equals(fieldName)) {
      // An array becomes a list and an empty array an empty list; any other value, JSON null
      // included, sets chineseVersion to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection13 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper starts on the element's first token; whatever it returns, null
          // included, is added in array order.
          ActivityInfo item13 = COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection13.add(item13);
        }
        instance.chineseVersion = collection13;
      } else {
        instance.chineseVersion = null;
      }
    } else if ("englishVersion".equals(fieldName)) {
      // Follows the same rules as chineseVersion but fills its own list, so one field can hold a
      // list while the other is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection15 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityInfo item15 = COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection15.add(item15);
        }
        instance.englishVersion = collection15;
      } else {
        instance.englishVersion = null;
      }
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActivityInfo> lslist = instance.chineseVersion;
    // A null list leaves out both the key and the array, while an empty list still writes the key
    // with [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("chineseVersion");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lslistItem : lslist) {
        // Null items are dropped on output, so a list of two items with one null writes a
        // one-element array.
        if (lslistItem != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ActivityInfo> lslist2 = instance.englishVersion;
    // Written after chineseVersion whatever the input order, using the same null and empty-list
    // rules.
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("englishVersion");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lslist2Item : lslist2) {
        if (lslist2Item != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lslist2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when this call opened it, keeping the braces balanced for embedded
    // use.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
