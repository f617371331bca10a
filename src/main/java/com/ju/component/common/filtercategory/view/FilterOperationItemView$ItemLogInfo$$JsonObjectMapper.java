/*
 * Converts FilterOperationItemView.ItemLogInfo to and from a flat JSON object whose keys match its
 * fifteen string fields. parse walks the object key by key and hands each value to parseField,
 * which fills a matching field and ignores unknown keys; serialize writes each non-null field in a
 * fixed order. A round trip keeps every string value but drops keys whose value is null.
 */
package com.ju.component.common.filtercategory.view;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
* JsonMapper for {@link com.ju.component.common.filtercategory.view.FilterOperationItemView.ItemLogInfo}
*/
public final class FilterOperationItemView$ItemLogInfo$$JsonObjectMapper extends JsonMapper<FilterOperationItemView.ItemLogInfo> {


@Override
      public FilterOperationItemView.ItemLogInfo parse(JsonParser jsonParser) throws IOException {
        com.ju.component.common.filtercategory.view.FilterOperationItemView.ItemLogInfo instance = new com.ju.component.common.filtercategory.view.FilterOperationItemView.ItemLogInfo();
        // A fresh parser has no current token yet, so it is advanced once; a parser already on a
        // token is used as is, which lets this mapper read a nested value.
        if (jsonParser.getCurrentToken() == null)
          jsonParser.nextToken();
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null, not an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        // Each pass lands on a field name; the following nextToken moves the parser onto that
        // field's value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Jumps past a nested object or array value that parseField left unread, e.g. for
          // {"x":{"a":1},"elementid":"e"} the inner object is skipped and elementid still becomes
          // e; on a scalar value it does nothing.
          jsonParser.skipChildren();
        }
        return instance;
      }

      @Override
      public void parseField(FilterOperationItemView.ItemLogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are compared exactly and case-sensitively. getValueAsString(null) gives a string as
        // is, a number or boolean as its text, and null for a JSON null or a nested structure. A
        // repeated key overwrites the earlier value.
        if ("common_params".equals(fieldName)) {
          instance.common_params = jsonParser.getValueAsString(null);
          return;
        }
        if ("curpageid".equals(fieldName)) {
          instance.curpageid = jsonParser.getValueAsString(null);
          return;
        }
        if ("curpagetype".equals(fieldName)) {
          instance.curpagetype = jsonParser.getValueAsString(null);
          return;
        }
        if ("elementid".equals(fieldName)) {
          instance.elementid = jsonParser.getValueAsString(null);
          return;
        }
        if ("elementtype".equals(fieldName)) {
          instance.elementtype = jsonParser.getValueAsString(null);
          return;
        }
        if ("eventcode".equals(fieldName)) {
          instance.eventcode = jsonParser.getValueAsString(null);
          return;
        }
        if ("extra".equals(fieldName)) {
          instance.extra = jsonParser.getValueAsString(null);
          return;
        }
        if ("objectid".equals(fieldName)) {
          instance.objectid = jsonParser.getValueAsString(null);
          return;
        }
        if ("objecttype".equals(fieldName)) {
          instance.objecttype = jsonParser.getValueAsString(null);
          return;
        }
        if ("parentid".equals(fieldName)) {
          instance.parentid = jsonParser.getValueAsString(null);
          return;
        }
        if ("parenttype".equals(fieldName)) {
          instance.parenttype = jsonParser.getValueAsString(null);
          return;
        }
        if ("productcode".equals(fieldName)) {
          instance.productcode = jsonParser.getValueAsString(null);
          return;
        }
        if ("sourceid".equals(fieldName)) {
          instance.sourceid = jsonParser.getValueAsString(null);
          return;
        }
        if ("sourcetype".equals(fieldName)) {
          instance.sourcetype = jsonParser.getValueAsString(null);
          return;
        }
        if ("userpkg".equals(fieldName)) {
          instance.userpkg = jsonParser.getValueAsString(null);
          return;
        }
      }

      @Override
      public void serialize(FilterOperationItemView.ItemLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, so the caller can place them
        // inside an object it opened itself.
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // Null fields are left out entirely rather than written as JSON null.
        if (object.common_params != null) {
          jsonGenerator.writeStringField("common_params", object.common_params);
        }
        if (object.curpageid != null) {
          jsonGenerator.writeStringField("curpageid", object.curpageid);
        }
        if (object.curpagetype != null) {
          jsonGenerator.writeStringField("curpagetype", object.curpagetype);
        }
        if (object.elementid != null) {
          jsonGenerator.writeStringField("elementid", object.elementid);
        }
        if (object.elementtype != null) {
          jsonGenerator.writeStringField("elementtype", object.elementtype);
        }
        if (object.eventcode != null) {
          jsonGenerator.writeStringField("eventcode", object.eventcode);
        }
        if (object.extra != null) {
          jsonGenerator.writeStringField("extra", object.extra);
        }
        if (object.objectid != null) {
          jsonGenerator.writeStringField("objectid", object.objectid);
        }
        if (object.objecttype != null) {
          jsonGenerator.writeStringField("objecttype", object.objecttype);
        }
        if (object.parentid != null) {
          jsonGenerator.writeStringField("parentid", object.parentid);
        }
        if (object.parenttype != null) {
          jsonGenerator.writeStringField("parenttype", object.parenttype);
        }
        if (object.productcode != null) {
          jsonGenerator.writeStringField("productcode", object.productcode);
        }
        if (object.sourceid != null) {
          jsonGenerator.writeStringField("sourceid", object.sourceid);
        }
        if (object.sourcetype != null) {
          jsonGenerator.writeStringField("sourcetype", object.sourcetype);
        }
        if (object.userpkg != null) {
          jsonGenerator.writeStringField("userpkg", object.userpkg);
        }
        if (writeStartAndEnd) {
          jsonGenerator.writeEndObject();
        }
      }

}
