/*
 * Continuous-shooting control kinds; names() returns NumShots, Start, Stop and ShootingMode at
 * indices 0 to 3, matching their ordinals, and Tools passes this array when registering the
 * continuous-shooting dialog.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum ContinuousShootingControlTypes {
    NumShots,
    Start,
    Stop,
    ShootingMode;

    public static String[] names() {
        class Local {}
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
