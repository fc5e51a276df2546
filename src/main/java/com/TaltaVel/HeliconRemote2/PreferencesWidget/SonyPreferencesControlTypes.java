/*
 * Lists the Sony preference control types whose ordinals are passed to RemoteNative.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import java.util.Arrays;
import java.util.Objects;

enum SonyPreferencesControlTypes
{
    ctFocusStep, ctPauseFS;

    // Constant names in declaration order
    public static String[] names()
    {
        Object[] values = Objects.requireNonNull(new Object() {}.getClass().getEnclosingClass()).getEnumConstants();
        // For example "[ctFocusStep, ctPauseFS]" loses its brackets and splits into two names.
        return Arrays.toString(values).replaceAll("^.|.$", "").split(", ");
    }
}
