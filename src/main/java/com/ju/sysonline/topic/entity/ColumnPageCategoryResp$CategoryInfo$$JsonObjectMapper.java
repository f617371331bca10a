/*
 * Converts the CategoryInfo part of the response between JSON and objects. parse uses the same
 * object-walking loop as the outer response mapper, and nested values go to the FistTopicInfo,
 * CategoryVipInfo and CategoryTopicItem mappers, so a whole category, its topic list included, is
 * built in one pass over the parser. serialize writes the fields in alphabetical order, the same
 * order in which parseField tests the names.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ColumnPageCategoryResp$CategoryInfo$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryResp.CategoryInfo> {
  /**
   * The three nested mappers are resolved once per class load and shared by every call.
   */
  private static final JsonMapper<ColumnPageCategoryResp.CategoryTopicItem> COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYTOPICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnPageCategoryResp.CategoryTopicItem.class);
  private static final JsonMapper<ColumnPageCategoryResp.CategoryVipInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnPageCategoryResp.CategoryVipInfo.class);
  private static final JsonMapper<ColumnPageCategoryResp.FistTopicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_FISTTOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnPageCategoryResp.FistTopicInfo.class);

  @Override
  public ColumnPageCategoryResp.CategoryInfo parse(JsonParser jsonParser) throws IOException {
    ColumnPageCategoryResp.CategoryInfo instance = new ColumnPageCategoryResp.CategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for a whole category, for example "categoryInfo": null, lands here and returns
    // null, so the outer field ends up null rather than an empty CategoryInfo.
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
  public void parseField(ColumnPageCategoryResp.CategoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names with no branch here are ignored, and parse's skipChildren then steps past their
    // values.
    if ("bgPic".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, and
      // gives the text form of a number or boolean, so 5 becomes "5".
      instance.bgPic = jsonParser.getValueAsString(null);
    } else if ("firstTopicInfo".equals(fieldName)) {
      instance.firstTopicInfo = COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_FISTTOPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("themeColor".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "255" into 255 and gives 0 for null or for
      // values it can't convert, so a missing or unreadable themeColor reads as 0.
      instance.themeColor = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("topicList".equals(fieldName)) {
      // Only a real array fills topicList; a JSON null or any other value sets it to null, never
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ColumnPageCategoryResp.CategoryTopicItem> collection1 = new ArrayList<ColumnPageCategoryResp.CategoryTopicItem>();
        // The item mapper leaves the parser on each element's closing token, so nextToken here
        // moves to the next element or to END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ColumnPageCategoryResp.CategoryTopicItem item1 = COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYTOPICITEM__JSONOBJECTMAPPER.parse(jsonParser);
          // An element that is not an object, such as null, comes back as null and is still added,
          // so [{...}, null] gives a two-entry list whose second entry is null.
          collection1.add(item1);
        }
        instance.topicList = collection1;
      } else {
        instance.topicList = null;
      }
    } else if ("vipInfo".equals(fieldName)) {
      instance.vipInfo = COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryResp.CategoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }

    if (object.firstTopicInfo != null) {
      jsonGenerator.writeFieldName("firstTopicInfo");
      COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_FISTTOPICINFO__JSONOBJECTMAPPER.serialize(object.firstTopicInfo, jsonGenerator, true);
    }

    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }

    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }

    // themeColor is a primitive, so it is written every time, 0 included, while string and object
    // fields are left out when null.
    jsonGenerator.writeNumberField("themeColor", object.themeColor);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    List<ColumnPageCategoryResp.CategoryTopicItem> lslist1 = object.topicList;
    // A null list writes no topicList key at all, whereas an empty list writes "topicList": [].
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("topicList");
      jsonGenerator.writeStartArray();

      for (ColumnPageCategoryResp.CategoryTopicItem lslistitem1 : lslist1) {
        // Null elements are skipped, so a list read from [{...}, null] is written back with one
        // element.
        if (lslistitem1 != null) {
          COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYTOPICITEM__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.vipInfo != null) {
      jsonGenerator.writeFieldName("vipInfo");
      COM_JU_SYSONLINE_TOPIC_ENTITY_COLUMNPAGECATEGORYRESP_CATEGORYVIPINFO__JSONOBJECTMAPPER.serialize(object.vipInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
