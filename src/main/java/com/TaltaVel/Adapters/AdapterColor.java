package com.TaltaVel.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.util.ExceptionInfo;

import java.util.ArrayList;

/**
 * Adapter showing one color bar per item, each item carrying a caller-given id.
 */
public class AdapterColor extends AdapterWithIds {
    Context m_context = null;

    public AdapterColor(Context context) {
        m_context = context;
    }

    /**
     * Add one more color item.
     *
     * @param red   the red component of the color
     * @param green the green component of the color
     * @param blue  the blue component of the color
     * @param data  additional data associated with the color
     */
    public void addColor(int red, int green, int blue, int data) {
        // Components are expected in 0..255; larger values spill into the neighbouring channel.
        // Example: 255, 128, 0 gives 0xffff8000, fully opaque.
        int color = 0xff000000 | red << 16 | green << 8 | blue;
        addColor(color, data);
    }

    /**
     * Add one more color item.
     *
     * @param color color to add
     * @param data  additional data associated with the color
     */
    public void addColor(int color, int data) {
        // Duplicate ids are accepted; positionById finds the first.
        Data savedData = new Data();

        savedData.color = color;
        savedData.id = data;

        m_colors.add(savedData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return m_colors.size();
    }

    @Override
    public Object getItem(int position) {
        return dataForPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return dataForPosition(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.colorlistitem, null);
        }

        // The colorlistitem layout must contain colorBar, or the next line throws.
        View colorBar = convertView.findViewById(R.id.colorBar);

        colorBar.setBackgroundColor(dataForPosition(position).color);
        return convertView;
    }

    /**
     * Any failure, such as an out-of-range position, is logged and replaced by a fresh Data with
     * id -1 and color -1. Callers therefore never get an exception or null here.
     */
    Data dataForPosition(int position) {
        try {
            return m_colors.get(position);
        } catch (Throwable e) {
            MyApplication.log("Exception occurred in AdapterColor.getItem:\n" + ExceptionInfo.getStackTrace(e));
            return new Data();
        }
    }

    @Override
    public int idByPosition(int position) {
        return dataForPosition(position).id;
    }

    @Override
    public int positionById(int id) {
        int numItems = m_colors.size();
        for (int i = 0; i < numItems; ++i)
            if (m_colors.get(i).id == id)
                return i;

        return -1;
    }

    @Override
    public void clear() {
        m_colors.clear();
        notifyDataSetChanged();
    }

    class Data {
        /**
         * These -1 defaults are what the dataForPosition fallback returns.
         */
        public int id = -1;    // some additional id given by user
        public int color = -1; // color
    }

    private ArrayList<Data> m_colors = new ArrayList<Data>();
}
