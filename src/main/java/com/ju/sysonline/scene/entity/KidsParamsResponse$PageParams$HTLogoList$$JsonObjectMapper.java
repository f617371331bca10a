/*
 * Converts between JSON objects and KidsParamsResponse.PageParams.HTLogoList instances in both
 * directions, reading with a Jackson streaming parser and writing with a Jackson generator. parse
 * walks one object key by key and hands each value to parseField. parseField fills the matching
 * field and passes array elements to the two shared element mappers. serialize writes the same
 * keys back in a fixed order and reuses those mappers for nested items. After a successful parse
 * the parser rests on the object's closing brace.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsParamsResponse$PageParams$HTLogoList$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.HTLogoList> {
  /**
   * Both element mappers are looked up from LoganSquare once, when the class initialises, and
   * every call shares them. The Text3Bean mapper serves only text3; the Text1Bean mapper serves
   * text1, text2, text4 and text5.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text3Bean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.HTLogoList.Text3Bean.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.HTLogoList.Text1Bean.class);

  /**
   * Returns a filled instance, or null when the value at the parser is not a JSON object, such as
   * a string or an array; the instance created first is then discarded.
   */
  public KidsParamsResponse.PageParams.HTLogoList parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.HTLogoList instance = new KidsParamsResponse.PageParams.HTLogoList();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // already placed on a value by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // skipChildren consumes a whole array or object so the caller's parser stays balanced; on a
    // scalar or JSON null it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, then moves onto its value before dispatch. A key repeated in the
    // input overwrites the earlier value, because parseField assigns directly.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key such as "extra":{"a":1}, the parser still sits on the opening brace;
      // skipping here keeps the next nextToken on the following key. Arrays that parseField read
      // end on END_ARRAY, so this does nothing for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys not listed are ignored, and fields absent from the JSON keep the values the instance was
   * constructed with.
   */
  public void parseField(KidsParamsResponse.PageParams.HTLogoList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("figureId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and gives the
      // text form of numbers and booleans, so 7 is stored as "7".
      instance.figureId = jsonParser.getValueAsString(null);
    }
    else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    }
    else if ("logoPic".equals(fieldName)) {
      instance.logoPic = jsonParser.getValueAsString(null);
    }
    else if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    }
    else if ("programPlayType".equals(fieldName)) {
      // getValueAsInt converts numeric text and falls back to 0 otherwise: "2" gives 2, while
      // "abc" or null gives 0.
      instance.programPlayType = jsonParser.getValueAsInt();
    }
    else if ("text1".equals(fieldName)) {
      // Only an array builds a list, and [] gives an empty list; a JSON null or any other value
      // sets text1 to null instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text1Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so
          // [{"phrase":"a"},5] gives two entries, the second null.
          KidsParamsResponse.PageParams.HTLogoList.Text1Bean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.text1 = collection1;
      } else {
        instance.text1 = null;
      }
    }
    else if ("text2".equals(fieldName)) {
      // text2, text4 and text5 follow the same rules as text1 and also hold Text1Bean elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text1Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KidsParamsResponse.PageParams.HTLogoList.Text1Bean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.text2 = collection1;
      } else {
        instance.text2 = null;
      }
    }
    else if ("text3".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text3Bean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text3Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KidsParamsResponse.PageParams.HTLogoList.Text3Bean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.text3 = collection1;
      } else {
        instance.text3 = null;
      }
    }
    else if ("text4".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text1Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KidsParamsResponse.PageParams.HTLogoList.Text1Bean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.text4 = collection1;
      } else {
        instance.text4 = null;
      }
    }
    else if ("text5".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text1Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KidsParamsResponse.PageParams.HTLogoList.Text1Bean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.text5 = collection1;
      } else {
        instance.text5 = null;
      }
    }
    else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the fields of a non-null object. With writeStartAndEnd false no braces are written, so
   * a caller can add these keys inside an object it already opened.
   */
  public void serialize(KidsParamsResponse.PageParams.HTLogoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, which still reads back as null.
    if (object.figureId != null) {
      jsonGenerator.writeStringField("figureId", object.figureId);
    }
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    if (object.logoPic != null) {
      jsonGenerator.writeStringField("logoPic", object.logoPic);
    }
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    // programPlayType has no presence check, so it is written even if the input never had that
    // key.
    jsonGenerator.writeNumberField("programPlayType", object.programPlayType);
    List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> lstText1 = object.text1;
    // A null list omits the key, while an empty list writes "text1":[].
    if (lstText1 != null) {
      jsonGenerator.writeFieldName("text1");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text1Bean text1Item : lstText1) {
        // Null entries are skipped, so a list parsed as [obj, null] is written back with one
        // element.
        if (text1Item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.serialize(text1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> lstText2 = object.text2;
    if (lstText2 != null) {
      jsonGenerator.writeFieldName("text2");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text1Bean text2Item : lstText2) {
        if (text2Item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.serialize(text2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KidsParamsResponse.PageParams.HTLogoList.Text3Bean> lstText3 = object.text3;
    if (lstText3 != null) {
      jsonGenerator.writeFieldName("text3");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text3Bean text3Item : lstText3) {
        if (text3Item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN__JSONOBJECTMAPPER.serialize(text3Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> lstText4 = object.text4;
    if (lstText4 != null) {
      jsonGenerator.writeFieldName("text4");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text1Bean text4Item : lstText4) {
        if (text4Item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.serialize(text4Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> lstText5 = object.text5;
    if (lstText5 != null) {
      jsonGenerator.writeFieldName("text5");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text1Bean text5Item : lstText5) {
        if (text5Item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT1BEAN__JSONOBJECTMAPPER.serialize(text5Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
