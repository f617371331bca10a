/*
 * Maps RewardAdCategory to and from a JSON object with four text members: a category id and name,
 * and a sub-category id and name. parse loops over the members of one object and lets parseField
 * copy recognised names into a new instance. serialize writes each non-null field under the same
 * name, so its output can be parsed back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.RewardAdCategory;

import java.io.IOException;

public final class StaticSceneResp$PageParams$RewardAdCategory$$JsonObjectMapper extends JsonMapper<RewardAdCategory> {

  @Override
  public RewardAdCategory parse(JsonParser jsonParser) throws IOException {
    RewardAdCategory instance = new RewardAdCategory();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one member. The current token is the member's name, and the nextToken call
    // moves onto its value, so parseField always sees the value, not the name.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RewardAdCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. A member such as "categoryid", or any other
    // unlisted name, changes nothing, and a repeated name keeps its last value.
    if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("categoryName".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("subCategoryId".equals(fieldName)) {
      instance.subCategoryId = jsonParser.getValueAsString(null);
    } else if ("subCategoryName".equals(fieldName)) {
      instance.subCategoryName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RewardAdCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null. Parsing that output back
    // leaves them null, so a round trip keeps them.
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.categoryName != null) {
      jsonGenerator.writeStringField("categoryName", object.categoryName);
    }
    if (object.subCategoryId != null) {
      jsonGenerator.writeStringField("subCategoryId", object.subCategoryId);
    }
    if (object.subCategoryName != null) {
      jsonGenerator.writeStringField("subCategoryName", object.subCategoryName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
