/*
 * Reads and writes the JSON for ShortCategotyPlayInfo, covering its category, header, education
 * and list fields. parse walks one JSON object and sends each field to parseField. parseField
 * matches known names, builds the "collections" and "markCorner" lists with shared element
 * mappers, and passes any unmatched name to the BaseRespnose mapper. serialize writes the known
 * fields in alphabetical order, then has the parent mapper append its own fields inside the same
 * object.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.IOException;
import java.util.ArrayList;

public final class ShortCategotyPlayInfo$$JsonObjectMapper extends JsonMapper<ShortCategotyPlayInfo> {
  /**
   * Handles every field this class does not name, both when parsing and when serializing.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ShortVideoPlayInfo> COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortVideoPlayInfo.class);
  private static final JsonMapper<DataMarkCorner> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkCorner.class);

  public ShortCategotyPlayInfo parse(JsonParser jsonParser) throws IOException {
    ShortCategotyPlayInfo instance = new ShortCategotyPlayInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and null is returned instead of an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array the field handler left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShortCategotyPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Elements are parsed one at a time; an element that is not an object becomes a null entry. A
    // value that is not an array, including JSON null, sets the list to null.
    if ("collections".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ShortVideoPlayInfo> collectionsDeserialized12 = new java.util.ArrayList<ShortVideoPlayInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ShortVideoPlayInfo item12;
          item12 = COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collectionsDeserialized12.add(item12);
        }
        instance.collections = collectionsDeserialized12;
      } else {
        instance.collections = null;
      }
    } else if ("dynamicPic".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and returns other
      // scalars as text, so a number 42 is stored as "42".
      instance.dynamicPic = jsonParser.getValueAsString(null);
    } else if ("dynamicTitle".equals(fieldName)) {
      instance.dynamicTitle = jsonParser.getValueAsString(null);
    } else if ("eduPreferenceFound".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "5" into 5 and gives 0 for values it cannot
      // convert, including JSON null.
      instance.eduPreferenceFound = jsonParser.getValueAsInt();
    } else if ("gradeId".equals(fieldName)) {
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("headerVipId".equals(fieldName)) {
      // Read as a long, so ids above the int range, such as 3000000000, keep their value.
      instance.headerVipId = jsonParser.getValueAsLong();
    } else if ("headerVipTitle".equals(fieldName)) {
      instance.headerVipTitle = jsonParser.getValueAsString(null);
    } else if ("isAI".equals(fieldName)) {
      instance.isAI = jsonParser.getValueAsInt();
    } else if ("jkdIcon".equals(fieldName)) {
      instance.jkdIcon = jsonParser.getValueAsString(null);
    } else if ("markCorner".equals(fieldName)) {
      // Follows the same rules as "collections": each element goes through the DataMarkCorner
      // mapper, and a value that is not an array gives null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<DataMarkCorner> markCornerDeserialized22 = new java.util.ArrayList<DataMarkCorner>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          DataMarkCorner item22;
          item22 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.parse(jsonParser);
          markCornerDeserialized22.add(item22);
        }
        instance.markCorner = markCornerDeserialized22;
      } else {
        instance.markCorner = null;
      }
    } else if ("shortCategoryBackground".equals(fieldName)) {
      instance.shortCategoryBackground = jsonParser.getValueAsString(null);
    } else if ("shortCategoryType".equals(fieldName)) {
      instance.shortCategoryType = jsonParser.getValueAsInt();
    } else if ("showDetail".equals(fieldName)) {
      // A missing "showDetail" key leaves the field's initial value of 1, but an explicit null or
      // other unconvertible value sets it to 0.
      instance.showDetail = jsonParser.getValueAsInt();
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("userTextBookVersionId".equals(fieldName)) {
      instance.userTextBookVersionId = jsonParser.getValueAsString(null);
    } else {
      // Unmatched names, including those that belong to BaseRespnose, go to the parent mapper;
      // whatever it does not consume is skipped afterwards by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ShortCategotyPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists write no key, and null entries inside a list are left out of the array.
    java.util.List<ShortVideoPlayInfo> lcollections = object.collections;
    if (lcollections != null) {
      jsonGenerator.writeFieldName("collections");
      jsonGenerator.writeStartArray();
      for (ShortVideoPlayInfo objectcollections : lcollections) {
        if (objectcollections != null) {
          COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER.serialize(objectcollections, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // String fields are written only when non-null, so a missing title produces no "title" key.
    if (object.dynamicPic != null) {
      jsonGenerator.writeStringField("dynamicPic", object.dynamicPic);
    }
    if (object.dynamicTitle != null) {
      jsonGenerator.writeStringField("dynamicTitle", object.dynamicTitle);
    }
    // Numeric fields are always written, so an unset count appears as 0, for example
    // "totalCount":0.
    jsonGenerator.writeNumberField("eduPreferenceFound", object.eduPreferenceFound);
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    jsonGenerator.writeNumberField("headerVipId", object.headerVipId);
    if (object.headerVipTitle != null) {
      jsonGenerator.writeStringField("headerVipTitle", object.headerVipTitle);
    }
    jsonGenerator.writeNumberField("isAI", object.isAI);
    if (object.jkdIcon != null) {
      jsonGenerator.writeStringField("jkdIcon", object.jkdIcon);
    }
    java.util.List<DataMarkCorner> lmarkCorner = object.markCorner;
    if (lmarkCorner != null) {
      jsonGenerator.writeFieldName("markCorner");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner objectmarkCorner : lmarkCorner) {
        if (objectmarkCorner != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.serialize(objectmarkCorner, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shortCategoryBackground != null) {
      jsonGenerator.writeStringField("shortCategoryBackground", object.shortCategoryBackground);
    }
    jsonGenerator.writeNumberField("shortCategoryType", object.shortCategoryType);
    jsonGenerator.writeNumberField("showDetail", object.showDetail);
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.userTextBookVersionId != null) {
      jsonGenerator.writeStringField("userTextBookVersionId", object.userTextBookVersionId);
    }
    // Passing false makes the parent write its fields into this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
