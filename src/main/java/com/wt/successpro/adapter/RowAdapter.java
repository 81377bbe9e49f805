/*
 * Rows are inflated once per holder from layout() and then rebound as they scroll.
 * onBindViewHolder retags the row and calls bind with the list item, and onClick reads that tag
 * back.
 */
package com.wt.successpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The shared part of the list adapters, in XiadanAdapter's way: one row layout, the row's
 * position as the tag of its view, and a tap on a row going to mOnItemClickListener.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> implements View.OnClickListener {
    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The list is kept, not copied, so the owner's later changes show after a notify call.
     */
    RowAdapter(Context mContext, List<T> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /** The row layout. */
    protected abstract int layout();

    /** Shows item in the row. */
    protected abstract void bind(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout(), parent, false);
        // One listener, this adapter, serves every row; taps before a listener is set do nothing.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Retagging on each bind matters because holders are reused for other positions.
        holder.itemView.setTag(position);
        bind(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }

        <V extends View> V view(int id) {
            return itemView.findViewById(id);
        }

        void text(int id, CharSequence text) {
            this.<TextView>view(id).setText(text);
        }
    }
}
