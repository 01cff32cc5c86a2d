/*
 * Binds YpModel items to rows by loading each item's image into R.id.iv with Glide, with
 * R.mipmap.ic_qs shown until it arrives. The row layout comes from the constructor's layoutResId,
 * so the caller picks it.
 */
package com.allalor.rthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allalor.rthree.R;
import com.allalor.rthree.entity.YpModel;

import java.util.List;

public class Tab1Adapter extends BaseQuickAdapter<YpModel, BaseViewHolder> {


    private int pos = 0;
    private int check = 0;


    public Tab1Adapter(int layoutResId, List<YpModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, YpModel item) {

        Glide.with(getContext()).load(item.image).placeholder(R.mipmap.ic_qs).into((ImageView) holder.getView(R.id.iv));

    }
}
