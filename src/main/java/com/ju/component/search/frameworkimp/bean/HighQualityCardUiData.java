/*
 * Carries the display data for a high-quality search card: a poster URL, a title, up to four
 * message lines and one mark for each corner. Callers fill the nested Builder through chained
 * setters, each of which returns the same builder, and build() then copies every builder field
 * into a new instance. Anything never set stays null. Because build() copies references into a
 * fresh object, the builder can keep changing and build again without altering the fields of
 * objects it already produced, though the text and corner objects themselves are shared.
 */
package com.ju.component.search.frameworkimp.bean;

import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class HighQualityCardUiData {


    public String posterUrl;
    public CharSequence title;
    public CharSequence msgLine1;
    public CharSequence msgLine2;
    public CharSequence msgLine3;
    public CharSequence msgLine4;

    /**
     * Corner marks stay null unless the builder sets them, so readers must treat null as meaning
     * that corner has no mark.
     */
    public DataMarkCorner leftTopMarkCorner = null;
    public DataMarkCorner rightBottomMarkCorner = null;

    public DataMarkCorner rightTopMarkCorner = null;
    public DataMarkCorner leftBottomMarkCorner = null;


    public static class Builder {

        public String posterUrl;
        public CharSequence title;
        public CharSequence msgLine1;
        public CharSequence msgLine2;
        public CharSequence msgLine3;
        private CharSequence msgLine4;

        private DataMarkCorner leftTopMarkCorner = null;
        private DataMarkCorner rightBottomMarkCorner = null;
        private DataMarkCorner rightTopMarkCorner = null;
        private DataMarkCorner leftBottomMarkCorner = null;


        public Builder setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        /**
         * Takes only a String even though the field is a CharSequence, so a styled title has to be
         * assigned to the builder's public title field directly.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsgLine1(CharSequence msgLine1) {
            this.msgLine1 = msgLine1;
            return this;
        }

        public Builder setMsgLine2(CharSequence msgLine2) {
            this.msgLine2 = msgLine2;
            return this;
        }

        public Builder setMsgLine3(CharSequence msgLine3) {
            this.msgLine3 = msgLine3;
            return this;
        }

        public Builder setMsgLine4(CharSequence msgLine4) {
            this.msgLine4 = msgLine4;
            return this;
        }

        public Builder setCornerLT(DataMarkCorner corner) {
            this.leftTopMarkCorner = corner;
            return this;
        }

        public Builder setCornerRT(DataMarkCorner corner) {
            this.rightTopMarkCorner = corner;
            return this;
        }

        public Builder setCornerLB(DataMarkCorner corner) {
            this.leftBottomMarkCorner = corner;
            return this;
        }

        public Builder setCornerRB(DataMarkCorner corner) {
            this.rightBottomMarkCorner = corner;
            return this;
        }


        /**
         * Each call returns a new object, so repeated builds from one builder yield independent
         * instances that point to the same referenced values.
         */
        public HighQualityCardUiData build() {
            HighQualityCardUiData data = new HighQualityCardUiData();
            data.title = this.title;
            data.posterUrl = this.posterUrl;
            data.msgLine1 = this.msgLine1;
            data.msgLine2 = this.msgLine2;
            data.msgLine3 = this.msgLine3;
            data.msgLine4 = this.msgLine4;

            data.leftTopMarkCorner = this.leftTopMarkCorner;
            data.leftBottomMarkCorner = this.leftBottomMarkCorner;
            data.rightTopMarkCorner = this.rightTopMarkCorner;
            data.rightBottomMarkCorner = this.rightBottomMarkCorner;


            return data;
        }
    }
}
