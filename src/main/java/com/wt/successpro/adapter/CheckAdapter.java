/*
 * Fills each order row with the buyer, time, paid sum and order number, and hands taps on the
 * detail text to one listener shared by all rows.
 */
package com.wt.successpro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.TimeUtils;

import java.util.ArrayList;

/**
 * CheckActivity's order rows; the detail text carries its position as tag and goes to the
 * clickListener given to the constructor.
 */
public class CheckAdapter extends RowAdapter<MessageModel> {
    private View.OnClickListener clickListener;

    public CheckAdapter(Context mContext, ArrayList<MessageModel> mList, View.OnClickListener clickListener) {
        super(mContext, mList);
        this.clickListener = clickListener;
    }

    @Override
    protected int layout() {
        return R.layout.item_check;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        // A vip_type of "2" shows the non-member label in place of the username.
        holder.text(R.id.text_check_name, "2".equals(item.getVip_type()) ? "非会员" : item.getUsername());
        holder.text(R.id.text_check_time, TimeUtils.longTimeToString(item.getCreate_time(), "yyyy-MM-dd HH:mm"));
        holder.text(R.id.text_check_price, "¥" + item.getPay_price());
        holder.text(R.id.text_check_number, item.getOrder_number());
        TextView detail = holder.view(R.id.text_check_detail);
        // The listener reads this tag to tell which row was tapped. It is set on every bind
        // because rows are reused for other positions.
        detail.setTag(position);
        detail.setOnClickListener(clickListener);
    }
}
