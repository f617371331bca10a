/*
 * Reads and writes RecommendParam as JSON through LoganSquare's streaming API. parse checks that
 * the current token opens an object and hands each field to parseField, which sets the matching
 * public field or passes the name on to the BaseGetParam mapper. serialize emits this class's
 * fields and then has the parent mapper write its own fields inside the same object. Nullable
 * Integer and String fields are skipped when null, while the int fields are written every time,
 * even at their default values.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class RecommendParam$$JsonObjectMapper extends JsonMapper<RecommendParam> {
  /**
   * A single parent mapper is shared by both directions; only names that parseField does not match
   * fall through to it.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public RecommendParam parse(JsonParser jsonParser) throws IOException {
    RecommendParam instance = new RecommendParam();
    // Advancing only when no token is current lets a top-level call start on a new stream, while a
    // nested call keeps its START_OBJECT position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the closing brace of this object; the skipChildren after parseField moves
    // past any nested value that was not read, keeping the parser on field boundaries.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appType".equals(fieldName)) {
      instance.appType = jsonParser.getValueAsInt();
    } else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("page".equals(fieldName)) {
      // The VALUE_NULL test keeps a JSON null as a null Integer; otherwise getValueAsInt would
      // yield 0, which reads as a real page number.
      instance.page = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("productCode".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null.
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
      // Inherited or unknown names are left for the BaseGetParam mapper to handle.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    // The parent writes its fields with writeStartAndEnd false, so they land in the object already
    // opened here and the object is closed once.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
