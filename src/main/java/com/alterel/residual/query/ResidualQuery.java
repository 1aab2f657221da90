/*
 * Holds the detailed result of one directory lookup as a plain public-field record, with a
 * readable toString for logging.
 */
package com.alterel.residual.query;

import com.alterel.pkgquery.PkgQueryData;

import java.util.ArrayList;

public final class ResidualQuery {

    /**
     * dir查询的内部数据类,保存详细的查询到的数据
     */
    public static final class DirQueryInnerData {
        /**
         * dir path 的输入md5
         */
        public String dirNameMd5;
        /**
         * filterSubdir list
         */
        public ArrayList filterSubDirDatas;
        /**
         * local query key
         */
        public String localQueryKey;
        /**
         * 原始的filtersubdir list
         */
        public ArrayList oriFilterSubDirs;
        /**
         * originalkey
         */
        public String originalKey;
        /**
         * pkgquerydata数据.
         */
        public PkgQueryData pkgQueryData;
        /**
         * 带后缀名的后缀描述信息.
         */
        public String suffixInfo;
        /**
         * 查询到的这个查询到的数据是不是误报数据.
         */
        public boolean misDetect;

        /**
         * Labels use m-prefixed names rather than the field names. Null fields print as "null",
         * and only the string fields are wrapped in quotes.
         */
        @Override
        public final String toString() {
            return "DirQueryInnerData{" +
                    "mDirNameMd5='" + this.dirNameMd5 + '\'' +
                    ", mFilterSubDirDatas=" + this.filterSubDirDatas +
                    ", mLocalQueryKey='" + this.localQueryKey + '\'' +
                    ", mOriFilterSubDirs=" + this.oriFilterSubDirs +
                    ", mOriginalKey='" + this.originalKey + '\'' +
                    ", mPkgQueryData=" + this.pkgQueryData +
                    ", mSuffixInfo='" + this.suffixInfo + '\'' +
                    ", misDetect=" + this.misDetect +
                    '}';
        }
    }
}
