/*
 * Fills each R.layout.item_tab2 row with a MediaModel's name in R.id.tvname and its duration text
 * in R.id.tvtime; the layout is fixed in the constructor.
 */
package com.allalor.rthree.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allalor.rthree.R;
import com.quexin.pickmedialib.MediaModel;

public class Tab2Adapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tvname, item.getName());
        holder.setText(R.id.tvtime, item.getDuration());
    }
}
