/*
 * Response holding an upload policy and a download policy, each made of an int interval and a
 * string flag. SWITCH_ON and SWITCH_OFF name the two flag strings "on" and "off". Equality and
 * hashing go by value, so two responses with the same result code and equal policies compare
 * equal. clone gives a copy whose policy references are shared.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.Objects;

public class PolicyViewResp extends BaseRespnose implements Cloneable {
    public static final String SWITCH_OFF = "off";
    public static final String SWITCH_ON = "on";

    public static class UploadPolicy implements Serializable, Cloneable {
        public int interval;
        public String flag;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UploadPolicy that = (UploadPolicy) o;
            // flag may be null on either side; Objects.equals treats two nulls as equal.
            return interval == that.interval &&
                    Objects.equals(flag, that.flag);
        }

        @Override
        public int hashCode() {

            // Built from the same two fields that equals compares, so equal policies hash alike.
            return Objects.hash(interval, flag);
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Object.clone copies the two fields directly; the flag string is shared, which is
            // harmless because strings are immutable.
            return super.clone();
        }
    }

    public static class DownloadPolicy implements Serializable, Cloneable {
        public int interval;
        public String flag;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DownloadPolicy that = (DownloadPolicy) o;
            // Same value rule as UploadPolicy, but getClass keeps an UploadPolicy and a
            // DownloadPolicy with the same values from comparing equal.
            return interval == that.interval &&
                    Objects.equals(flag, that.flag);
        }

        @Override
        public int hashCode() {

            return Objects.hash(interval, flag);
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public UploadPolicy upload;
    public DownloadPolicy download;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolicyViewResp that = (PolicyViewResp) o;
        // Only resultCode and the two policies take part; any other inherited field is not
        // compared.
        return resultCode == that.resultCode &&
                Objects.equals(upload, that.upload) &&
                Objects.equals(download, that.download);
    }

    @Override
    public int hashCode() {

        // Uses the same three values as equals, which keeps the equals and hashCode contract.
        return Objects.hash(resultCode, upload, download);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Public, unlike the nested classes' clone. Object.clone copies the references, so the
        // copy and the original point to the same UploadPolicy and DownloadPolicy instances.
        return super.clone();
    }
}
