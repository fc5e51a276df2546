/*
 * Gives PendingIntent.FLAG_IMMUTABLE on API 23 and later and 0 before, so it can always be OR-ed
 * into flags.
 */
package com.TaltaVel;

import android.app.PendingIntent;
import android.os.Build;

public class Compat {
    public static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_IMMUTABLE
            : 0;
}
