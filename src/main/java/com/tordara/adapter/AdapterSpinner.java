/*
 * Shows an array of strings in a spinner. Both the closed selection and each dropdown row are
 * drawn by the same getView, which reuses recycled views through a ViewHolder tag and paints every
 * sp_item text view in one fixed colour.
 */
package com.tordara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ralrivel.materialproperties.R;

public class AdapterSpinner extends ArrayAdapter<String> {
    private Context context;
    String[] myList;
    private LayoutInflater inflater;
    private String color;
    private int layout;

    /**
     * The layout must contain a TextView with id sp_item, since getView looks it up there.
     */
    public AdapterSpinner(Context cont, int _layout, String[] _list, String _color) {
        super(cont, _layout, _list);
        context = cont;
        this.myList = _list;
        this.color = _color;
        this.layout = _layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Delegating keeps every dropdown row identical to the selected item view, text colour
     * included.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            holder = new ViewHolder();
            holder.spItem = (TextView) convertView.findViewById(R.id.sp_item);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The colour is parsed on every call, so a string Color.parseColor rejects, such as
        // "red1", throws here rather than in the constructor.
        holder.spItem.setTextColor(Color.parseColor(color));
        holder.spItem.setText(myList[position]);
        return convertView;
    }

    public class ViewHolder {
        public TextView spItem;
    }
}
