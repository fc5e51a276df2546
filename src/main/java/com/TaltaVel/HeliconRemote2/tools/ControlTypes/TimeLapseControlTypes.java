/*
 * Time-lapse control kinds; names() returns their seven names, with index i holding the constant
 * whose ordinal is i.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum TimeLapseControlTypes {
    Interval,
    Delay,
    NumShots,
    SwitchFB,
    SwitchEB,
    Start,
    Preview;

    public static String[] names() {
        class Local {}
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
