/*
 * Shows one day's total per row: the day text, its order count with the 单 suffix, and its sum
 * after a ¥ sign, all taken unchanged as text from MessageModel.
 */
package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * CountFragment's day rows: the day, its order count and its sum.
 */
public class CountAdapter extends RowAdapter<MessageModel> {

    public CountAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_count;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_count_day, item.getDays());
        holder.text(R.id.text_count_counts, item.getCounts() + "单");
        holder.text(R.id.text_count_sum, "¥" + item.getSum_price());
    }
}
