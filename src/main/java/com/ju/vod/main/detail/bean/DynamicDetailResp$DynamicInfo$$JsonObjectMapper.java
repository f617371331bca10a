/*
 * Reads and writes the nested dynamic info object that holds a live state string and a list of
 * team entries. parse iterates the object's keys through parseField, and each team entry is handed
 * to the shared TeamInfoBean mapper. serialize emits only the non-null fields. Null list elements
 * are dropped, so a round trip can shorten the list.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DynamicDetailResp$DynamicInfo$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.DynamicInfo> {
  /**
   * Mapper for each element of the teamInfo array, used in both directions.
   */
  private static final JsonMapper<DataRaceCard.TeamInfoBean> TEAMINFOMR_TEAMINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.TeamInfoBean.class);

  public DynamicDetailResp.DynamicInfo parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp.DynamicInfo instance = new DynamicDetailResp.DynamicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and the caller stores that as its dynamicInfo.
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

  public void parseField(DynamicDetailResp.DynamicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("liveState".equals(fieldName)) {
      // JSON null, or an array or object value, gives null rather than text.
      instance.liveState = jsonParser.getValueAsString(null);
    } else if ("teamInfo".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, JSON null included, sets teamInfo to
      // null. An empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataRaceCard.TeamInfoBean> collection6970 = new ArrayList<DataRaceCard.TeamInfoBean>();
        // nextToken moves onto each element's first token, and the element mapper leaves the
        // parser on that element's last token. A non-object element parses to null and is still
        // added, so [{...}, 5] yields two entries, the second null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection6970.add(TEAMINFOMR_TEAMINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.teamInfo = collection6970;
      } else {
        instance.teamInfo = null;
      }
    }
  }

  public void serialize(DynamicDetailResp.DynamicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null liveState is left out instead of being written as JSON null.
    if (object.liveState != null) {
      jsonGenerator.writeStringField("liveState", object.liveState);
    }
    List<DataRaceCard.TeamInfoBean> lslocaltypesLocalTeamInfo = object.teamInfo;
    if (lslocaltypesLocalTeamInfo != null) {
      jsonGenerator.writeFieldName("teamInfo");
      jsonGenerator.writeStartArray();
      for (DataRaceCard.TeamInfoBean lslocaltypesLocalTeamInfoElement : lslocaltypesLocalTeamInfo) {
        // Null elements are skipped on output, so a two-element list holding one null serializes
        // as a one-element array.
        if (lslocaltypesLocalTeamInfoElement != null) {
          TEAMINFOMR_TEAMINFOBEAN__JSONOBJECTMAPPER.serialize(lslocaltypesLocalTeamInfoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
