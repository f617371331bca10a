/*
 * Converts LogInfo records to and from JSON objects using a Jackson streaming parser and
 * generator, following the LoganSquare JsonMapper contract. parse walks the object one field at a
 * time and passes each value to parseField. parseField matches the field name and stores the value
 * in the instance, either through a setter or directly into a public field. serialize writes the
 * same names back and leaves out every null field. The nested searchExtendlog object is handled by
 * a second mapper, looked up once and kept in a static field, while extendViewMap is read and
 * written inline as a flat string map.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LogInfo$$JsonObjectMapper extends JsonMapper<LogInfo> {
  /**
   * Resolved from LoganSquare once, when this class is loaded. It is the mapper for
   * LogInfo.SearchExtendLog and is shared by parse and serialize for the searchExtendlog field.
   */
  private static final JsonMapper<LogInfo.SearchExtendLog> COM_JU_SYSCOMMON_ENTITY_LOGINFO_SEARCHEXTENDLOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.SearchExtendLog.class);

  @Override
  public LogInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so on the early-return path it is simply
    // discarded.
    LogInfo instance = new LogInfo();
    // A parser that has not been advanced yet has no current token. Stepping once puts it on the
    // first token, so the object check below works for fresh parsers and for parsers already
    // positioned by an outer mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, an array or a bare string, yields null.
    // skipChildren moves past an array or object so the caller's parser stays in step, and does
    // nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at this object's closing brace.
    // Example: for {"navid":"7","x":[1,2]} the first pass stores navid. The second reaches the
    // unknown field x, which parseField ignores, and skipChildren then jumps over the array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token rather than
      // the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a recognised nested value has been fully read, the parser rests on its END token, so
      // this call does nothing. It only has an effect for unrecognised fields whose value is an
      // object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("algid".equals(fieldName)) {
      instance.setAlgid(jsonParser.getValueAsString(null));
    } else if ("categoryid".equals(fieldName)) {
      instance.categoryid=jsonParser.getValueAsString(null);
    } else if ("channelid".equals(fieldName)) {
      instance.setChannelid(jsonParser.getValueAsString(null));
    } else if ("columnid".equals(fieldName)) {
      instance.setColumnid(jsonParser.getValueAsString(null));
    } else if ("common_params".equals(fieldName)) {
      instance.common_params=jsonParser.getValueAsString(null);
    } else if ("content_params".equals(fieldName)) {
      instance.content_params=jsonParser.getValueAsString(null);
    } else if ("curpageid".equals(fieldName)) {
      instance.setCurpageid(jsonParser.getValueAsString(null));
    } else if ("curpageproductcode".equals(fieldName)) {
      instance.setCurpageproductcode(jsonParser.getValueAsString(null));
    } else if ("curpagetype".equals(fieldName)) {
      instance.setCurpagetype(jsonParser.getValueAsString(null));
    } else if ("dataoriginal".equals(fieldName)) {
      instance.dataoriginal=jsonParser.getValueAsString(null);
    } else if ("elementType".equals(fieldName)) {
      instance.elementType=jsonParser.getValueAsString(null);
    } else if ("elementid".equals(fieldName)) {
      instance.elementid=jsonParser.getValueAsString(null);
    } else if ("eventcode".equals(fieldName)) {
      instance.eventcode=jsonParser.getValueAsString(null);
    } else if ("extendViewMap".equals(fieldName)) {
      // Only an object value builds a map; a JSON null or any other value sets the field to null.
      // So a null map reads back as null, while {} reads back as an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> hashMap1 = null;
        hashMap1 = new HashMap<String, String>();
        // Each pass reads one key and then steps onto its value. A repeated key keeps its last
        // value, because HashMap.put replaces the earlier one.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          String temp2 = null;
          // A JSON null is kept as an explicit null entry instead of being dropped, matching
          // serialize, which writes null map values as JSON null. Example: {"a":null,"b":3}
          // becomes a→null and b→"3".
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            hashMap1.put(key1, null);
          } else {
            String baseValue3 = jsonParser.getValueAsString(null);
            temp2 = (baseValue3 == null) ? null : baseValue3;
            hashMap1.put(key1, temp2);
          }
        }
        instance.extendViewMap=hashMap1;
      } else {
        instance.extendViewMap=null;
      }
    } else if ("extra".equals(fieldName)) {
      instance.setExtra(jsonParser.getValueAsString(null));
    } else if ("extraCode".equals(fieldName)) {
      instance.setExtraCode(jsonParser.getValueAsString(null));
    } else if ("feed_curpageid".equals(fieldName)) {
      instance.setFeed_curpageid(jsonParser.getValueAsString(null));
    } else if ("feed_curpagetype".equals(fieldName)) {
      instance.setFeed_curpagetype(jsonParser.getValueAsString(null));
    } else if ("feed_form".equals(fieldName)) {
      instance.setFeed_form(jsonParser.getValueAsString(null));
    } else if ("firstlevel_id".equals(fieldName)) {
      instance.setFirstlevel_id(jsonParser.getValueAsString(null));
    } else if ("firstlevel_type".equals(fieldName)) {
      instance.setFirstlevel_type(jsonParser.getValueAsString(null));
    } else if ("fullRowCard".equals(fieldName)) {
      instance.fullRowCard=jsonParser.getValueAsString(null);
    } else if ("headertype".equals(fieldName)) {
      instance.headertype=jsonParser.getValueAsString(null);
    } else if ("moreTileAppType".equals(fieldName)) {
      instance.setMoreTileAppType(jsonParser.getValueAsString(null));
    } else if ("mtype".equals(fieldName)) {
      instance.mtype=jsonParser.getValueAsString(null);
    } else if ("navid".equals(fieldName)) {
      instance.setNavid(jsonParser.getValueAsString(null));
    } else if ("nextscenecode".equals(fieldName)) {
      instance.nextscenecode=jsonParser.getValueAsString(null);
    } else if ("objectid".equals(fieldName)) {
      instance.setObjectid(jsonParser.getValueAsString(null));
    } else if ("objectname".equals(fieldName)) {
      instance.setObjectname(jsonParser.getValueAsString(null));
    } else if ("objecttype".equals(fieldName)) {
      instance.setObjecttype(jsonParser.getValueAsString(null));
    } else if ("original".equals(fieldName)) {
      instance.setOriginal(jsonParser.getValueAsString(null));
    } else if ("packageName".equals(fieldName)) {
      instance.packageName=jsonParser.getValueAsString(null);
    } else if ("parentid".equals(fieldName)) {
      instance.setParentid(jsonParser.getValueAsString(null));
    } else if ("parenttype".equals(fieldName)) {
      instance.setParenttype(jsonParser.getValueAsString(null));
    } else if ("posindex".equals(fieldName)) {
      instance.setPosindex(jsonParser.getValueAsString(null));
    } else if ("previous_recinfo".equals(fieldName)) {
      instance.previous_recinfo=jsonParser.getValueAsString(null);
    } else if ("qrcodeid".equals(fieldName)) {
      instance.qrcodeid=jsonParser.getValueAsString(null);
    } else if ("recInfo".equals(fieldName)) {
      instance.setRecInfo(jsonParser.getValueAsString(null));
    } else if ("rowindex".equals(fieldName)) {
      instance.setRowindex(jsonParser.getValueAsString(null));
    } else if ("searchExtendlog".equals(fieldName)) {
      // Hands over to the nested mapper with the parser on the value's first token. That mapper
      // returns null for a JSON null and leaves the parser on the nested END_OBJECT, so the outer
      // skipChildren does nothing.
      instance.searchExtendlog = COM_JU_SYSCOMMON_ENTITY_LOGINFO_SEARCHEXTENDLOG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("search_source".equals(fieldName)) {
      instance.search_source=jsonParser.getValueAsString(null);
    } else if ("searchcard".equals(fieldName)) {
      instance.searchcard=jsonParser.getValueAsString(null);
    } else if ("searchtab".equals(fieldName)) {
      instance.searchtab=jsonParser.getValueAsString(null);
    } else if ("secondlevel_id".equals(fieldName)) {
      instance.setSecondlevel_id(jsonParser.getValueAsString(null));
    } else if ("secondlevel_type".equals(fieldName)) {
      instance.setSecondlevel_type(jsonParser.getValueAsString(null));
    } else if ("showts".equals(fieldName)) {
      instance.setShowts(jsonParser.getValueAsString(null));
    } else if ("srcPackageName".equals(fieldName)) {
      instance.setSrcPackageName(jsonParser.getValueAsString(null));
    } else if ("subobjectid".equals(fieldName)) {
      instance.setSubobjectid(jsonParser.getValueAsString(null));
    } else if ("thirdcurpageid".equals(fieldName)) {
      instance.thirdcurpageid=jsonParser.getValueAsString(null);
    } else if ("thirdobjectid".equals(fieldName)) {
      instance.setThirdobjectid(jsonParser.getValueAsString(null));
    } else if ("thirdvenderid".equals(fieldName)) {
      instance.thirdvenderid=jsonParser.getValueAsString(null);
    } else if ("uniqueid".equals(fieldName)) {
      instance.uniqueid=jsonParser.getValueAsString(null);
    } else if ("userStatus".equals(fieldName)) {
      instance.setUserStatus(jsonParser.getValueAsString(null));
    } else if ("userpkg".equals(fieldName)) {
      instance.userpkg=jsonParser.getValueAsString(null);
    } else if ("vendorid".equals(fieldName)) {
      instance.setVendorid(jsonParser.getValueAsString(null));
    } else if ("videoid".equals(fieldName)) {
      instance.videoid=jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAlgid() != null) {
      jsonGenerator.writeStringField("algid", object.getAlgid());
    }
    if (object.categoryid != null) {
      jsonGenerator.writeStringField("categoryid", object.categoryid);
    }
    if (object.getChannelid() != null) {
      jsonGenerator.writeStringField("channelid", object.getChannelid());
    }
    if (object.getColumnid() != null) {
      jsonGenerator.writeStringField("columnid", object.getColumnid());
    }
    if (object.common_params != null) {
      jsonGenerator.writeStringField("common_params", object.common_params);
    }
    if (object.content_params != null) {
      jsonGenerator.writeStringField("content_params", object.content_params);
    }
    if (object.getCurpageid() != null) {
      jsonGenerator.writeStringField("curpageid", object.getCurpageid());
    }
    if (object.getCurpageproductcode() != null) {
      jsonGenerator.writeStringField("curpageproductcode", object.getCurpageproductcode());
    }
    if (object.getCurpagetype() != null) {
      jsonGenerator.writeStringField("curpagetype", object.getCurpagetype());
    }
    if (object.dataoriginal != null) {
      jsonGenerator.writeStringField("dataoriginal", object.dataoriginal);
    }
    if (object.elementType != null) {
      jsonGenerator.writeStringField("elementType", object.elementType);
    }
    if (object.elementid != null) {
      jsonGenerator.writeStringField("elementid", object.elementid);
    }
    if (object.eventcode != null) {
      jsonGenerator.writeStringField("eventcode", object.eventcode);
    }


    // Copied to a local so the null check and the loop use one reference. A non-null map is always
    // written, even when empty, so {} reads back as an empty map rather than null.
    Map<String, String> extendViewMap = object.extendViewMap;
    if (extendViewMap != null) {
      jsonGenerator.writeFieldName("extendViewMap");
      jsonGenerator.writeStartObject();

      for (Map.Entry<String, String> entry2 : extendViewMap.entrySet()) {
        jsonGenerator.writeFieldName(entry2.getKey().toString());

        // Null values are written as JSON null so the key is kept; parseField turns them back into
        // null entries.
        if (entry2.getValue() != null) {
          jsonGenerator.writeString(entry2.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }

    if (object.getExtra() != null) {
      jsonGenerator.writeStringField("extra", object.getExtra());
    }
    if (object.getExtraCode() != null) {
      jsonGenerator.writeStringField("extraCode", object.getExtraCode());
    }
    if (object.getFeed_curpageid() != null) {
      jsonGenerator.writeStringField("feed_curpageid", object.getFeed_curpageid());
    }
    if (object.getFeed_curpagetype() != null) {
      jsonGenerator.writeStringField("feed_curpagetype", object.getFeed_curpagetype());
    }
    if (object.getFeed_form() != null) {
      jsonGenerator.writeStringField("feed_form", object.getFeed_form());
    }
    if (object.getFirstlevel_id() != null) {
      jsonGenerator.writeStringField("firstlevel_id", object.getFirstlevel_id());
    }
    if (object.getFirstlevel_type() != null) {
      jsonGenerator.writeStringField("firstlevel_type", object.getFirstlevel_type());
    }
    if (object.fullRowCard != null) {
      jsonGenerator.writeStringField("fullRowCard", object.fullRowCard);
    }
    if (object.headertype != null) {
      jsonGenerator.writeStringField("headertype", object.headertype);
    }
    if (object.getMoreTileAppType() != null) {
      jsonGenerator.writeStringField("moreTileAppType", object.getMoreTileAppType());
    }
    if (object.mtype != null) {
      jsonGenerator.writeStringField("mtype", object.mtype);
    }
    if (object.getNavid() != null) {
      jsonGenerator.writeStringField("navid", object.getNavid());
    }
    if (object.nextscenecode != null) {
      jsonGenerator.writeStringField("nextscenecode", object.nextscenecode);
    }
    if (object.getObjectid() != null) {
      jsonGenerator.writeStringField("objectid", object.getObjectid());
    }
    if (object.getObjectname() != null) {
      jsonGenerator.writeStringField("objectname", object.getObjectname());
    }
    if (object.getObjecttype() != null) {
      jsonGenerator.writeStringField("objecttype", object.getObjecttype());
    }
    if (object.getOriginal() != null) {
      jsonGenerator.writeStringField("original", object.getOriginal());
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.getParentid() != null) {
      jsonGenerator.writeStringField("parentid", object.getParentid());
    }
    if (object.getParenttype() != null) {
      jsonGenerator.writeStringField("parenttype", object.getParenttype());
    }
    if (object.getPosindex() != null) {
      jsonGenerator.writeStringField("posindex", object.getPosindex());
    }
    if (object.previous_recinfo != null) {
      jsonGenerator.writeStringField("previous_recinfo", object.previous_recinfo);
    }
    if (object.qrcodeid != null) {
      jsonGenerator.writeStringField("qrcodeid", object.qrcodeid);
    }
    if (object.getRecInfo() != null) {
      jsonGenerator.writeStringField("recInfo", object.getRecInfo());
    }
    if (object.getRowindex() != null) {
      jsonGenerator.writeStringField("rowindex", object.getRowindex());
    }

    // The nested mapper is called with writeStartAndEnd true because it has to supply its own
    // braces after the field name written just above.
    if (object.searchExtendlog != null) {
      jsonGenerator.writeFieldName("searchExtendlog");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO_SEARCHEXTENDLOG__JSONOBJECTMAPPER.serialize(object.searchExtendlog, jsonGenerator, true);
    }
    if (object.search_source != null) {
      jsonGenerator.writeStringField("search_source", object.search_source);
    }
    if (object.searchcard != null) {
      jsonGenerator.writeStringField("searchcard", object.searchcard);
    }
    if (object.searchtab != null) {
      jsonGenerator.writeStringField("searchtab", object.searchtab);
    }
    if (object.getSecondlevel_id() != null) {
      jsonGenerator.writeStringField("secondlevel_id", object.getSecondlevel_id());
    }
    if (object.getSecondlevel_type() != null) {
      jsonGenerator.writeStringField("secondlevel_type", object.getSecondlevel_type());
    }
    if (object.getShowts() != null) {
      jsonGenerator.writeStringField("showts", object.getShowts());
    }
    if (object.getSrcPackageName() != null) {
      jsonGenerator.writeStringField("srcPackageName", object.getSrcPackageName());
    }
    if (object.getSubobjectid() != null) {
      jsonGenerator.writeStringField("subobjectid", object.getSubobjectid());
    }
    if (object.thirdcurpageid != null) {
      jsonGenerator.writeStringField("thirdcurpageid", object.thirdcurpageid);
    }
    if (object.getThirdobjectid() != null) {
      jsonGenerator.writeStringField("thirdobjectid", object.getThirdobjectid());
    }
    if (object.thirdvenderid != null) {
      jsonGenerator.writeStringField("thirdvenderid", object.thirdvenderid);
    }
    if (object.uniqueid != null) {
      jsonGenerator.writeStringField("uniqueid", object.uniqueid);
    }
    if (object.getUserStatus() != null) {
      jsonGenerator.writeStringField("userStatus", object.getUserStatus());
    }
    if (object.userpkg != null) {
      jsonGenerator.writeStringField("userpkg", object.userpkg);
    }
    if (object.getVendorid() != null) {
      jsonGenerator.writeStringField("vendorid", object.getVendorid());
    }
    if (object.videoid != null) {
      jsonGenerator.writeStringField("videoid", object.videoid);
    }
    // Closes the object only when this call opened it, keeping braces balanced when the fields are
    // embedded in a caller's object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
