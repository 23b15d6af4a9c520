package tf56.wallet.adapter.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * 需要在列表控件进行更新显示的数据集
     */
    protected List<T> items;

    /**
     * 在列表控件中不显示的数据集项目计数
     */
    protected int hiddenCount = 0;

    /**
     * 设置列表的数据集
     *
     * @param items 需要在列表控件进行更新显示的数据集
     */
    public void setItems(List<T> items) {
        // The list is kept by reference. Call notifyDataSetChanged after setting or changing it.
        this.items = items;
    }

    /**
     * 获取列表控件的数据集项目计数
     *
     * @return 列表控件的数据集项目计数
     */
    @Override
    public int getCount() {
        // Hidden items come off the end. For example, 10 items with hiddenCount 2 show positions 0
        // to 7. A null list gives zero rows.
        return items != null ? items.size() - hiddenCount : 0;
    }

    /**
     * 获取列表控件数据集的项目
     *
     * @param position 需要获取的数据索引
     * @return 列表单项的数据映射对象
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 获取列表控制的数据集项目id
     *
     * @param position 相对于getItem接口的数据索引
     * @return 数据索引本身
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }

}
