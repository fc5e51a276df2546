/*
 * Main-window control kinds. Tools maps an incoming int through values(), so index 4 is
 * TakePicture; names() gives the same order for RemoteNative.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum MainWindowControlTypes {
    LiveView,
    FastPreview,
    Preview,
    Autofocus,
    TakePicture,
    StartShooting,
    StopShooting,
    TimeLapse,
    MLU;

    public static String [] names() {
        class Local {}
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
