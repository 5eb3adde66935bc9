/*
 * Converts between gender enum names and the labels shown to the user in the current locale.
 * getGender reads back both Malay and Thai labels. getGenderString produces only Malay labels. In
 * either direction, NOT SPECIFIED stands for UNKNOWN.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;

import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.Gender;

import java.util.Locale;

public final class GenderAdapter {

    private static final String MALE_MALAY = "LELAKI";
    private static final String FEMALE_MALAY = "PEREMPUAN";
    private static final String UNKNOWN_MALAY = "TIDAK DINYATAKAN";
    private static final String MALE_TH = "ชาย";
    private static final String FEMALE_TH = "หญิง";
    private static final String UNKNOWN_TH = "ไม่ได้ระบุ";
    private static final String UNKNOWN_ENGLISH = "NOT SPECIFIED";

    public GenderAdapter() {
        // NO-OP
    }


    /**
     * Tries the locale's labels first, then the English unknown label, then Gender.valueOf.
     * valueOf throws IllegalArgumentException for any other text and NullPointerException for
     * null. Example: under th_TH, "FEMALE" matches no Thai label and still resolves through
     * valueOf.
     */
    public static Gender getGender(Context context, String value) {
        Locale locale = Utility.getLocale(context);

        // The locale must match exactly; a bare language such as ms with no country takes the
        // fallback path.
        if (locale.toString().equals("ms_MY")) {
            if ((FEMALE_MALAY).equals(value)) return Gender.FEMALE;
            if ((MALE_MALAY).equals(value)) return Gender.MALE;
            if ((UNKNOWN_MALAY).equals(value)) return Gender.UNKNOWN;
        } else if (locale.toString().equals("th_TH")) {
            if ((FEMALE_TH).equals(value)) return Gender.FEMALE;
            if ((MALE_TH).equals(value)) return Gender.MALE;
            if ((UNKNOWN_TH).equals(value)) return Gender.UNKNOWN;
        }

        if (UNKNOWN_ENGLISH.equals(value)) return Gender.UNKNOWN;

        return Gender.valueOf(value);
    }

    /**
     * Reverse of getGender: it takes an enum name and returns the label, translating only under
     * ms_MY. Elsewhere UNKNOWN becomes NOT SPECIFIED and other values pass through unchanged.
     */
    public static String getGenderString(Context context, String value) {
        Locale locale = Utility.getLocale(context);

        if (locale.toString().equals("ms_MY")) {
            if (Gender.FEMALE.name().equals(value)) return FEMALE_MALAY;
            if (Gender.MALE.name().equals(value)) return MALE_MALAY;
            if (Gender.UNKNOWN.name().equals(value)) return UNKNOWN_MALAY;
        }

        if (Gender.UNKNOWN.name().equals(value)) return UNKNOWN_ENGLISH;

        return value;
    }

}
