/*
 * Shows home function entries as icon-and-name rows and reports taps by position. setData swaps in
 * the caller's list and redraws every row. onBindViewHolder reads each Function's id as the icon
 * drawable and its name as the label. The click listener can be set before or after the data; taps
 * made while no listener is set do nothing.
 */
package com.welbera.arcu2b.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能入口列表。HomeFragment 在构造时创建它，那时还没有 Context，所以行视图用 parent 的 Context 加载。
 */
public class FunctionsAdapter extends RecyclerView.Adapter<FunctionsAdapter.ViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 before setData. setData keeps the passed list
     * itself, so later changes to it appear only after another notify.
     */
    private List<Function> list = new ArrayList<>();
    private onRecyclerItemClickLister itemClickLister;

    public FunctionsAdapter(Context context) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_functions, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageResource(list.get(position).getId());
        holder.name.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickLister != null) {
                // The position is read at click time rather than captured at bind time, so a row
                // that moved reports its current index. It can be NO_POSITION (-1) while an update
                // is pending.
                itemClickLister.onRecycrItemClik(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<Function> list) {
        this.list = list;
        // This redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setItemClickLister(onRecyclerItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public interface onRecyclerItemClickLister {
        void onRecycrItemClik(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
