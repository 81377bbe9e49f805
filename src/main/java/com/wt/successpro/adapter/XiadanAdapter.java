/*
 * Shows a list of MessageModel entries as item_xiadan rows, each with a name, date, price, number
 * title and an action button. onBindViewHolder stores the row position as a tag on both the row
 * and its button. Row taps go through this adapter's onClick to an optional OnItemClickListener,
 * while button taps go straight to the listener passed to the constructor. The list is kept by
 * reference, not copied, so the row count and binding read its current contents.
 */
package com.wt.successpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.TimeUtils;
import com.wt.successpro.weight.Share;

import java.util.ArrayList;

public class XiadanAdapter extends RecyclerView.Adapter<XiadanAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<MessageModel> mList;
    private View.OnClickListener clickListener;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public XiadanAdapter(Context mContext, ArrayList<MessageModel> mList, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiadan, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles row clicks and learns the row position from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        Log.i("XiadanAdapter", "onBindViewHolder: " + mList.size());
        // Status 2 and status 3 differ only in whether xinkeTv is shown; a vip_type of 2 replaces
        // the username with a fixed label. Any other status leaves the name and xinkeTv as an
        // earlier bind of this recycled holder left them.
        if ("2".equals(mList.get(position).getJiesuan_status())) {
            if (mList.get(position).getVip_type().equals("2")) {
                holder.textCheckName.setText("非会员");
            } else {
                holder.textCheckName.setText(mList.get(position).getUsername());
            }
            holder.xinkeTv.setVisibility(View.GONE);
        } else if ("3".equals(mList.get(position).getJiesuan_status())) {
            if (mList.get(position).getVip_type().equals("2")) {
                holder.textCheckName.setText("非会员");
            } else {
                holder.textCheckName.setText(mList.get(position).getUsername());
            }
            holder.xinkeTv.setVisibility(View.VISIBLE);
        }
        holder.textCheckTime.setText(TimeUtils.longTimeToString(mList.get(position).getCreate_time(), "MM.dd"));
        // The price gets a yuan sign in front, so a pay price of 30 shows as ¥30.
        holder.textCheckPrice.setText("¥" + mList.get(position).getPay_price());
        holder.textCheckDetail.setTag(position);
        // The shared listener tells rows apart by reading this tag, which holds the row position
        // at bind time.
        holder.textCheckDetail.setOnClickListener(clickListener);
        holder.numberTv.setText(mList.get(position).getNum_title());
        // Work type 1 labels the button for editing and work type 2 labels it for settlement; any
        // other value keeps the previous text.
        if ("1".equals(Share.getWorkType(mContext))) {
            holder.textCheckDetail.setText("修改");
        } else if ("2".equals(Share.getWorkType(mContext))) {
            holder.textCheckDetail.setText("结算");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v)
    {

        // getTag returns the Integer position stored during binding, and the cast unboxes it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_check_name)
        TextView textCheckName;
        @BindView(R.id.text_check_time)
        TextView textCheckTime;
        @BindView(R.id.text_check_price)
        TextView textCheckPrice;
        @BindView(R.id.text_check_detail)
        TextView textCheckDetail;
        @BindView(R.id.text_check_number)
        TextView numberTv;
        @BindView(R.id.text_xinke_name)
        TextView xinkeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
