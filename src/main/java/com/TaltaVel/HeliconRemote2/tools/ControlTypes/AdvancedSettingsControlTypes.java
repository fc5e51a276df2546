/*
 * Advanced camera-setting control kinds; names() returns their five names, with index i holding
 * the constant whose ordinal is i.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;
import java.util.Objects;

public enum AdvancedSettingsControlTypes {
    ctColorTemp,
    ctFlashComp,
    ctFlashMode,
    ctWhiteBalance,
    ctLvExpSim;

    public static String [] names() {
        class Local {};
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(Objects.requireNonNull(enclosingClass).getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
