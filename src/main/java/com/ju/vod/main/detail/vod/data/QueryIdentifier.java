/*
 * Value keys that identify one query of each kind. Each nested subclass defines equals and
 * hashCode over its own fields and rejects objects of any other subclass, so keys of different
 * kinds never compare equal. Map-based keys copy the caller's map when built and cache its hash.
 * Because the hash never changes after construction, the keys stay consistent when stored in
 * hash-based collections.
 */
package com.ju.vod.main.detail.vod.data;

import java.util.HashMap;
import java.util.Map;

public class QueryIdentifier {

    /**
     * Package-private, so only classes in this package can subclass it directly.
     */
    QueryIdentifier() {}

    @Override
    public int hashCode() {
        // The base class keeps Object's identity equals, so a constant hash is still consistent
        // with it.
        return 0;
    }

    public static class CollectionView extends QueryIdentifier {
        private final String mQueryId;

        public CollectionView(final String queryId) {
            super();
            mQueryId = queryId;
        }

        @Override
        public int hashCode() {
            // A null queryId is accepted by the constructor but makes hashing and comparison throw
            // NullPointerException.
            return mQueryId.hashCode();
        }

        @Override
        public boolean equals(final Object o) {
            // instanceof is false for null, so equals(null) returns false before any field is
            // read.
            if (!(o instanceof QueryIdentifier.CollectionView)) {
                return false;
            }

            return ((QueryIdentifier.CollectionView) o).mQueryId.equals(mQueryId);
        }

    }
    public static class AlbumDetail extends QueryIdentifier {
        private final String mAlbumId;

        public AlbumDetail(final String albumId) {
            super();
            mAlbumId = albumId;
        }

        @Override
        public int hashCode() {
            return mAlbumId.hashCode();
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QueryIdentifier.AlbumDetail)) {
                return false;
            }

            return ((QueryIdentifier.AlbumDetail) o).mAlbumId.equals(mAlbumId);
        }

    }

    public static class ContentDetail extends QueryIdentifier {
        private final String mProgramId;
        /**
         * Stored but left out of equals and hashCode: two keys with the same program id and
         * different params are equal.
         */
        private final String mActionParams;

        public ContentDetail(final String programId, final String actionParams) {
            super();
            mProgramId = programId;
            mActionParams = actionParams;
        }

        @Override
        public int hashCode() {
            // mProgramId must be non-null, because hashing and comparison dereference it.
            return mProgramId.hashCode();
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QueryIdentifier.ContentDetail)) {
                return false;
            }

            return ((QueryIdentifier.ContentDetail) o).mProgramId.equals(mProgramId);
        }

    }

    public static class RelatedContent extends QueryIdentifier {
        private final HashMap<String, String> mRelatedParameterMap;
        private final int mHashCode;

        public RelatedContent(final Map<String, String> parameterMap) {
            // Copying means later edits to the caller's map cannot change this key, which keeps
            // the cached hash valid.
            mRelatedParameterMap = new HashMap<String, String>(parameterMap);
            mHashCode = mRelatedParameterMap.hashCode();
        }

        @Override
        public int hashCode() {
            return mHashCode;
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QueryIdentifier.RelatedContent)) {
                return false;
            }

            // HashMap equality compares entries as sets, so insertion order does not matter.
            return ((QueryIdentifier.RelatedContent) o).mRelatedParameterMap.equals(mRelatedParameterMap);
        }
    }

    public static class Filter extends QueryIdentifier {
        private final HashMap<String, String> mFilterParameterMap;
        private final String mCollectionId;
        private final int mHashCode;

        public Filter(final String collectionId, final HashMap<String, String> parameterMap) {
            mFilterParameterMap = new HashMap<String, String>(parameterMap);
            mCollectionId = collectionId;
            // Dereferences collectionId here, so a null id fails at construction rather than
            // later.
            mHashCode = mFilterParameterMap.hashCode() + mCollectionId.hashCode();
        }

        @Override
        public int hashCode() {
            return mHashCode;
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QueryIdentifier.Filter)) {
                return false;
            }

            final Filter filter = (Filter) o;
            // Both the map and the collection id must match; the summed hash alone is not enough
            // to decide equality.
            return filter.mFilterParameterMap.equals(mFilterParameterMap) && filter.mCollectionId.equals(mCollectionId);
        }
    }

    public static class Search extends QueryIdentifier {

        private final HashMap<String, String> mSearchParameterMap;
        private final int mHashCode;

        public Search(final HashMap<String, String> parameterMap) {
            super();

            mSearchParameterMap = new HashMap<String, String>(parameterMap);
            // Hash is computed once from the private copy, which nothing in this class changes
            // afterwards.
            mHashCode = mSearchParameterMap.hashCode();
        }

        @Override
        public int hashCode() {
            return mHashCode;
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QueryIdentifier.Search)) {
                return false;
            }

            return ((QueryIdentifier.Search) o).mSearchParameterMap.equals(mSearchParameterMap);
        }


    }
}
