/*
 * Picks the language code used to select localized names: the device locale's language, normalized
 * by LocaleInfo, then narrowed to a fixed supported list with English as the fallback.
 */
package com.cloud.cleanjunksdk.ad;

import com.cloud.cleanjunksdk.task.JunkScanManager;

public final class LanguageResolver {
    private static String[] SUPPORTED_LANGUAGES = new String[]{"ar", "de", "el", "es", "fr", "hu", "in", "it", "iw", "ja", "ko", "nb", "nl", "pl", "pt", "ru", "sk", "en", "th", "tr", "uk", "vi"};

    private static String matchSupported(String c) {
        for (String language : SUPPORTED_LANGUAGES) {
            if (language.equalsIgnoreCase(c)) {
                return language;
            }
        }
        // Anything not in the list, such as da, resolves to en; matching ignores case but returns
        // the list's spelling.
        return "en";
    }

    public static String resolveLanguage() {
        String language = LocaleInfo.LANGUAGE_DEFAULT;
        String country = LocaleInfo.COUNTRY_DEFAULT;
        // Both starting values are sentinels, so the device locale is used whenever an app context
        // exists. Without one, language_default falls through to en.
        if (language.equalsIgnoreCase(LocaleInfo.LANGUAGE_DEFAULT) && JunkScanManager.getAppContext() != null) {
            language = JunkScanManager.getAppContext().getResources().getConfiguration().locale.getLanguage();
        }
        if (country.equalsIgnoreCase(LocaleInfo.COUNTRY_DEFAULT) && JunkScanManager.getAppContext() != null) {
            country = JunkScanManager.getAppContext().getResources().getConfiguration().locale.getCountry();
        }
        LocaleInfo lc = new LocaleInfo(language, country);
        language = lc.getLanguage();
        // Only zh with country TW or CN gets a suffix, and zh anywhere else stays zh. LocaleInfo
        // has already turned he into iw and id into in, and both of those are on the list.
        if ("zh".equals(language)) {
            if (lc.getCountry().equals("TW")) {
                language = language + "_TW";
            } else if (lc.getCountry().equals("CN")) {
                language = language + "_CN";
            }
        } else {
            language = matchSupported(language);
        }
        return language;
    }
}
