/*
 * Holds one favorite record to upload, with a nested ThirdInfo whose cmd takes CMD_PUT_ONE or
 * CMD_DELETE_ONE; the LoganSquare mappers read and write these public fields.
 */
package com.ju.component.userdata.main.kugou.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

public class KgFavUploadRecordParam extends BaseParam {
    public String contentType;
    public String detail_url;
    public String productCode;
    public String program_id;
    public ThirdInfo thirdInfo;

    public static class ThirdInfo {
        public String programId;
        public String extraId;
        public String cmd; // 1：新增/更新，2：删除

        public static final String CMD_PUT_ONE = "1";
        public static final String CMD_DELETE_ONE = "2";

        public ThirdInfo() {

        }

        /**
         * Fills all three fields at once; pass one of the two constants as cmd.
         */
        public ThirdInfo(String programId, String extraId, String cmd) {
            this.programId = programId;
            this.extraId = extraId;
            this.cmd = cmd;
        }
    }
}
