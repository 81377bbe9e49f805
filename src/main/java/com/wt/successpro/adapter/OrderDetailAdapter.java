/*
 * Shows one order line per row: the title, the number after an x (num "3" shows as x3), and the
 * sale price after a ¥ sign. All values come straight from MessageModel's text.
 */
package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * The goods lines of an order: title, number and sale price.
 */
public class OrderDetailAdapter extends RowAdapter<MessageModel> {

    public OrderDetailAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_order_detail;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_detail_title, item.getTitle());
        holder.text(R.id.text_detail_num, "x" + item.getNum());
        holder.text(R.id.text_detail_price, "¥" + item.getSale_price());
    }
}
