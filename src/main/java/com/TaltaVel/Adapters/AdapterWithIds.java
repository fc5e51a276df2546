/*
 * Base for list adapters that also map between row positions and caller ids and can be cleared.
 */
package com.TaltaVel.Adapters;

import android.widget.BaseAdapter;

public abstract class AdapterWithIds extends BaseAdapter {
    public abstract int idByPosition(int position);

    public abstract int positionById(int id);

    public abstract void clear();
}
