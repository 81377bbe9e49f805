package com.wt.successpro.adapter;

import android.content.Context;
import android.view.View;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * SendCouponActivity's rows; a blank model binds as an empty row, and the row's send text goes
 * to the clickListener given to the constructor.
 */
public class SendCouponAdapter extends RowAdapter<MessageModel> {
    private View.OnClickListener clickListener;

    public SendCouponAdapter(Context mContext, ArrayList<MessageModel> mList, View.OnClickListener clickListener) {
        super(mContext, mList);
        this.clickListener = clickListener;
    }

    @Override
    protected int layout() {
        return R.layout.item_send_coupon;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_send_title, item.getTitle());
        View send = holder.view(R.id.text_send);
        send.setTag(position);
        send.setOnClickListener(clickListener);
    }
}
