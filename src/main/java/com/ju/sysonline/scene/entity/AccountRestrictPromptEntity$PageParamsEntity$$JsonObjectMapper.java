/*
 * Reads and writes the PageParamsEntity objects found in AccountRestrictPromptEntity's pageParams
 * array. parse steps through one JSON object and sends each field to parseField. sceneCode is read
 * as a string, while promptInfo goes to the TypeConverter that LoganSquare holds for
 * PromptInfoEntity, so that type's JSON shape is decided by that converter. Every other field name
 * is ignored.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.AccountRestrictPromptEntity.PageParamsEntity;
import com.ju.sysonline.scene.entity.AccountRestrictPromptEntity.PromptInfoEntity;

import java.io.IOException;

public final class AccountRestrictPromptEntity$PageParamsEntity$$JsonObjectMapper extends JsonMapper<PageParamsEntity> {
  private static TypeConverter<PromptInfoEntity> ju_com_ju_sysonline_scene_entity_AccountRestrictPromptEntity_PromptInfoEntity_type_converter;

  /**
   * Looks the PromptInfoEntity converter up on the first call, stores it in the static field and
   * returns the stored one afterwards.
   */
  private static final TypeConverter<PromptInfoEntity> getju_com_ju_sysonline_scene_entity_AccountRestrictPromptEntity_PromptInfoEntity_type_converter() {
    if (ju_com_ju_sysonline_scene_entity_AccountRestrictPromptEntity_PromptInfoEntity_type_converter == null) {
      ju_com_ju_sysonline_scene_entity_AccountRestrictPromptEntity_PromptInfoEntity_type_converter = LoganSquare.typeConverterFor(PromptInfoEntity.class);
    }
    return ju_com_ju_sysonline_scene_entity_AccountRestrictPromptEntity_PromptInfoEntity_type_converter;
  }

  @Override
  public PageParamsEntity parse(JsonParser jsonParser) throws IOException {
    PageParamsEntity instance = new PageParamsEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PageParamsEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("promptInfo".equals(fieldName)) {
      // The converter is fetched from LoganSquare on each call and is given the parser positioned
      // on the field's value token.
      instance.promptInfo = LoganSquare.typeConverterFor(PromptInfoEntity.class).parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      // getValueAsString turns scalars such as numbers or booleans into text and gives the null
      // default for JSON null, objects and arrays.
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.promptInfo != null) {
      // The true flag tells the converter to write the "promptInfo" field name itself before the
      // value.
      LoganSquare.typeConverterFor(PromptInfoEntity.class).serialize(object.promptInfo, "promptInfo", true, jsonGenerator);
    }
    // Null fields are left out of the output, so parsing it back leaves them null as well.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
