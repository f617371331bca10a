/*
 * Maps CentralPlayParam to and from JSON, including its three list-valued keys. parse steps
 * through the object and parseField fills each field. The "BundleInfo" and "Extras" arrays are
 * built element by element through the BundleInfo and Extra mappers, "IntentFlags" becomes a list
 * of strings, and the remaining keys are plain strings. serialize mirrors this: it writes each
 * non-null list as a JSON array and omits null fields and null list items. Keys are matched
 * exactly and case-sensitively, so a "bundleInfo" key would be ignored.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadVideoDetailResp$CentralPlayParam$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.CentralPlayParam> {
    /**
     * Shared mapper for each element of the "BundleInfo" array, looked up once when the class is
     * initialized.
     */
    private static final JsonMapper<DownloadVideoDetailResp.BundleInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_BUNDLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.BundleInfo.class);
    /**
     * Shared mapper for each element of the "Extras" array.
     */
    private static final JsonMapper<DownloadVideoDetailResp.Extra> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_EXTRA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.Extra.class);

    @Override
    public DownloadVideoDetailResp.CentralPlayParam parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.CentralPlayParam instance = new DownloadVideoDetailResp.CentralPlayParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This skip matters when a list key holds an object instead of an array. parseField
            // then sets the field to null without reading that object, and skipChildren passes
            // over its contents.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.CentralPlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("BundleInfo".equals(fieldName)) {
            // Only a JSON array builds a list. JSON null, a scalar or an object sets the field to
            // null instead of keeping an earlier value, so "BundleInfo": null after a filled array
            // clears it.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DownloadVideoDetailResp.BundleInfo> collection1 = new ArrayList<DownloadVideoDetailResp.BundleInfo>();
                // Each turn steps to the first token of the next element. The element mapper reads
                // one whole object and stops on its closing brace. A non-object element comes back
                // as null and is still added, so [{...}, null] gives a list of two items. An empty
                // array gives an empty list, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DownloadVideoDetailResp.BundleInfo collection1_item = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_BUNDLEINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                // A repeated "BundleInfo" key replaces the earlier list instead of appending to
                // it.
                instance.BundleInfo = collection1;
            } else {
                instance.BundleInfo = null;
            }
        } else if ("Extras".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DownloadVideoDetailResp.Extra> collection2 = new ArrayList<DownloadVideoDetailResp.Extra>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DownloadVideoDetailResp.Extra collection2_item = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_EXTRA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection2.add(collection2_item);
                }
                instance.Extras = collection2;
            } else {
                instance.Extras = null;
            }
        } else if ("IntentAction".equals(fieldName)) {
            instance.IntentAction = jsonParser.getValueAsString(null);
        } else if ("IntentFlags".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection3 = new ArrayList<String>();
                // Each flag goes through getValueAsString(null), so a numeric flag 5 is kept as
                // "5" and a null element stays null in the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection3_item = jsonParser.getValueAsString(null);
                    collection3.add(collection3_item);
                }
                instance.IntentFlags = collection3;
            } else {
                instance.IntentFlags = null;
            }
        } else if ("IntentUrlData".equals(fieldName)) {
            instance.IntentUrlData = jsonParser.getValueAsString(null);
        } else if ("Package".equals(fieldName)) {
            instance.Package = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.CentralPlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<DownloadVideoDetailResp.BundleInfo> lcollectionBundleInfo = object.BundleInfo;
        // A null list writes no key at all, while an empty list writes "BundleInfo":[]. Parsing
        // keeps these two cases apart, so both round-trip as they came in.
        if (lcollectionBundleInfo != null) {
            jsonGenerator.writeFieldName("BundleInfo");
            jsonGenerator.writeStartArray();
            for (DownloadVideoDetailResp.BundleInfo lcollectionBundleInfoItem : lcollectionBundleInfo) {
                // Null items are dropped here, so a list parsed from [{...}, null] is written back
                // with one element.
                if (lcollectionBundleInfoItem != null) {
                    COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_BUNDLEINFO__JSONOBJECTMAPPER.serialize(lcollectionBundleInfoItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<DownloadVideoDetailResp.Extra> lcollectionExtra = object.Extras;
        if (lcollectionExtra != null) {
            jsonGenerator.writeFieldName("Extras");
            jsonGenerator.writeStartArray();
            for (DownloadVideoDetailResp.Extra lcollectionExtraItem : lcollectionExtra) {
                if (lcollectionExtraItem != null) {
                    COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_EXTRA__JSONOBJECTMAPPER.serialize(lcollectionExtraItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.IntentAction != null) {
            jsonGenerator.writeStringField("IntentAction", object.IntentAction);
        }
        List<String> lcollectionIntentFlags = object.IntentFlags;
        if (lcollectionIntentFlags != null) {
            jsonGenerator.writeFieldName("IntentFlags");
            jsonGenerator.writeStartArray();
            // Null strings are skipped in the same way, so ["a", null] is written back as ["a"].
            for (String lcollectionIntentFlagsItem : lcollectionIntentFlags) {
                if (lcollectionIntentFlagsItem != null) {
                    jsonGenerator.writeString(lcollectionIntentFlagsItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.IntentUrlData != null) {
            jsonGenerator.writeStringField("IntentUrlData", object.IntentUrlData);
        }
        if (object.Package != null) {
            jsonGenerator.writeStringField("Package", object.Package);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
