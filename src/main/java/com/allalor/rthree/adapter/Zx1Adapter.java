/*
 * Binds MeiwModel items into R.layout.item_tab41 rows. Glide loads item.img into R.id.iv with
 * R.mipmap.ic_qs as the placeholder, and the title goes into R.id.tv.
 */
package com.allalor.rthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allalor.rthree.R;
import com.allalor.rthree.entity.MeiwModel;

public class Zx1Adapter extends BaseQuickAdapter<MeiwModel, BaseViewHolder> {

    public Zx1Adapter() {
        super(R.layout.item_tab41);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeiwModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_qs).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.title);
    }
}
