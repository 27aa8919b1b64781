package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 * Goods classes as a two-level list. Top-level rows (itemType 0) offer add-subclass, edit and
 * delete, and a tap on one shows or hides its subclasses (itemType 1, edit and delete), which are
 * then held in the list right after it.
 */
public class ClassificationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ClassificationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_classification);
        addItemType(1, R.layout.item_classification);
        setOnItemClickListener((adapter, view, position) -> toggle(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        GoodsClassBean item = (GoodsClassBean) entity;
        boolean top = item.itemType == 0;
        List<GoodsClassBean> subs = item.getSubItems();
        helper.setText(R.id.tv_class_name, item.getClassName());
        helper.setText(R.id.tv_arrow, subs == null || subs.isEmpty() ? "" : isExpanded(helper.getLayoutPosition()) ? "▾" : "▸");
        helper.setGone(R.id.tv_arrow, top);
        helper.setGone(R.id.add_subclass, top);
        helper.getView(R.id.tv_class_name).setPadding(top ? 0 : 48, 0, 0, 0);
        helper.addOnClickListener(R.id.add_subclass);
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
    }

    /** A top-level row is expanded when its first subclass follows it in the list. */
    private boolean isExpanded(int position) {
        List<GoodsClassBean> subs = ((GoodsClassBean) mData.get(position)).getSubItems();
        return subs != null && !subs.isEmpty() && position + 1 < mData.size() && mData.get(position + 1) == subs.get(0);
    }

    private void toggle(int position) {
        GoodsClassBean item = (GoodsClassBean) mData.get(position);
        List<GoodsClassBean> subs = item.getSubItems();
        if (item.itemType != 0 || subs == null || subs.isEmpty()) return;
        if (isExpanded(position)) {
            mData.subList(position + 1, position + 1 + subs.size()).clear();
        } else {
            mData.addAll(position + 1, subs);
        }
        notifyDataSetChanged();
    }
}
