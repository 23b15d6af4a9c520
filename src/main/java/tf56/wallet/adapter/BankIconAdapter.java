/*
 * Lists banks with a name, an icon and a selection mark. getView tags each icon view with its
 * position and calls loadIcon. loadIcon shows a cached bitmap directly or queues a
 * BankIconLoadTask on one background thread. That task decodes the asset, caches it and posts
 * BankIconSuccessTask or BankIconFailureTask through the handler, and both re-check the view's tag
 * before touching it. Items with an empty icon key get the default icon and no load.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

/**
 * 银行卡图标列表适配器
 * 
 */
public class BankIconAdapter<T extends BankIconAdapter.BankIconInfo> extends BaseListAdapter<BankIconAdapter.BankIconInfo> {

    /**
     * 
     * 银行卡图标信息接口
     * 
     */
    public interface BankIconInfo {
        String getName();

        String getIconKey();

    }

    /**
     * 图标信息
     *
     */
    private static class BankIconViewHolder {

        private View selectedView;

        private ImageView iconView;

        private TextView nameView;

        public void bindViews(View v) {

            nameView = (TextView) v.findViewById(AppResources.IdResources.nameText);
            iconView = (ImageView) v.findViewById(AppResources.IdResources.bankIcon);
            selectedView = v.findViewById(AppResources.IdResources.selectedMark);
        }

        public void bind(BankIconInfo info) {
            nameView.setText(info.getName());
        }

    }

    private Integer selectedPosition;

    /**
     * Keyed by list position. sizeOf keeps its default of one per entry, so the constructor value
     * is a count of entries, not bytes.
     */
    LruCache<Integer, Bitmap> iconCache = new LruCache<Integer, Bitmap>(3 * 1024 * 1024);

    /**
     * Bound to the looper of the thread that builds the adapter, so posted results reach the views
     * only if that is the UI thread.
     */
    Handler handler = new Handler();

    /**
     * A single worker thread, so icon loads run one at a time in the order they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    Context context;

    public BankIconAdapter(Context context) {
        this.context = context;
    }

    final void loadIcon(ImageView imageView, int position) {
        if (iconCache.get(position) != null) {
            // The tag check skips a view that was rebound to another position after the request. A
            // cache hit with no matching view simply returns.
            if (imageView != null && imageView.getTag().equals(position)) {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), iconCache.get(position)));
            }
            return;
        }

        // A cache miss queues a load even if one for the same position is already waiting.
        executor.submit(new BankIconLoadTask(this, position, imageView));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankIconViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutResources.bankIconItem, parent,
                    false);

            holder = new BankIconViewHolder();
            holder.bindViews(convertView);

            convertView.setTag(holder);
        } else {
            holder = (BankIconViewHolder) convertView.getTag();
        }

        holder.bind((BankIconInfo) getItem(position));

        if (TextUtils.isEmpty(((BankIconInfo) getItem(position)).getIconKey())) {
            // The tag is set in both branches so a pending load for a recycled view sees the new
            // position and drops its result.
            holder.iconView.setTag(position);
            holder.iconView.setImageResource(AppResources.DrawableIds.defaultBankIcon);
        } else {
            holder.iconView.setTag(position);
            loadIcon(holder.iconView, position);
        }

        // Visibility is set either way to clear a mark left on a recycled row.
        if (selectedPosition != null && selectedPosition.intValue() == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }
}
