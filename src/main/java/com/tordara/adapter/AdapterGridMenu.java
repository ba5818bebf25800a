/*
 * Supplies a grid with one cell per menu label, each paired with the image resource at the same
 * index of the image array. getView inflates the given layout only when no recycled view is
 * passed. It keeps the new view's image and text views in a ViewHolder stored as the view's tag,
 * then fills them for the requested position.
 */
package com.tordara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tordara.library.CircleTransform;

import ralrivel.materialproperties.R;

public class AdapterGridMenu extends BaseAdapter {
    public LayoutInflater inflater;
    private Context context;
    private String[] myMenu;
    private int[] images;
    private int layout;
    private boolean transform;
    private String colour;

    /**
     * The image array must be at least as long as the menu array, because getCount uses only the
     * menu length while getView indexes both arrays by the same position.
     */
    public AdapterGridMenu(Context cont, int _layout, String[] _menu, int[] _img, boolean _transform, String _colour) {
        context = cont;
        this.myMenu = _menu;
        this.images = _img;
        this.layout = _layout;
        this.transform = _transform;
        this.colour = _colour;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return myMenu.length;
    }

    /**
     * Returns the label string itself, so callers can cast the item to String.
     */
    public Object getItem(int position) {
        return myMenu[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means layout parameters set on the layout's root
            // element are not applied.
            convertView = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_menu);
            holder.txtName = (TextView) convertView.findViewById(R.id.tv_menu);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.txtName.setText(myMenu[position]);

        // When transform is set, Picasso loads the drawable through CircleTransform built from the
        // parsed colour and 6. In that case colour must be a string Color.parseColor accepts, such
        // as "#303F9F".
        if (transform) {
            Picasso.with(context)
                    .load(images[position])
                    .transform(new CircleTransform(Color.parseColor(colour), 6))
                    .into(holder.imageView);
        } else
            holder.imageView.setImageResource(images[position]);
        return convertView;
    }

    public class ViewHolder {
        public TextView txtName;
        public ImageView imageView;
    }
}
