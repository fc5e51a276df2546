/*
 * Focus and focus-stacking control kinds; names() returns all eighteen names in declaration order.
 */
package com.TaltaVel.HeliconRemote2.tools.ControlTypes;

import java.util.Arrays;

public enum FocusControlTypes {
    FocusDevices,
    ControlAF,
    FocusButtons,
    NearPoint,
    FarPoint,
    MoveToNear,
    MoveToFar,
    TakePicture,
    TakeStack,
    ShowDofCalculator,
    Auto,
    Direction,
    Interval,
    NumShots,
    DofPreview,
    HighlightFocusedAreas,
    EnableBurstBracketing,
    ShowBurstBracketingSettings;

    /**
     * getEnumConstants on the local class's enclosing class returns these constants; stripping the
     * brackets from Arrays.toString and splitting on ", " gives one name per constant.
     */
    public static String [] names() {
        class Local {}
        Class<?> enclosingClass = Local.class.getEnclosingClass();
        return Arrays.toString(enclosingClass.getEnumConstants())
                .replaceAll("^.|.$", "").split(", ");
    }
}
