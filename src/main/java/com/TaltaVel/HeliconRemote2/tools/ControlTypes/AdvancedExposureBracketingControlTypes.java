/*
 * Advanced exposure-bracketing control kinds, whose names() array lists the constants in ordinal
 * order.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum AdvancedExposureBracketingControlTypes {
    cbtShutterSpeed,
    cbtIso,
    cbtApertureValue;

    /**
     * Arrays.toString gives "[cbtShutterSpeed, cbtIso, cbtApertureValue]"; the regex drops the
     * first and last characters and split(", ") returns the three names.
     */
    public static String[] names() {
        class Local {};
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
