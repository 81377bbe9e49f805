/*
 * Shows each coupon's title, its value after a ¥ sign, and a rule line built from the minimum
 * spend and the end time. For example, a min_price of "100" reads as 满100可用, followed by the end
 * time.
 */
package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.CouponModel;

import java.util.ArrayList;

/**
 * CouponActivity's rows: the coupon's title, value, minimum spend and end date.
 */
public class CouponAdapter extends RowAdapter<CouponModel> {

    public CouponAdapter(Context mContext, ArrayList<CouponModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_coupon;
    }

    @Override
    protected void bind(ViewHolder holder, CouponModel item, int position) {
        holder.text(R.id.text_coupon_title, item.getTitle());
        holder.text(R.id.text_coupon_price, "¥" + item.getVal1());
        holder.text(R.id.text_coupon_rule, "满" + item.getMin_price() + "可用  至" + item.getEnd_time());
    }
}
