/*
 * Holds a language string, empty until set, behind protected accessors for subclasses.
 */
package com.cloud.cleanjunksdk.ad;

public class LocaleBase {
    private String lang = "";

    protected String getLang() {
        return this.lang;
    }

    protected void setLang(String lang) {
        this.lang = lang;
    }
}
