/*
 * Holds a package's name, MD5 and path; toJson emits only the name, under the key "nm", and the
 * MD5, while toString also includes the path.
 */
package com.cloud.cleanjunksdk.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PkgInfo DTO
 */

public final class PkgInfo {
    private String pkgName;
    private String md5;
    private String pkgPath;

    /**
     * JSONObject.put with a null value drops the key, so an unset field is simply absent from the
     * result.
     */
    public final JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("nm", pkgName);
            ret.put("md5", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public final String toString() {
        return "PkgInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", md5='" + md5 + '\'' +
                ", pkgPath='" + pkgPath + '\'' +
                '}';
    }
}
