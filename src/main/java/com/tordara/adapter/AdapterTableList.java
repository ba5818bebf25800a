/*
 * Renders a striped three-column table from a list of string maps, reading the keys Item, Name and
 * Type, which are among the keys dbMaterialClass fills in SelectByType and SelectAllData. Rows are
 * recycled through a ViewHolder tag. Each getView call resets both the stripe colours and the
 * three texts for its position.
 */
package com.tordara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrivel.materialproperties.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterTableList extends BaseAdapter {
    public LayoutInflater inflater;
    private Context context;
    public ArrayList<HashMap<String, String>> MyArr;
    private int layout;

    /**
     * The layout must contain tb_row as a LinearLayout plus colID, colName and colType TextViews.
     */
    public AdapterTableList(Context cont, int _layout, ArrayList<HashMap<String, String>> myarr) {
        context = cont;
        this.MyArr = myarr;
        this.layout = _layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return MyArr.size();
    }

    /**
     * Returns the position itself, not the row's map, so callers that need the data read MyArr
     * directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.row = (LinearLayout) convertView.findViewById(R.id.tb_row);
            holder.txtID = (TextView) convertView.findViewById(R.id.colID);
            holder.txtName = (TextView) convertView.findViewById(R.id.colName);
            holder.txtType = (TextView) convertView.findViewById(R.id.colType);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Even positions (0, 2, 4) get a white background with #303F9F text, and odd ones get
        // colorPrimary with white text. Both branches set every colour, because a recycled view
        // still carries the previous row's stripe.
        if (position % 2 == 0) {
            holder.row.setBackgroundResource(R.color.white);
            holder.txtID.setTextColor(Color.parseColor("#303F9F"));
            holder.txtName.setTextColor(Color.parseColor("#303F9F"));
            holder.txtType.setTextColor(Color.parseColor("#303F9F"));
        } else {
            holder.row.setBackgroundResource(R.color.colorPrimary);
            holder.txtID.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // MyArr is public, so whoever changes it must call notifyDataSetChanged to keep getCount
        // and these lookups in step.
        holder.txtID.setText(MyArr.get(position).get("Item"));
        holder.txtName.setText(MyArr.get(position).get("Name"));
        holder.txtType.setText(MyArr.get(position).get("Type"));
        return convertView;
    }

    public class ViewHolder {
        public TextView txtID;
        public TextView txtName;
        public TextView txtType;
        public LinearLayout row;
    }
}
