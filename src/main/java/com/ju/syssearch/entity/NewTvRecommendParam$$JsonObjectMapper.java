/*
 * Converts NewTvRecommendParam to and from JSON with LoganSquare's streaming Jackson API. parse
 * places the parser on an object, then walks its fields and hands each name and value to
 * parseField, which sets the matching public field or passes unknown names to the BaseGetParam
 * mapper. serialize writes the subclass fields first and then has the parent mapper add its own
 * fields into the same open object. Boxed and string fields are left out when null, but int fields
 * are always written, so a default 0 still appears in the output.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class NewTvRecommendParam$$JsonObjectMapper extends JsonMapper<NewTvRecommendParam> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for the inherited
   * fields; a name matched in parseField below never reaches this mapper, so it shadows any parent
   * field with the same name.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public NewTvRecommendParam parse(JsonParser jsonParser) throws IOException {
    NewTvRecommendParam instance = new NewTvRecommendParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already standing
    // on a nested object is left where it is, which lets the same method serve both cases.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and gives null
    // instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads the field name, steps onto its value and parses it; skipChildren then jumps
    // past any object or array value that parseField left unread, so the next turn starts on a
    // field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewTvRecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appType".equals(fieldName)) {
      instance.appType = jsonParser.getValueAsInt();
    } else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("page".equals(fieldName)) {
      // page and pageSize are boxed so that a JSON null stays null; the token check is needed
      // because getValueAsInt would turn null into 0.
      instance.page = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchEntrance".equals(fieldName)) {
      instance.searchEntrance = jsonParser.getValueAsInt();
    } else if ("searchPlatform".equals(fieldName)) {
      instance.searchPlatform = jsonParser.getValueAsString(null);
    } else if ("searchVersion".equals(fieldName)) {
      instance.searchVersion = jsonParser.getValueAsInt();
    } else if ("sequence".equals(fieldName)) {
      instance.sequence = jsonParser.getValueAsString(null);
    } else if ("supportAbility".equals(fieldName)) {
      instance.supportAbility = jsonParser.getValueAsString(null);
    } else {
      // Any name not listed above is handed to the BaseGetParam mapper with the parser still on
      // its value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewTvRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("appType", object.appType);
    jsonGenerator.writeNumberField("deviceType", object.deviceType);
    jsonGenerator.writeNumberField("index", object.index);
    if (object.page != null) {
      jsonGenerator.writeNumberField("page", object.page.intValue());
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize.intValue());
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    jsonGenerator.writeNumberField("searchEntrance", object.searchEntrance);
    if (object.searchPlatform != null) {
      jsonGenerator.writeStringField("searchPlatform", object.searchPlatform);
    }
    jsonGenerator.writeNumberField("searchVersion", object.searchVersion);
    if (object.sequence != null) {
      jsonGenerator.writeStringField("sequence", object.sequence);
    }
    if (object.supportAbility != null) {
      jsonGenerator.writeStringField("supportAbility", object.supportAbility);
    }
    // Passing false makes the parent write its fields into this already open object without adding
    // its own braces; it has to run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
