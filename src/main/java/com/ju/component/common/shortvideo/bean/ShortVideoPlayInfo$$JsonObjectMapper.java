/*
 * Converts ShortVideoPlayInfo to and from JSON. parse walks one JSON object, and parseField
 * matches each key against this class's own fields; keys it does not know fall through to the
 * BaseRespnose mapper, which handles the inherited fields. serialize writes this class's fields
 * and then lets the same parent mapper add its fields inside the same object. Nested tiles, corner
 * marks and the error block go through their own LoganSquare mappers, looked up once and held in
 * static fields that every instance shares.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortVideoPlayInfo$$JsonObjectMapper extends JsonMapper<ShortVideoPlayInfo> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<DataMarkCorner> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkCorner.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public ShortVideoPlayInfo parse(JsonParser jsonParser) throws IOException {
    ShortVideoPlayInfo instance = new ShortVideoPlayInfo();
    // A parser that has not started yet has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null, an array or a bare number, is skipped whole and
    // the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField always starts on the value's first
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that was not read, such as one the parent mapper
      // ignored, so the loop stays on field boundaries; after a fully read array the parser sits
      // on its end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideoPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adCode".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and the text of
      // any other scalar, so the number 5 becomes "5".
      instance.adCode = jsonParser.getValueAsString(null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      // getValueAsLong converts numeric text such as "42" and returns 0 for null or anything it
      // cannot convert, so an absent key keeps the field's current value while an explicit null
      // stores 0.
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("childCategoryIds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long item1;
          // JSON nulls in this array are kept as null entries, so [1, null, 2] reads as three
          // items.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            item1 = null;
          } else {
            item1 = jsonParser.getValueAsLong();
          }
          collection1.add(item1);
        }
        instance.childCategoryIds = collection1;
      } else {
        // Any value that is not an array, null included, clears the list, and markCorner and
        // videos follow the same rule; an absent key leaves the list unchanged.
        instance.childCategoryIds = null;
      }
    } else if ("dynamicPic".equals(fieldName)) {
      instance.dynamicPic = jsonParser.getValueAsString(null);
    } else if ("dynamicTitle".equals(fieldName)) {
      instance.dynamicTitle = jsonParser.getValueAsString(null);
    } else if ("eduPreferenceFound".equals(fieldName)) {
      instance.eduPreferenceFound = jsonParser.getValueAsInt();
    } else if ("error".equals(fieldName)) {
      // The value is handed to the ErrorInfo mapper as it stands, so what that mapper returns for
      // a value that is not an object decides the field.
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradeId".equals(fieldName)) {
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("headerVipId".equals(fieldName)) {
      instance.headerVipId = jsonParser.getValueAsLong();
    } else if ("headerVipTitle".equals(fieldName)) {
      instance.headerVipTitle = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isAI".equals(fieldName)) {
      instance.isAI = jsonParser.getValueAsInt();
    } else if ("markCorner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMarkCorner> collection1 = new ArrayList<DataMarkCorner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMarkCorner item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.markCorner = collection1;
      } else {
        instance.markCorner = null;
      }
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsInt();
    } else if ("recType".equals(fieldName)) {
      instance.recType = jsonParser.getValueAsInt();
    } else if ("rows".equals(fieldName)) {
      instance.rows = jsonParser.getValueAsInt();
    } else if ("showDetail".equals(fieldName)) {
      // showDetail starts at 1 in ShortVideoPlayInfo, so a response without this key keeps 1,
      // while "showDetail": null stores 0.
      instance.showDetail = jsonParser.getValueAsInt();
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("userTextBookVersionId".equals(fieldName)) {
      instance.userTextBookVersionId = jsonParser.getValueAsString(null);
    } else if ("videoTotal".equals(fieldName)) {
      instance.videoTotal = jsonParser.getValueAsInt();
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.videos = collection1;
      } else {
        instance.videos = null;
      }
    } else {
      // Keys not listed above, whether inherited or unknown, go to the BaseRespnose mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortVideoPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings, a null error and null lists are left out of the output, while every int and
    // long field is always written, zeros included.
    if (object.adCode != null) {
      jsonGenerator.writeStringField("adCode", object.adCode);
    }
    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    List<Long> lschildCategoryIds = object.childCategoryIds;
    if (lschildCategoryIds != null) {
      jsonGenerator.writeFieldName("childCategoryIds");
      jsonGenerator.writeStartArray();
      // Null ids are dropped when writing, so [1, null, 2] read earlier comes back as [1, 2].
      for (Long lschildCategoryIdsElement : lschildCategoryIds) {
        if (lschildCategoryIdsElement != null) {
          jsonGenerator.writeNumber(lschildCategoryIdsElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.dynamicPic != null) {
      jsonGenerator.writeStringField("dynamicPic", object.dynamicPic);
    }
    if (object.dynamicTitle != null) {
      jsonGenerator.writeStringField("dynamicTitle", object.dynamicTitle);
    }
    jsonGenerator.writeNumberField("eduPreferenceFound", object.eduPreferenceFound);
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // true makes the nested mapper write its own braces, because only the field name has been
      // written so far.
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    jsonGenerator.writeNumberField("headerVipId", object.headerVipId);
    if (object.headerVipTitle != null) {
      jsonGenerator.writeStringField("headerVipTitle", object.headerVipTitle);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isAI", object.isAI);
    List<DataMarkCorner> lsmarkCorner = object.markCorner;
    if (lsmarkCorner != null) {
      jsonGenerator.writeFieldName("markCorner");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner lsmarkCornerElement : lsmarkCorner) {
        if (lsmarkCornerElement != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.serialize(lsmarkCornerElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("recType", object.recType);
    jsonGenerator.writeNumberField("rows", object.rows);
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
    jsonGenerator.writeNumberField("type", object.type);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.userTextBookVersionId != null) {
      jsonGenerator.writeStringField("userTextBookVersionId", object.userTextBookVersionId);
    }
    jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
    List<DataTile> lsvideos = object.videos;
    if (lsvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (DataTile lsvideosElement : lsvideos) {
        // As with markCorner, null tiles are skipped, so the written array can be shorter than the
        // list.
        if (lsvideosElement != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(lsvideosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false puts the inherited fields in this same object, after videos, without a nested
    // pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
