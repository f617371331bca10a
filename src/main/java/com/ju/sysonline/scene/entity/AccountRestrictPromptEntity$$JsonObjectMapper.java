/*
 * Reads and writes AccountRestrictPromptEntity as JSON with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks one object field by field
 * and hands each name to parseField. parseField handles pageParams itself and passes every other
 * name to the BaseSceneResponse mapper, which is how inherited fields such as resultCode get
 * filled in. serialize writes pageParams first, then lets the parent mapper add its fields into
 * the same object without opening a second one.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.AccountRestrictPromptEntity.PageParamsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountRestrictPromptEntity$$JsonObjectMapper extends JsonMapper<AccountRestrictPromptEntity> {
	/**
	 * Looked up once when the class is initialised; delegating to it lets this subclass share the
	 * base response's field handling instead of repeating it.
	 */
	private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
	private static final JsonMapper<PageParamsEntity> pageParamsEntityMapper = LoganSquare.mapperFor(PageParamsEntity.class);

  @Override
  public AccountRestrictPromptEntity parse(JsonParser jsonParser) throws IOException {
    AccountRestrictPromptEntity instance = new AccountRestrictPromptEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null or an array, is skipped and yields null rather than an
    // empty entity.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler left unread, so an unknown field like
      // {"x":{"y":1}} cannot throw the loop off. On a scalar or an already closed value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountRestrictPromptEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // Any other token, including JSON null, sets the list to null rather than keeping a previous
      // value.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PageParamsEntity> collection1 = new ArrayList<PageParamsEntity>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PageParamsEntity item1;
          // The nested mapper returns null for an element that is not an object, and that null is
          // still added, so the list keeps the input array's length.
          item1 = pageParamsEntityMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pageParams = collection1;
      } else {
        instance.pageParams = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AccountRestrictPromptEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<PageParamsEntity> lslpageParams = object.pageParams;
    if (lslpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (PageParamsEntity lslpageParamsElement : lslpageParams) {
        // Null elements are dropped on output, so a parsed list [a, null] is written back as a
        // one-element array.
        if (lslpageParamsElement != null) {
          pageParamsEntityMapper.serialize(lslpageParamsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent from opening or closing an object, so it appends resultCode
    // inside the object this method started.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
