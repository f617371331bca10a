/*
 * Reads and writes SeparateCategory as JSON: eight string fields plus subCategoryList, whose
 * elements go through the CategoryFirstResultResp.CategoryInfo mapper. parse steps through the
 * keys of one object and calls parseField for each; unknown keys are ignored and their nested
 * content skipped. serialize writes only the non-null fields. RankListAllResp's mapper calls it
 * for its separateCategory value.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SeparateCategory$$JsonObjectMapper extends JsonMapper<SeparateCategory> {
  private static final JsonMapper<CategoryFirstResultResp.CategoryInfo> COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryFirstResultResp.CategoryInfo.class);

  public SeparateCategory parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.SeparateCategory instance = new com.ju.sysonline.category.entity.SeparateCategory();
    // Step onto the first token only when the parser has none yet; when called from
    // RankListAllResp's mapper, the parser already sits on START_OBJECT.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A JSON null or scalar here returns null, which the caller stores as it is.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Skips any object or array value that parseField left unread, for example an unknown key
      // whose value is {"x":1}, so the loop resumes at the next key.
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.SeparateCategory instance, String fieldName, JsonParser parser) throws IOException {
    if ("bgMusic".equals(fieldName)) {
      instance.bgMusic = parser.getValueAsString(null);
    } else if ("bgPic".equals(fieldName)) {
      instance.bgPic = parser.getValueAsString(null);
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = parser.getValueAsString(null);
    } else if ("iconPic".equals(fieldName)) {
      instance.iconPic = parser.getValueAsString(null);
    } else if ("shapeStyle".equals(fieldName)) {
      instance.shapeStyle = parser.getValueAsString(null);
    } else if ("subCategoryList".equals(fieldName)) {
      // Only an array builds a list; any other value, including null, clears subCategoryList to
      // null.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CategoryFirstResultResp.CategoryInfo> collection2 = new ArrayList<CategoryFirstResultResp.CategoryInfo>();
        // The loop ends at the matching END_ARRAY, so [] gives an empty list; each element is
        // handed to the element mapper positioned on its own first token.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER.parse(parser));
        }
        instance.subCategoryList = collection2;
      } else {
        instance.subCategoryList = null;
      }
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = parser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = parser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = parser.getValueAsString(null);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.SeparateCategory object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.bgMusic != null) {
      generator.writeStringField("bgMusic", object.bgMusic);
    }
    if (object.bgPic != null) {
      generator.writeStringField("bgPic", object.bgPic);
    }
    if (object.frontPic != null) {
      generator.writeStringField("frontPic", object.frontPic);
    }
    if (object.iconPic != null) {
      generator.writeStringField("iconPic", object.iconPic);
    }
    if (object.shapeStyle != null) {
      generator.writeStringField("shapeStyle", object.shapeStyle);
    }
    List<CategoryFirstResultResp.CategoryInfo> lslist_CategoryInfo_subCategoryList = object.subCategoryList;
    if (lslist_CategoryInfo_subCategoryList != null) {
      generator.writeFieldName("subCategoryList");
      generator.writeStartArray();
      // Null list entries are skipped, so the written array can be shorter than the list.
      for (CategoryFirstResultResp.CategoryInfo lslocal_CategoryInfo_subCategoryList : lslist_CategoryInfo_subCategoryList) {
        if (lslocal_CategoryInfo_subCategoryList != null) {
          // true wraps each element in its own braces.
          COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER.serialize(lslocal_CategoryInfo_subCategoryList, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.subTitle != null) {
      generator.writeStringField("subTitle", object.subTitle);
    }
    if (object.summary != null) {
      generator.writeStringField("summary", object.summary);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
