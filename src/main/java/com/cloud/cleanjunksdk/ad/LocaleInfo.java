/*
 * Normalizes a language and country pair. A null country becomes empty, the legacy codes iw and in
 * replace he and id, and the language is given an internal index by a chain of case-insensitive
 * comparisons against the code constants. Spanish, Portuguese and Chinese are further split by
 * country. LanguageResolver builds one from the device locale and reads back the normalized
 * language and country.
 */
package com.cloud.cleanjunksdk.ad;

public final class LocaleInfo {
    /**
     * Public code constants that the constructor's comparisons use.
     */
    public static String ARABIC = "ar";
    public static String BRAZIL_COUNTRY = "BR";
    public static String BULGARIAN = "bg";
    public static String CHINESE = "zh";
    public static String CHINA_COUNTRY = "CN";
    public static String COUNTRY_DEFAULT = "country_default";
    public static String CROATIAN = "hr";
    public static String CZECH = "cs";
    public static String DANISH = "da";
    public static String DUTCH = "nl";
    public static String ENGLISH = "en";
    public static String FRENCH = "fr";
    public static String GERMAN = "de";
    public static String GREEK = "el";
    public static String HEBREW = "he";
    public static String HEBREW_OLD = "iw";
    public static String HUNGARIAN = "hu";
    public static String INDONESIAN = "id";
    public static String INDONESIAN_OLD = "in";
    public static String ITALIAN = "it";
    public static String JAPANESE = "ja";
    public static String KOREAN = "ko";
    /**
     * LANGUAGE_DEFAULT and COUNTRY_DEFAULT are sentinels that LanguageResolver swaps for the
     * device locale values.
     */
    public static String LANGUAGE_DEFAULT = "language_default";
    public static String MALAY = "ms";
    public static String NORWEGIAN_BOKMAL = "nb";
    public static String POLISH = "pl";
    public static String PORTUGUESE = "pt";
    public static String ROMANIAN = "ro";
    public static String RUSSIAN = "ru";
    public static String SERBIAN = "sr";
    public static String SLOVAK = "sk";
    public static String SPANISH = "es";
    public static String TAIWAN_COUNTRY = "TW";
    public static String THAI = "th";
    public static String TURKISH = "tr";
    public static String UKRAINIAN = "uk";
    public static String USA_COUNTRY = "US";
    public static String VIETNAMESE = "vi";
    private String country = "";
    /**
     * Set in the constructor to the listed language's number, or left at 1 for any language
     * without a branch.
     */
    private int langIndex = 0;
    private String language;
    private boolean resolved = false;

    /**
     * lang must not be null, since equalsIgnoreCase is called on it; country may be null.
     */
    public LocaleInfo(String lang, String country) {
        this.language = lang;
        if (country == null) {
            country = "";
        }
        this.country = country;
        // Starting value kept by any unlisted language, for example sv stays at 1.
        this.langIndex = 1;
        if (this.language.equalsIgnoreCase(GERMAN)) {
            this.langIndex = 2;
        } else if (this.language.equalsIgnoreCase(GREEK)) {
            this.langIndex = 3;
        } else if (this.language.equalsIgnoreCase(SPANISH)) {
            // es with country US gives 4; any other country, including an empty one, gives 5.
            if (this.country.equalsIgnoreCase(USA_COUNTRY)) {
                this.langIndex = 4;
            } else {
                this.langIndex = 5;
            }
        } else if (this.language.equalsIgnoreCase(FRENCH)) {
            this.langIndex = 6;
        } else if (this.language.equalsIgnoreCase(HEBREW_OLD)) {
            this.langIndex = 7;
        } else if (this.language.equalsIgnoreCase(HEBREW)) {
            // he is stored as iw, so HE becomes iw, while an input already spelled IW keeps its
            // own case.
            this.language = HEBREW_OLD;
            this.langIndex = 8;
        } else if (this.language.equalsIgnoreCase(HUNGARIAN)) {
            this.langIndex = 9;
        } else if (this.language.equalsIgnoreCase(INDONESIAN_OLD)) {
            this.langIndex = 11;
        } else if (this.language.equalsIgnoreCase(INDONESIAN)) {
            // id likewise becomes in, with index 12 against 11 for in itself.
            this.language = INDONESIAN_OLD;
            this.langIndex = 12;
        } else if (this.language.equalsIgnoreCase(ITALIAN)) {
            this.langIndex = 13;
        } else if (this.language.equalsIgnoreCase(JAPANESE)) {
            this.langIndex = 14;
        } else if (this.language.equalsIgnoreCase(KOREAN)) {
            this.langIndex = 15;
        } else if (this.language.equalsIgnoreCase(PORTUGUESE)) {
            // pt with country BR gives 16; any other country gives 17.
            if (this.country.equalsIgnoreCase(BRAZIL_COUNTRY)) {
                this.langIndex = 16;
            } else {
                this.langIndex = 17;
            }
        } else if (this.language.equalsIgnoreCase(ROMANIAN)) {
            this.langIndex = 18;
        } else if (this.language.equalsIgnoreCase(RUSSIAN)) {
            this.langIndex = 19;
        } else if (this.language.equalsIgnoreCase(SLOVAK)) {
            this.langIndex = 21;
        } else if (this.language.equalsIgnoreCase(THAI)) {
            this.langIndex = 22;
        } else if (this.language.equalsIgnoreCase(TURKISH)) {
            this.langIndex = 23;
        } else if (this.language.equalsIgnoreCase(UKRAINIAN)) {
            this.langIndex = 24;
        } else if (this.language.equalsIgnoreCase(VIETNAMESE)) {
            this.langIndex = 25;
        } else if (this.language.equalsIgnoreCase(CHINESE)) {
            // zh with CN gives 26 and with TW gives 27; any other country leaves the starting 1.
            if (this.country.equalsIgnoreCase(CHINA_COUNTRY)) {
                this.langIndex = 26;
            } else if (this.country.equalsIgnoreCase(TAIWAN_COUNTRY)) {
                this.langIndex = 27;
            }
        } else if (this.language.equalsIgnoreCase(ARABIC)) {
            this.langIndex = 28;
        } else if (this.language.equalsIgnoreCase(DUTCH)) {
            this.langIndex = 29;
        } else if (this.language.equalsIgnoreCase(NORWEGIAN_BOKMAL)) {
            this.langIndex = 31;
        } else if (this.language.equalsIgnoreCase(POLISH)) {
            this.langIndex = 32;
        } else if (this.language.equalsIgnoreCase(CROATIAN)) {
            this.langIndex = 33;
        } else if (this.language.equalsIgnoreCase(CZECH)) {
            this.langIndex = 34;
        } else if (this.language.equalsIgnoreCase(MALAY)) {
            this.langIndex = 35;
        } else if (this.language.equalsIgnoreCase(SERBIAN)) {
            this.langIndex = 36;
        } else if (this.language.equalsIgnoreCase(BULGARIAN)) {
            this.langIndex = 37;
        } else if (this.language.equalsIgnoreCase(DANISH)) {
            this.langIndex = 38;
        }
        if (this.langIndex == 39) {
            this.language = ENGLISH;
            this.country = "";
        }
    }

    /**
     * Never null, because a null argument was turned into the empty string.
     */
    public final String getCountry() {
        return this.country;
    }

    /**
     * Returns the input language as given, apart from the he and id rewrites.
     */
    public final String getLanguage() {
        return this.language;
    }
}
