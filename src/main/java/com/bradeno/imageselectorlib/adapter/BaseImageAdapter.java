/*
 * Adapter for the image-picker grid. getView builds each square cell in code (picture, check mark,
 * camera label) and loads the file through ImageFetcher, and the check mark's click goes to
 * toggle. toggle keeps the selected array in step with the subclass's own record through
 * addSelected, asks overSelected before adding in multi mode, and calls notifyDataSetChanged so
 * the check marks are redrawn. names and selected are parallel arrays indexed by grid position.
 */
package com.bradeno.imageselectorlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imageselectorlib.R;
import com.bradeno.imageselectorlib.component.OnSelectListener;

/**
 * Grid of image files with a check mark on each cell. A null name is the camera cell. Tapping
 * the check mark selects or unselects the image (in single mode it replaces the selection);
 * subclasses keep the selection (addSelected) and say when it is full (overSelected).
 */
public abstract class BaseImageAdapter extends BaseAdapter {

    protected final Context context;
    protected final GridView gridView;
    protected final String[] names;
    protected final boolean[] selected;
    protected final OnSelectListener listener;
    protected final boolean single;

    public BaseImageAdapter(Context context, GridView gridView, String[] names, boolean[] selected,
            OnSelectListener listener, boolean single) {
        this.context = context;
        this.gridView = gridView;
        // A null names array becomes empty, and a null selected array gets one false slot per
        // name. A supplied selected array is used as is, so it must be at least as long as names.
        this.names = names == null ? new String[0] : names;
        this.selected = selected == null ? new boolean[this.names.length] : selected;
        this.listener = listener;
        this.single = single;
    }

    /** true when no further image may be selected */
    public abstract boolean overSelected();

    /** keeps (selected) or drops the image */
    public abstract void addSelected(String key, boolean selected);

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** toggles the selection of the image at position */
    void toggle(int position) {
        String name = names[position];
        // A null name marks the camera cell, which has no selection state.
        if (name == null) {
            return;
        }
        if (selected[position]) {
            selected[position] = false;
            addSelected(name, false);
        } else {
            // Single mode first clears every selected slot and reports each to addSelected, and it
            // skips the limit check. For example, with slot 2 set and slot 5 tapped, slot 2 goes
            // false and then slot 5 goes true.
            if (single) {
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        selected[i] = false;
                        addSelected(names[i], false);
                    }
                }
            } else if (overSelected()) {
                if (listener != null) {
                    listener.onOverSelected();
                }
                return;
            }
            selected[position] = true;
            addSelected(name, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cell side is the grid's column width, or a third of the screen width before the grid has
        // measured its columns (1080 px gives 360).
        int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth()
                : context.getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout cell;
        ImageView imageView;
        ImageView checkView;
        TextView cameraView;
        // A recycled FrameLayout is taken to be one built below, with the picture at index 0, the
        // check mark at 1 and the camera label at 2, so the add order in the else branch must
        // match.
        if (convertView instanceof FrameLayout) {
            cell = (FrameLayout) convertView;
            imageView = (ImageView) cell.getChildAt(0);
            checkView = (ImageView) cell.getChildAt(1);
            cameraView = (TextView) cell.getChildAt(2);
        } else {
            cell = new FrameLayout(context);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            checkView = new ImageView(context);
            // Check mark is a third of the cell at the top right, padded by a sixteenth: a 360 px
            // cell gives a 120 px mark with 22 px padding.
            int padding = size / 16;
            checkView.setPadding(padding, padding, padding, padding);
            cell.addView(checkView, new FrameLayout.LayoutParams(size / 3, size / 3,
                    Gravity.TOP | Gravity.RIGHT));
            cameraView = new TextView(context);
            cameraView.setText("拍照");
            cameraView.setTextColor(Color.WHITE);
            cameraView.setGravity(Gravity.CENTER);
            cameraView.setBackgroundColor(0xff555555);
            cell.addView(cameraView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        String name = names[position];
        if (name == null) {
            cameraView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.GONE);
            // Clearing the bitmap keeps a recycled cell from showing the picture it held before.
            imageView.setImageBitmap(null);
            imageView.setTag(null);
        } else {
            cameraView.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
            checkView.setImageResource(selected[position] ? R.drawable.item_selected : R.drawable.item_unselected);
            // A new listener is set on each bind so the click toggles this cell's current
            // position, not the position the recycled view had before.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            ImageFetcher.getInstance().with(context).loadImage(name, imageView, size, size);
        }
        return cell;
    }
}
