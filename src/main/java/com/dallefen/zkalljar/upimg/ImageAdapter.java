/*
 * Supplies grid cells for a list of image paths, each cell holding an image and a check box. Each
 * position's inflated view is kept in itemViews and reused on later calls. Each decoded thumbnail
 * is kept in bitmaps, which PositionBitmapCallback fills after ImageScanner.loadBitmap finishes.
 * Every bind attaches an ItemClickListener tied to the position and its check box.
 */
package com.dallefen.zkalljar.upimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends BaseAdapter {

    Context context;
    List items;
    ItemSelectListener listener;
    /**
     * One slot per item; a null slot means that position's thumbnail has not been decoded yet.
     */
    public Bitmap[] bitmaps;
    ImageScanner imageScanner;
    // 先把所有图片缓存，避免滑动时重复查询图片
    List itemViews;
    /**
     * Highest position inflated so far; itemViews is padded with null slots so that
     * itemViews.get(position) always matches the position.
     */
    private int maxInflatedPosition = -1;

    public ImageAdapter(Context context, List items,
                        ItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Sized from items at construction, so every position passed to getView must stay below
        // this length.
        this.bitmaps = new Bitmap[items.size()];
        // 初始化图片查询类
        imageScanner = new ImageScanner(context);
        itemViews = new ArrayList();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        View convertView;
        ImageItemViewHolder holder;

        // Positions that already have a stored view reuse it.
        if (position < itemViews.size() && itemViews.get(position) != null) {
            convertView = (View) itemViews.get(position);
            holder = (ImageItemViewHolder) convertView.getTag();

        } else {
            maxInflatedPosition = Math.max(maxInflatedPosition, position);
            convertView = LayoutInflater.from(this.context).inflate(
                    ResourceUtil.getResourceId(context, "layout", "zk_imgsitem"), null);
            holder = new ImageItemViewHolder(this);
            holder.image = ((ImageView) convertView.findViewById(ResourceUtil
                    .getResourceId(this.context, "id", "imageView1")));
            holder.checkBox = ((CheckBox) convertView.findViewById(ResourceUtil
                    .getResourceId(this.context, "id", "checkBox1")));
            convertView.setTag(holder);
            // Pads with nulls so set(position) is in range; for example, size 3 and position 6
            // adds four nulls (slots 3 to 6) before slot 6 is set.
            while (itemViews.size() <= position) {
                itemViews.add(null);
            }
            itemViews.set(position, convertView);
        }
        // A cached bitmap is shown at once; otherwise an async load starts, and its callback
        // stores the result in bitmaps[position]. Until that happens, each bind of this position
        // starts another load.
        if (bitmaps[position] == null) {
            imageScanner
                    .loadBitmap(holder.image, new PositionBitmapCallback(this, position),
                            (String) this.items.get(position));
        } else {
            holder.image.setImageBitmap(this.bitmaps[position]);
        }

        // The listener is replaced on every bind and carries this position and this cell's own
        // check box.
        convertView.setOnClickListener(new ItemClickListener(this, position,
                holder.checkBox));

        return convertView;

    }

}
