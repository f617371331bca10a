/*
 * Converts DataAppInfo objects to and from JSON through Jackson's streaming parser and generator,
 * within LoganSquare's JsonMapper contract. parse checks that the current token opens an object,
 * then steps through its field names. It hands each one, with the parser on its value, to
 * parseField, which stores the value on a fresh instance and ignores names it does not know.
 * Nested objects and arrays of objects go to mappers for AppComments, PatchInfo,
 * DataControlModeLi, DataTagInfo and Object, which are looked up once into static fields.
 * serialize writes fields in a fixed alphabetical order, leaving out null references and null list
 * elements but always writing every numeric field.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataAppInfo$$JsonObjectMapper extends JsonMapper<DataAppInfo> {
    /**
     * Element mapper for appRelatedPics, whose items are typed only as Object; like the four below
     * it, it is resolved once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);
    private static final JsonMapper<AppComments> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_APPCOMMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppComments.class);
    private static final JsonMapper<PatchInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatchInfo.class);
    private static final JsonMapper<DataControlModeLi> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACONTROLMODELI__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataControlModeLi.class);
    private static final JsonMapper<DataTagInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTagInfo.class);


    @Override
    public DataAppInfo parse(JsonParser jsonParser) throws IOException {
        // The instance comes from the no-arg constructor, so fields absent from the JSON keep
        // their initial values; for example, freeFlag and autoDownload stay 1.
        DataAppInfo instance = new DataAppInfo();
        // A parser that has not yet read anything has no current token. Advancing once lets this
        // method accept both a fresh parser and one already positioned on the object, as when a
        // parent mapper calls it for a nested value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as null, a number or an array, yields null instead
        // of an instance. skipChildren moves past a whole array so the caller's parser lands after
        // this value.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token: its name is read, then one more nextToken puts
        // the parser on that field's value before dispatch.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField may leave the parser on the opening token of an object or array it did
            // not read, for example under an unknown field name. In that case this skips to the
            // matching close so the next loop step reaches the next field name. On scalar values,
            // or on a close token left by a consumed array, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(DataAppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened; the
        // nested mappers below are called with true so each nested value is a complete object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAppIcon() != null) {
            jsonGenerator.writeStringField("appIcon", object.getAppIcon());
        }

        if (object.getAppName() != null) {
            jsonGenerator.writeStringField("appName", object.getAppName());
        }

        // A null list leaves the key out entirely, while an empty list is written as an empty
        // array.
        if (object.appRelatedPics != null) {
            jsonGenerator.writeFieldName("appRelatedPics");
            jsonGenerator.writeStartArray();

            List<Object> lister = object.appRelatedPics;
            for (Object listItem: lister) {
                // Null items are dropped, so an in-memory list of three with one null is written
                // as an array of two.
                if (listItem != null) {
                    COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(listItem, jsonGenerator, false);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Primitive fields have no null state, so they are always written, and an unset value
        // appears as its initial value, e.g. 0 for appType or 1 for freeFlag.
        jsonGenerator.writeNumberField("appScore", object.getAppScore());
        jsonGenerator.writeNumberField("appType", object.getAppType());

        if (object.getAppUrl() != null) {
            jsonGenerator.writeStringField("appUrl", object.getAppUrl());
        }
        jsonGenerator.writeNumberField("autoDownload", object.getAutoDownload());
        jsonGenerator.writeNumberField("autoUpgrade", object.getAutoUpgrade());

        if (object.getCategoryName() != null) {
            jsonGenerator.writeStringField("categoryName", object.getCategoryName());
        }
        if (object.getCommentInfo() != null) {
            jsonGenerator.writeFieldName("commentInfo");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_APPCOMMENTS__JSONOBJECTMAPPER.serialize(object.getCommentInfo(), jsonGenerator, true);
        }

        // Same rule as appRelatedPics: the key is omitted when the array is null, and null
        // elements are skipped.
        if (object.controlModeLi != null) {
            jsonGenerator.writeFieldName("controlModeLi");
            jsonGenerator.writeStartArray();

            DataControlModeLi[] lister = object.controlModeLi;
            for (DataControlModeLi listItem: lister) {
                if (listItem != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACONTROLMODELI__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("downloads", object.getDownloads());

        if (object.getExIcon() != null) {
            jsonGenerator.writeStringField("exIcon", object.getExIcon());
        }

        if (object.getExParam() != null) {
            jsonGenerator.writeStringField("exParam", object.getExParam());
        }
        jsonGenerator.writeNumberField("fileSize", object.getFileSize());
        jsonGenerator.writeNumberField("freeFlag", object.getFreeFlag());
        jsonGenerator.writeNumberField("gameFlag", object.getGameFlag());
        jsonGenerator.writeNumberField("insidePay", object.getInsidePay());

        if (object.getMd5Sign() != null) {
            jsonGenerator.writeStringField("md5Sign", object.getMd5Sign());
        }

        if (object.getPackageName() != null) {
            jsonGenerator.writeStringField("packageName", object.getPackageName());
        }
        if (object.getPatchInfo() != null) {
            jsonGenerator.writeFieldName("patchInfo");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER.serialize(object.getPatchInfo(), jsonGenerator, true);
        }
        // productType, rpkCardPath, tagInfo and type have no getters in DataAppInfo, so their
        // public fields are read directly; parseField likewise assigns them without setters.
        jsonGenerator.writeNumberField("productType", object.productType);

        if (object.rpkCardPath != null) {
            jsonGenerator.writeStringField("rpkCardPath", object.rpkCardPath);
        }
        if (object.getSha256() != null) {
            jsonGenerator.writeStringField("sha256", object.getSha256());
        }
        jsonGenerator.writeNumberField("showTipsFlag", object.getShowTipsFlag());

        // skipPicLi is fetched once through its getter. Its string elements are written directly
        // without a nested mapper, with the same null handling as the other lists.
        List<String> lister = object.getSkipPicLi();
        if (lister != null) {
            jsonGenerator.writeFieldName("skipPicLi");
            jsonGenerator.writeStartArray();

            for (String listItem: lister) {
                if (listItem != null) {
                    jsonGenerator.writeString(listItem);
                }
            }

            jsonGenerator.writeEndArray();
        }
        DataTagInfo[] tagInfoArray = object.tagInfo;
        if(tagInfoArray != null){
            jsonGenerator.writeFieldName("tagInfo");
            jsonGenerator.writeStartArray();
            for (DataTagInfo aTagInfoArray : tagInfoArray) {
                if (aTagInfoArray != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAGINFO__JSONOBJECTMAPPER.serialize(aTagInfoArray, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("thirdVideoAppInsidePay", object.getThirdVideoAppInsidePay());
        jsonGenerator.writeNumberField("type", object.type);
        jsonGenerator.writeNumberField("versionCode", object.getVersionCode());
        // Closes the object only when this call opened it, keeping start and end balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public void parseField(DataAppInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names are compared exactly and case-sensitively; a name matching no branch leaves the
        // instance unchanged, and parse then skips its value.
        if ("appIcon".equals(fieldName)) {
            // getValueAsString(null) gives the text of a string or other scalar value, and null
            // for a JSON null or a nested object or array.
            instance.setAppIcon(jsonParser.getValueAsString(null));
        } else if ("appName".equals(fieldName)) {
            instance.setAppName(jsonParser.getValueAsString(null));
        } else if ("appRelatedPics".equals(fieldName)) {
            // Any non-array value, including JSON null, sets the field to null rather than keeping
            // an earlier value.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                List<Object> collection1 = new ArrayList<Object>();
                // Each nextToken moves onto the next element's first token. The element mapper
                // consumes the element through its end, so the following nextToken reaches either
                // another element or END_ARRAY. Whatever the element mapper returns is added,
                // including null.
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection1.add(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser));
                }
                instance.appRelatedPics = collection1;
            } else {
                instance.appRelatedPics = null;
            }
        } else if ("appScore".equals(fieldName)) {
            // The number is read as a double and narrowed to float, so digits past float precision
            // are lost; a value that cannot be read as a number gives 0.
            instance.setAppScore((float) jsonParser.getValueAsDouble());
        } else if ("appType".equals(fieldName)) {
            // getValueAsInt truncates fractional numbers (3.9 becomes 3), parses numeric strings,
            // and gives 0 for values it cannot convert. The other int fields below follow the same
            // rule.
            instance.setAppType(jsonParser.getValueAsInt());
        } else if ("appUrl".equals(fieldName)) {
            instance.setAppUrl(jsonParser.getValueAsString(null));
        } else if ("autoDownload".equals(fieldName)) {
            instance.setAutoDownload(jsonParser.getValueAsInt());
        } else if ("autoUpgrade".equals(fieldName)) {
            instance.setAutoUpgrade(jsonParser.getValueAsInt());
        } else if ("categoryName".equals(fieldName)) {
            instance.setCategoryName(jsonParser.getValueAsString(null));
        } else if ("commentInfo".equals(fieldName)) {
            // The nested mapper returns null when the value is not an object, so a JSON null or a
            // string here clears commentInfo.
            instance.setCommentInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_APPCOMMENTS__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("controlModeLi".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                List<DataControlModeLi> collection1 = new ArrayList<DataControlModeLi>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACONTROLMODELI__JSONOBJECTMAPPER.parse(jsonParser));
                }
                // The list is copied into an array sized to its count, so an empty JSON array
                // becomes a zero-length array, not null.
                instance.controlModeLi = collection1.toArray(new DataControlModeLi[collection1.size()]);
            } else {
                instance.controlModeLi = null;
            }
        } else if ("downloads".equals(fieldName)) {
            // downloads, fileSize and versionCode are read as long, so values past the int range
            // are kept.
            instance.setDownloads(jsonParser.getValueAsLong());
        } else if ("exIcon".equals(fieldName)) {
            instance.setExIcon(jsonParser.getValueAsString(null));
        } else if ("exParam".equals(fieldName)) {
            instance.setExParam(jsonParser.getValueAsString(null));
        } else if ("fileSize".equals(fieldName)) {
            instance.setFileSize(jsonParser.getValueAsLong());
        } else if ("freeFlag".equals(fieldName)) {
            instance.setFreeFlag(jsonParser.getValueAsInt());
        } else if ("gameFlag".equals(fieldName)) {
            instance.setGameFlag(jsonParser.getValueAsInt());
        } else if ("insidePay".equals(fieldName)) {
            instance.setInsidePay(jsonParser.getValueAsInt());
        } else if ("md5Sign".equals(fieldName)) {
            instance.setMd5Sign(jsonParser.getValueAsString(null));
        } else if ("packageName".equals(fieldName)) {
            instance.setPackageName(jsonParser.getValueAsString(null));
        } else if ("patchInfo".equals(fieldName)) {
            instance.setPatchInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("productType".equals(fieldName)) {
            instance.productType = jsonParser.getValueAsInt();
        } else if ("rpkCardPath".equals(fieldName)) {
            instance.rpkCardPath = jsonParser.getValueAsString(null);
        } else if ("sha256".equals(fieldName)) {
            instance.setSha256(jsonParser.getValueAsString(null));
        } else if ("showTipsFlag".equals(fieldName)) {
            instance.setShowTipsFlag(jsonParser.getValueAsInt());
        } else if ("skipPicLi".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                List<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // A JSON null element becomes a null entry in the list; serialize later drops
                    // such entries.
                    collection1.add(jsonParser.getValueAsString(null));
                }
                instance.setSkipPicLi(collection1);
            } else {
                instance.setSkipPicLi(null);
            }
        } else if ("tagInfo".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                List<DataTagInfo> collection1 = new ArrayList<DataTagInfo>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAGINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.tagInfo = collection1.toArray(new DataTagInfo[collection1.size()]);
            } else {
                instance.tagInfo = null;
            }
        } else if ("thirdVideoAppInsidePay".equals(fieldName)) {
            instance.setThirdVideoAppInsidePay(jsonParser.getValueAsInt());
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else if ("versionCode".equals(fieldName)) {
            instance.setVersionCode(jsonParser.getValueAsLong());
        }
    }
}
