/*
 * Maps a pair of optional text fields between JSON and V2PackageResponse.ActivityScripts for
 * LoganSquare over Jackson's streaming API. parse reads one object and delegates each field to
 * parseField. serialize writes back only the fields that are not null, so an object with both
 * unset serializes as {} when writeStartAndEnd is true.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.ActivityScripts}.
 * @see V2PackageResponse.ActivityScripts
 */
public final class V2PackageResponse$ActivityScripts$$JsonObjectMapper extends JsonMapper<V2PackageResponse.ActivityScripts> {

  @Override
  public V2PackageResponse.ActivityScripts parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.ActivityScripts instance = new V2PackageResponse.ActivityScripts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null, not an empty instance, for anything but an object, so callers must handle
      // null even for well-formed JSON.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Both fields are strings, so an object or array value leaves the field null and is then
      // skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.ActivityScripts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("packageVipInfoPriceAfterScript".equals(fieldName)) {
      instance.packageVipInfoPriceAfterScript = jsonParser.getValueAsString(null);
    } else if ("packageVipInfoPriceScript".equals(fieldName)) {
      // A later duplicate of either name replaces the earlier value.
      instance.packageVipInfoPriceScript = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.ActivityScripts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.packageVipInfoPriceAfterScript != null) {
      jsonGenerator.writeStringField("packageVipInfoPriceAfterScript", object.packageVipInfoPriceAfterScript);
    }

    if (object.packageVipInfoPriceScript != null) {
      jsonGenerator.writeStringField("packageVipInfoPriceScript", object.packageVipInfoPriceScript);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
