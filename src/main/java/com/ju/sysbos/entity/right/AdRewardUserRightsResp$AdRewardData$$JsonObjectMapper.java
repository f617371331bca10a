/*
 * Maps AdRewardData to and from JSON. The resourceInfo array is read element by element through
 * the ResourceInfo mapper, and each non-null list entry is written back the same way. Field names
 * other than additionInfo and resourceInfo are ignored.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdRewardUserRightsResp$AdRewardData$$JsonObjectMapper extends JsonMapper<AdRewardUserRightsResp.AdRewardData> {
  private static final JsonMapper<AdRewardUserRightsResp.ResourceInfo> resourceInfoMapper = LoganSquare.mapperFor(AdRewardUserRightsResp.ResourceInfo.class);  public AdRewardUserRightsResp.AdRewardData parse(JsonParser jsonParser) throws IOException {
    AdRewardUserRightsResp.AdRewardData instance = new AdRewardUserRightsResp.AdRewardData();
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

  public void parseField(AdRewardUserRightsResp.AdRewardData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("additionInfo".equals(fieldName)) {
      instance.additionInfo = jsonParser.getValueAsString(null);
    } else if ("resourceInfo".equals(fieldName)) {
      // Any value that is not an array, including JSON null, leaves resourceInfo null rather than
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AdRewardUserRightsResp.ResourceInfo> collection1 = new ArrayList<AdRewardUserRightsResp.ResourceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed on its own token. A null or non-object element becomes a null
          // entry, so [{...}, null] gives a list of size 2.
          collection1.add(resourceInfoMapper.parse(jsonParser));
        }
        // An empty array [] gives an empty list, not null.
        instance.resourceInfo = collection1;
      } else {
        instance.resourceInfo = null;
      }
    }
  }

  public void serialize(AdRewardUserRightsResp.AdRewardData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }
    if (object.additionInfo != null) {
        jsonGenerator.writeStringField("additionInfo", object.additionInfo);
    }
    List<AdRewardUserRightsResp.ResourceInfo> collection1 = object.resourceInfo;
    // A null list leaves the field out, while an empty list writes [].
    if (collection1 != null) {
      jsonGenerator.writeFieldName("resourceInfo");
      jsonGenerator.writeStartArray();
      for (AdRewardUserRightsResp.ResourceInfo item1 : collection1) {
        // Null entries are dropped on output, so the two-entry list above is written as a
        // one-element array.
        if (item1 != null) {
          resourceInfoMapper.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
       jsonGenerator.writeEndObject();
    }
  }
}
