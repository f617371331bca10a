/*
 * Converts DataSideBar objects to and from JSON using LoganSquare's mapper base and the Jackson
 * streaming parser. parse walks one JSON object token by token and passes each key and its value
 * to parseField, which sets the matching field and ignores unknown keys. serialize writes the same
 * keys back. Nested eduType objects and columns entries go to the DataEduType and DataColumns
 * mappers held in static fields. Several keys differ from the field names they fill, so renaming a
 * key means changing it in both parseField and serialize.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSideBar$$JsonObjectMapper extends JsonMapper<DataSideBar> {
    /**
     * Both nested mappers are looked up once when this class loads and are shared by every parse
     * and serialize call.
     */
    private static final JsonMapper<DataEduType> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduType.class);
    private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

    @Override
    public DataSideBar parse(JsonParser jsonParser) throws IOException {
        // The instance starts from the default constructor, so firstRequest is true and every
        // other field keeps its default unless the JSON carries its key.
        DataSideBar instance = new DataSideBar();
        // A parser that has not been started has no current token, so one step is taken first; a
        // parser already positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, is skipped and produces null rather than an
        // empty DataSideBar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, moves onto its value and lets parseField consume it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren steps over the whole object or array of a key that parseField did not
            // read, so the next nextToken lands on the following key; after a value that was read
            // fully it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataSideBar instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Scalars use Jackson's getValueAs methods, which return the given default (null for
        // strings, 0 for numbers, false for booleans) instead of throwing when the value is null
        // or cannot be converted.
        if ("abTestId".equals(fieldName)) {
            instance.abTestId = jsonParser.getValueAsString(null);
        } else if ("auditFlag".equals(fieldName)) {
            instance.auditFlag = jsonParser.getValueAsInt();
        } else if ("chanSign".equals(fieldName)) {
            instance.chanSign = jsonParser.getValueAsString(null);
        } else if ("chanStyle".equals(fieldName)) {
            instance.setChanStyle(jsonParser.getValueAsInt());
        } else if ("columns".equals(fieldName)) {
            // A non-array value such as null clears columns instead of keeping an earlier array.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DataColumns> collection = new ArrayList<DataColumns>();
                // Elements are collected in a list first because the array length is only known
                // once END_ARRAY is reached.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser));
                }
                List<DataColumns> list = collection;
                instance.columns = (DataColumns[]) collection.toArray(new DataColumns[list.size()]);
            } else {
                instance.columns = null;
            }
        } else if ("default".equals(fieldName)) {
            // The key default cannot be used as a Java field name because it is a keyword, so it
            // fills defaultValue.
            instance.defaultValue = jsonParser.getValueAsInt();
        } else if ("eduType".equals(fieldName)) {
            instance.eduType = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("firstRequest".equals(fieldName)) {
            instance.firstRequest = jsonParser.getValueAsBoolean();
        } else if ("chanFocusIconImage".equals(fieldName)) {
            // The three icon keys fill differently named fields: chanFocusIconImage goes to
            // focusBgUrl, chanLeftIconImage to selectBgUrl and chanIconImage to unFocusBgUrl.
            instance.focusBgUrl = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            instance.index = jsonParser.getValueAsInt();
        } else if ("isHide".equals(fieldName)) {
            instance.isHide = jsonParser.getValueAsInt();
        } else if ("marker".equals(fieldName)) {
            instance.setMarker(jsonParser.getValueAsString(null));
        } else if ("md5".equals(fieldName)) {
            instance.md5 = jsonParser.getValueAsString(null);
        } else if ("mergeName".equals(fieldName)) {
            instance.mergeName = jsonParser.getValueAsString(null);
        } else if ("metaInfo".equals(fieldName)) {
            instance.metaInfo = jsonParser.getValueAsString(null);
        } else if ("chanLeftIconImage".equals(fieldName)) {
            instance.selectBgUrl = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // The keys id, name and type fill the sideBar-prefixed fields; id is read as a long to
            // match sideBarId.
            instance.sideBarId = jsonParser.getValueAsLong();
        } else if ("name".equals(fieldName)) {
            instance.sideBarName = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.sideBarType = jsonParser.getValueAsInt();
        } else if ("chanIconImage".equals(fieldName)) {
            instance.unFocusBgUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DataSideBar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the caller owns the surrounding braces and only the fields
        // are written; the nested calls below pass true so that each element gets its own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Reference fields are written only when non-null, but primitive fields such as auditFlag
        // are always written, so a round trip turns a missing number into an explicit 0.
        if (object.abTestId != null) {
            jsonGenerator.writeStringField("abTestId", object.abTestId);
        }
        jsonGenerator.writeNumberField("auditFlag", object.auditFlag);
        if (object.chanSign != null) {
            jsonGenerator.writeStringField("chanSign", object.chanSign);
        }
        jsonGenerator.writeNumberField("chanStyle", object.getChanStyle());
        DataColumns[] lslocalcolumns = object.columns;
        if (lslocalcolumns != null) {
            jsonGenerator.writeFieldName("columns");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so an array of three slots with one null serializes as a
            // JSON array of two objects.
            for (DataColumns column : lslocalcolumns) {
                if (column != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(column, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("default", object.defaultValue);
        if (object.eduType != null) {
            jsonGenerator.writeFieldName("eduType");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEDUTYPE__JSONOBJECTMAPPER.serialize(object.eduType, jsonGenerator, true);
        }
        // firstRequest is always written, so an object parsed from JSON without that key is
        // written back with true.
        jsonGenerator.writeBooleanField("firstRequest", object.firstRequest);
        if (object.focusBgUrl != null) {
            jsonGenerator.writeStringField("chanFocusIconImage", object.focusBgUrl);
        }
        jsonGenerator.writeNumberField("index", object.index);
        jsonGenerator.writeNumberField("isHide", object.isHide);
        if (object.getMarker() != null) {
            jsonGenerator.writeStringField("marker", object.getMarker());
        }
        if (object.md5 != null) {
            jsonGenerator.writeStringField("md5", object.md5);
        }
        if (object.mergeName != null) {
            jsonGenerator.writeStringField("mergeName", object.mergeName);
        }
        if (object.metaInfo != null) {
            jsonGenerator.writeStringField("metaInfo", object.metaInfo);
        }
        if (object.selectBgUrl != null) {
            jsonGenerator.writeStringField("chanLeftIconImage", object.selectBgUrl);
        }
        jsonGenerator.writeNumberField("id", object.sideBarId);
        if (object.sideBarName != null) {
            jsonGenerator.writeStringField("name", object.sideBarName);
        }
        jsonGenerator.writeNumberField("type", object.sideBarType);
        if (object.unFocusBgUrl != null) {
            jsonGenerator.writeStringField("chanIconImage", object.unFocusBgUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
