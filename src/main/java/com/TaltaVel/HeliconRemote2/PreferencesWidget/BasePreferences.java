/*
 * Defines the lifecycle each preferences page implements: show, hide, reset and accept; the
 * context is not used here.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.content.Context;

public abstract class BasePreferences
{
    public BasePreferences(Context context)
    {
    }

    public abstract void show();
    public abstract void hide();
    public abstract void resetSettings();
    public abstract void onAccept();
}
