/*
 * Shows sleep records: each ShuimModel row gets its start time, its end time and a length text
 * from DateUtils.getTwoHour, plus one of three images chosen from sumtime.
 */
package com.allalor.rthree.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allalor.rthree.R;
import com.allalor.rthree.entity.ShuimModel;
import com.allalor.rthree.util.DateUtils;

public class Tab3Adapter extends BaseQuickAdapter<ShuimModel, BaseViewHolder> {

    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }


    @Override
    protected void convert(BaseViewHolder holder, ShuimModel item) {
        holder.setText(R.id.tv1, item.starttime);
        holder.setText(R.id.tv2, item.endtime);
        holder.setText(R.id.tv3, "睡眠时长" + DateUtils.getTwoHour(item.sumtime));


        // sumtime must be an integer string, or Integer.parseInt throws NumberFormatException.
        // Integer division by 60 turns "420" into 7, which picks tab3_xl, and "359" into 5, which
        // picks tab3_kl.
        int s = Integer.parseInt(item.sumtime);

        int min = s / 60;

        if (min < 6) {
            holder.setImageResource(R.id.iv3, R.mipmap.tab3_kl);
        } else if (min < 8) {
            holder.setImageResource(R.id.iv3, R.mipmap.tab3_xl);
        } else {
            holder.setImageResource(R.id.iv3, R.mipmap.tab3_l);
        }

    }
}
