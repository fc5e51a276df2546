/*
 * Camera-setting control kinds from Battery to ImgQual; names() gives the seven names in ordinal
 * order, which relies on no constant name containing ", ".
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum CameraSettingsControlTypes {
    Battery,
    ExposureMode,
    ShutterSpeed,
    Aperture,
    Iso,
    ExpComp,
    ImgQual;

    public static String[] names() {
        class Local {}
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
