/*
 * Converts the detail tile, the largest object in the response, between JSON and TileDetail.
 * Scalar keys are read straight off the parser, while six list fields are read element by element
 * through five shared mappers; raceCards and videoList both use the DataTile one. parse positions
 * on the object and loops over its fields, handing each to parseField. serialize writes scalars
 * and lists back in alphabetical key order. Primitives are present every time, while strings,
 * lists and list elements are dropped when null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataSportRankInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DynamicDetailResp$TileDetail$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.TileDetail> {
  /**
   * Each element mapper is looked up once at class load and reused by both parseField and
   * serialize.
   */
  private static final JsonMapper<DynamicDetailResp.DataPlayer> COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.DataPlayer.class);
  private static final JsonMapper<DataSportRankInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASPORTRANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSportRankInfo.class);
  private static final JsonMapper<DynamicDetailResp.DataPlayerInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.DataPlayerInfo.class);
  /**
   * Shared by raceCards and videoList, so tiles in both lists are read and written the same way.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  private static final JsonMapper<DynamicDetailResp.DataTab> COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATATAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.DataTab.class);

  @Override
  public DynamicDetailResp.TileDetail parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp.TileDetail instance = new DynamicDetailResp.TileDetail();
    // Inside DynamicDetailResp's mapper the parser already sits on START_OBJECT here, so this
    // advance is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A tileDetail that is null, a string or an array gives a null TileDetail, and for an array
    // skipChildren moves past all of it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys holding objects or arrays, and for a list key given as an object
      // such as "playerList": {}. There, parseField sets the list to null without reading the
      // object, and this call skips it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicDetailResp.TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aliasName".equals(fieldName)) {
      // Strings use getValueAsString(null), so numbers become their text: "height": 180 is stored
      // as "180". Null or nested values give null.
      instance.aliasName = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("competitionId".equals(fieldName)) {
      // getValueAsLong turns a numeric string such as "12" into 12. Null or non-numeric text gives
      // 0, the same as a missing key.
      instance.competitionId = jsonParser.getValueAsLong();
    } else if ("competitionName".equals(fieldName)) {
      instance.competitionName = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("currentTab".equals(fieldName)) {
      instance.currentTab = jsonParser.getValueAsString(null);
    } else if ("establishYear".equals(fieldName)) {
      // establishYear is an int. A missing year stays 0 and is still serialized as 0.
      instance.establishYear = jsonParser.getValueAsInt();
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("logoUrl".equals(fieldName)) {
      instance.logoUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nationality".equals(fieldName)) {
      instance.nationality = jsonParser.getValueAsString(null);
    } else if ("playerDataList".equals(fieldName)) {
      // Only a real array builds a list, and null or any other token sets the field to null.
      // Callers therefore see null for both a missing and a null list, but an empty list for [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DynamicDetailResp.DataPlayerInfo> list = new ArrayList<DynamicDetailResp.DataPlayerInfo>();
        // Each nextToken lands on an element's first token, and the element mapper reads the
        // object up to its END_OBJECT, so the next call moves to the following element or to
        // END_ARRAY. For [{...}, null] the list gets the parsed row and then a null entry, because
        // the element mapper returns null for non-objects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicDetailResp.DataPlayerInfo item = COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.playerDataList = list;
      } else {
        instance.playerDataList = null;
      }
    } else if ("playerList".equals(fieldName)) {
      // Same array handling as playerDataList, with the DataPlayer mapper reading each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DynamicDetailResp.DataPlayer> list = new ArrayList<DynamicDetailResp.DataPlayer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicDetailResp.DataPlayer item = COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYER__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.playerList = list;
      } else {
        instance.playerList = null;
      }
    } else if ("raceCards".equals(fieldName)) {
      // raceCards reads its elements with the same DataTile mapper as videoList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.raceCards = list;
      } else {
        instance.raceCards = null;
      }
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString(null);
    } else if ("socialStatus".equals(fieldName)) {
      instance.socialStatus = jsonParser.getValueAsString(null);
    } else if ("subCategoryId".equals(fieldName)) {
      // subCategoryId uses the same long conversion, with 0 for null or unparsable input.
      instance.subCategoryId = jsonParser.getValueAsLong();
    } else if ("subCategoryName".equals(fieldName)) {
      instance.subCategoryName = jsonParser.getValueAsString(null);
    } else if ("tabList".equals(fieldName)) {
      // tabList elements go through the DataTab mapper, and an empty array leaves an empty list
      // that serialize writes back as [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DynamicDetailResp.DataTab> list = new ArrayList<DynamicDetailResp.DataTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicDetailResp.DataTab item = COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATATAB__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else if ("teamDataList".equals(fieldName)) {
      // teamDataList elements are parsed by the DataSportRankInfo mapper, with the same null and
      // non-array rules as the other lists.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataSportRankInfo> list = new ArrayList<DataSportRankInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSportRankInfo item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASPORTRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.teamDataList = list;
      } else {
        instance.teamDataList = null;
      }
    } else if ("teamId".equals(fieldName)) {
      // teamId is text here, unlike the long id fields, so a numeric teamId of 5 is stored as "5".
      instance.teamId = jsonParser.getValueAsString(null);
    } else if ("teamLeaveStatus".equals(fieldName)) {
      instance.teamLeaveStatus = jsonParser.getValueAsString(null);
    } else if ("teamName".equals(fieldName)) {
      instance.teamName = jsonParser.getValueAsString(null);
    } else if ("teamNum".equals(fieldName)) {
      instance.teamNum = jsonParser.getValueAsString(null);
    } else if ("teamPosition".equals(fieldName)) {
      instance.teamPosition = jsonParser.getValueAsString(null);
    } else if ("teamType".equals(fieldName)) {
      // teamType and total are ints read with getValueAsInt, so a null gives 0 and a numeric
      // string such as "3" gives 3.
      instance.teamType = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("valuation".equals(fieldName)) {
      instance.valuation = jsonParser.getValueAsString(null);
    } else if ("videoList".equals(fieldName)) {
      // videoList uses the same array loop and DataTile mapper as raceCards.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.videoList = list;
      } else {
        instance.videoList = null;
      }
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicDetailResp.TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aliasName != null) {
      jsonGenerator.writeStringField("aliasName", object.aliasName);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    // Primitives are written without a null check even when they never appeared in the input.
    // Parsing {} and serializing it writes competitionId, establishYear, id, subCategoryId,
    // teamType and total, each as 0.
    jsonGenerator.writeNumberField("competitionId", object.competitionId);
    if (object.competitionName != null) {
      jsonGenerator.writeStringField("competitionName", object.competitionName);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (object.currentTab != null) {
      jsonGenerator.writeStringField("currentTab", object.currentTab);
    }
    jsonGenerator.writeNumberField("establishYear", object.establishYear);
    if (object.height != null) {
      jsonGenerator.writeStringField("height", object.height);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.logoUrl != null) {
      jsonGenerator.writeStringField("logoUrl", object.logoUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nationality != null) {
      jsonGenerator.writeStringField("nationality", object.nationality);
    }
    // A list is written only when it is non-null: the key, an opening bracket, each non-null
    // element as its own object, then a closing bracket.
    List<DynamicDetailResp.DataPlayerInfo> playerDataList = object.playerDataList;
    if (playerDataList != null) {
      jsonGenerator.writeFieldName("playerDataList");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a list parsed from [null, {...}] serializes with one
      // element, and a list holding only nulls becomes [].
      for (DynamicDetailResp.DataPlayerInfo info : playerDataList) {
        if (info != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYERINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DynamicDetailResp.DataPlayer> playerList = object.playerList;
    if (playerList != null) {
      jsonGenerator.writeFieldName("playerList");
      jsonGenerator.writeStartArray();
      for (DynamicDetailResp.DataPlayer player : playerList) {
        if (player != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATAPLAYER__JSONOBJECTMAPPER.serialize(player, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // raceCards and videoList both go through the DataTile mapper when written.
    List<DataTile> raceCards = object.raceCards;
    if (raceCards != null) {
      jsonGenerator.writeFieldName("raceCards");
      jsonGenerator.writeStartArray();
      for (DataTile tile : raceCards) {
        if (tile != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(tile, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    if (object.socialStatus != null) {
      jsonGenerator.writeStringField("socialStatus", object.socialStatus);
    }
    jsonGenerator.writeNumberField("subCategoryId", object.subCategoryId);
    if (object.subCategoryName != null) {
      jsonGenerator.writeStringField("subCategoryName", object.subCategoryName);
    }
    List<DynamicDetailResp.DataTab> tabList = object.tabList;
    if (tabList != null) {
      jsonGenerator.writeFieldName("tabList");
      jsonGenerator.writeStartArray();
      for (DynamicDetailResp.DataTab tab : tabList) {
        if (tab != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_DYNAMICDETAILRESP_DATATAB__JSONOBJECTMAPPER.serialize(tab, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // teamDataList rows are written through the DataSportRankInfo mapper, again skipping null
    // rows.
    List<DataSportRankInfo> teamDataList = object.teamDataList;
    if (teamDataList != null) {
      jsonGenerator.writeFieldName("teamDataList");
      jsonGenerator.writeStartArray();
      for (DataSportRankInfo info : teamDataList) {
        if (info != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASPORTRANKINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.teamId != null) {
      jsonGenerator.writeStringField("teamId", object.teamId);
    }
    if (object.teamLeaveStatus != null) {
      jsonGenerator.writeStringField("teamLeaveStatus", object.teamLeaveStatus);
    }
    if (object.teamName != null) {
      jsonGenerator.writeStringField("teamName", object.teamName);
    }
    if (object.teamNum != null) {
      jsonGenerator.writeStringField("teamNum", object.teamNum);
    }
    if (object.teamPosition != null) {
      jsonGenerator.writeStringField("teamPosition", object.teamPosition);
    }
    // teamType and total are written every time, 0 included.
    jsonGenerator.writeNumberField("teamType", object.teamType);
    jsonGenerator.writeNumberField("total", object.total);
    if (object.valuation != null) {
      jsonGenerator.writeStringField("valuation", object.valuation);
    }
    List<DataTile> videoList = object.videoList;
    if (videoList != null) {
      jsonGenerator.writeFieldName("videoList");
      jsonGenerator.writeStartArray();
      for (DataTile tile : videoList) {
        if (tile != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(tile, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.weight != null) {
      jsonGenerator.writeStringField("weight", object.weight);
    }
    // With writeStartAndEnd false, the caller owns the surrounding braces, but DynamicDetailResp's
    // mapper passes true.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
