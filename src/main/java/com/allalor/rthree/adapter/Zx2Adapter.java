/*
 * Binds MeiwModel items into R.layout.item_tab42 rows. Glide loads item.img into R.id.iv with the
 * ic_qs placeholder, the title goes into R.id.tv and miaoshu into R.id.tv2.
 */
package com.allalor.rthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allalor.rthree.R;
import com.allalor.rthree.entity.MeiwModel;

public class Zx2Adapter extends BaseQuickAdapter<MeiwModel, BaseViewHolder> {

    public Zx2Adapter() {
        super(R.layout.item_tab42);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeiwModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_qs).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.title);
        holder.setText(R.id.tv2, item.miaoshu);
    }
}
