package com.bridazo.test.utils;

import com.bridazo.test.OptimizerApplication;

public final class LanguageUtils {
    /** The language of the app's locale, such as "en". */
    public static String getLanguage() {
        return OptimizerApplication.getInstance().locale.getLanguage();
    }
}
