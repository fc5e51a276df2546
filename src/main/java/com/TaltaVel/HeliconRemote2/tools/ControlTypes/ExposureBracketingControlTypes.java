/*
 * Exposure-bracketing control kinds; NumShots is ordinal 0, which Tools compares as a raw int, so
 * reordering the constants changes what that check matches.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum ExposureBracketingControlTypes {
    NumShots,
    Step,
    ManualBtn,
    Info,
    Mode;

    public static String[] names() {
        class Local {};
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
