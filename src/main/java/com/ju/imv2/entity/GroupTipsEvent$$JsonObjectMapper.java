/*
 * Converts GroupTipsEvent objects to and from JSON through Jackson's streaming parser and
 * generator, in the JsonMapper form used by LoganSquare. parse checks that the value is an object,
 * then walks its fields and hands each value token to parseField, which fills the matching setter.
 * Nested objects, maps and lists are handled by mappers for the nested types, fetched once when
 * the class loads and shared by both directions. serialize writes the fields in alphabetical order
 * and leaves out any null reference, so an absent field and a null field read back the same way.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupTipsEvent$$JsonObjectMapper extends JsonMapper<GroupTipsEvent> {
    /**
     * Looked up once and reused for every call; the GroupMemberInfo and UserProInfo mappers each
     * serve two fields, the map values and the single nested object.
     */
    private static final JsonMapper<GroupMemberInfo> COM_JU_IMV2_ENTITY_GROUPMEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupMemberInfo.class);
    private static final JsonMapper<UserProInfo> COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProInfo.class);
    private static final JsonMapper<GroupTipsElemGroupInfo> COM_JU_IMV2_ENTITY_GROUPTIPSELEMGROUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupTipsElemGroupInfo.class);
    private static final JsonMapper<GroupTipsElemMemberInfo> COM_JU_IMV2_ENTITY_GROUPTIPSELEMMEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupTipsElemMemberInfo.class);

    /**
     * Returns null, not an empty event, when the value is not a JSON object, e.g. a bare string or
     * an array such as [1,2].
     */
    public GroupTipsEvent parse(JsonParser jsonParser) throws IOException {
        GroupTipsEvent instance = new GroupTipsEvent();
        // A fresh parser has no current token yet, so it is advanced once; when called for a
        // nested value the parser already sits on START_OBJECT and this step is skipped.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Consumes the whole non-object value so the caller's parser stays lined up on the
            // next token.
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the
        // value, and parseField sees only that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After an unknown field whose value is an object or array this skips all of it; after
            // a handled container the parser is already on its END token, where skipChildren does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Matches names exactly and case-sensitively; an unmatched name leaves the instance unchanged,
     * and the caller then skips its value.
     */
    public void parseField(GroupTipsEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("changedGroupMemberInfo".equals(fieldName)) {
            // A JSON object becomes a HashMap; any other token, JSON null included, sets the map
            // to null. A repeated key keeps only its last value.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                Map<String, GroupMemberInfo> memberInfoMap = new HashMap();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the loop the current token is the FIELD_NAME, so its text is the map
                    // key.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    // A JSON null keeps its key with a null value, and serialize writes it back as
                    // null, so {"a":null} survives a round trip.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        memberInfoMap.put(key, null);
                    } else {
                        // The nested parse starts on the value's START_OBJECT and stops on its
                        // END_OBJECT, so the next nextToken reaches the following key.
                        memberInfoMap.put(key, COM_JU_IMV2_ENTITY_GROUPMEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser));
                    }
                }
                instance.setChangedGroupMemberInfo(memberInfoMap);
                return;
            }
            instance.setChangedGroupMemberInfo(null);
        } else if ("changedUserInfo".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                Map<String, UserProInfo> userInfoMap = new HashMap();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        userInfoMap.put(key, null);
                    } else {
                        userInfoMap.put(key, COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.parse(jsonParser));
                    }
                }
                instance.setChangedUserInfo(userInfoMap);
                return;
            }
            instance.setChangedUserInfo(null);
        } else if ("groupId".equals(fieldName)) {
            // getValueAsString turns scalars into text, e.g. 123 becomes "123", and gives null for
            // JSON null.
            instance.setGroupId(jsonParser.getValueAsString(null));
        } else if ("groupInfoList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList groupInfos = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A non-object element such as null makes the nested parse return null, which
                    // is added as a null entry; [{...}, null] parses to two entries.
                    groupInfos.add(COM_JU_IMV2_ENTITY_GROUPTIPSELEMGROUPINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setGroupInfoList(groupInfos);
                return;
            }
            instance.setGroupInfoList(null);
        } else if ("groupMemberInfo".equals(fieldName)) {
            // A JSON null or other non-object value leaves groupMemberInfo null.
            instance.setGroupMemberInfo(COM_JU_IMV2_ENTITY_GROUPMEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("groupName".equals(fieldName)) {
            instance.setGroupName(jsonParser.getValueAsString(null));
        } else if ("memberInfoList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList memberInfos = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    memberInfos.add(COM_JU_IMV2_ENTITY_GROUPTIPSELEMMEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setMemberInfoList(memberInfos);
                return;
            }
            instance.setMemberInfoList(null);
        } else if ("memberNum".equals(fieldName)) {
            // getValueAsLong gives 0 for JSON null or text that is not a number, and converts
            // numeric text, so "7" becomes 7.
            instance.setMemberNum(jsonParser.getValueAsLong());
        } else if ("opUser".equals(fieldName)) {
            instance.setOpUser(jsonParser.getValueAsString(null));
        } else if ("platform".equals(fieldName)) {
            instance.setPlatform(jsonParser.getValueAsString(null));
        } else if ("tipsType".equals(fieldName)) {
            // Any int is stored; it is not checked against the TipsType codes.
            instance.setTipsType(jsonParser.getValueAsInt());
        } else if ("userList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList users = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element becomes a null entry, which serialize later drops.
                    users.add(jsonParser.getValueAsString(null));
                }
                instance.setUserList(users);
                return;
            }
            instance.setUserList(null);
        } else if ("userProInfo".equals(fieldName)) {
            instance.setUserProInfo(COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can add them to an
     * object it has already opened.
     */
    public void serialize(GroupTipsEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        Map<String, GroupMemberInfo> changedGroupMemberInfo = object.getChangedGroupMemberInfo();
        if (changedGroupMemberInfo != null) {
            jsonGenerator.writeFieldName("changedGroupMemberInfo");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, GroupMemberInfo> entry : changedGroupMemberInfo.entrySet()) {
                // Entries come out in the map's iteration order, which a HashMap does not fix.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    // Each value is written as a complete object of its own, hence the true flag.
                    COM_JU_IMV2_ENTITY_GROUPMEMBERINFO__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        Map<String, UserProInfo> changedUserInfo = object.getChangedUserInfo();
        if (changedUserInfo != null) {
            jsonGenerator.writeFieldName("changedUserInfo");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, UserProInfo> userEntry : changedUserInfo.entrySet()) {
                jsonGenerator.writeFieldName(userEntry.getKey().toString());
                if (userEntry.getValue() != null) {
                    COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.serialize(userEntry.getValue(), jsonGenerator, true);
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.getGroupId() != null) {
            jsonGenerator.writeStringField("groupId", object.getGroupId());
        }
        List<GroupTipsElemGroupInfo> groupInfoList = object.getGroupInfoList();
        if (groupInfoList != null) {
            jsonGenerator.writeFieldName("groupInfoList");
            jsonGenerator.writeStartArray();
            for (GroupTipsElemGroupInfo groupInfo : groupInfoList) {
                // Null elements are dropped, so [a, null, b] is written as a two-element array and
                // parses back shorter.
                if (groupInfo != null) {
                    COM_JU_IMV2_ENTITY_GROUPTIPSELEMGROUPINFO__JSONOBJECTMAPPER.serialize(groupInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getGroupMemberInfo() != null) {
            jsonGenerator.writeFieldName("groupMemberInfo");
            COM_JU_IMV2_ENTITY_GROUPMEMBERINFO__JSONOBJECTMAPPER.serialize(object.getGroupMemberInfo(), jsonGenerator, true);
        }
        if (object.getGroupName() != null) {
            jsonGenerator.writeStringField("groupName", object.getGroupName());
        }
        List<GroupTipsElemMemberInfo> memberInfoList = object.getMemberInfoList();
        if (memberInfoList != null) {
            jsonGenerator.writeFieldName("memberInfoList");
            jsonGenerator.writeStartArray();
            for (GroupTipsElemMemberInfo memberInfo : memberInfoList) {
                if (memberInfo != null) {
                    COM_JU_IMV2_ENTITY_GROUPTIPSELEMMEMBERINFO__JSONOBJECTMAPPER.serialize(memberInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // memberNum and tipsType are primitives and are always written, as 0 when never set.
        jsonGenerator.writeNumberField("memberNum", object.getMemberNum());
        if (object.getOpUser() != null) {
            jsonGenerator.writeStringField("opUser", object.getOpUser());
        }
        if (object.getPlatform() != null) {
            jsonGenerator.writeStringField("platform", object.getPlatform());
        }
        jsonGenerator.writeNumberField("tipsType", object.getTipsType());
        List<String> userList = object.getUserList();
        if (userList != null) {
            jsonGenerator.writeFieldName("userList");
            jsonGenerator.writeStartArray();
            for (String user : userList) {
                if (user != null) {
                    jsonGenerator.writeString(user);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getUserProInfo() != null) {
            jsonGenerator.writeFieldName("userProInfo");
            COM_JU_IMV2_ENTITY_USERPROINFO__JSONOBJECTMAPPER.serialize(object.getUserProInfo(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
