/*
 * Shows home notices as title-and-time rows and reports taps by position. setData swaps in the
 * caller's list and redraws every row. onBindViewHolder copies each Notice's content and time into
 * the row's two text views. Taps made while no listener is set do nothing.
 */
package com.welbera.arcu2b.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页公告列表：标题和时间。与 FunctionsAdapter 一样在构造时还没有 Context，行视图用 parent 的 Context 加载。
 */
public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.ViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 before setData. setData keeps the passed list
     * itself, so later changes to it appear only after another notify.
     */
    private List<Notice> list = new ArrayList<>();
    private onRecyclerItemClickListerGongGao itemClickLister;

    public NoticesAdapter(Context context) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notices, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The time text is shown unchanged; no date formatting happens here.
        holder.content.setText(list.get(position).getContent());
        holder.time.setText(list.get(position).getTime());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickLister != null) {
                // The position is read at click time, so a moved row reports its current index. It
                // can be NO_POSITION (-1) while an update is pending.
                itemClickLister.onRecycrItemCliK(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<Notice> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickLister(onRecyclerItemClickListerGongGao itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public interface onRecyclerItemClickListerGongGao {
        void onRecycrItemCliK(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView content;
        private final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
        }
    }
}
