/*
 * Binds a list of ItemShow name/value pairs to rows inflated from item_information, one row per
 * item. A hidden flag collapses rows instead of removing them: the item count stays the same, and
 * each bound row sets its container and divider to GONE so the list takes no space.
 * setRecyclerViewHidden changes the flag and rebinds everything. setData stores the list without
 * any notify call, so the caller has to trigger a new layout.
 */
package com.welbera.arcu2b.configuration.parameter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

public class ParmeterAdapter extends RecyclerView.Adapter<ParmeterAdapter.LinearViewHolder> {
    private Context mContext;
    private List<ItemShow> itemShows = new ArrayList<>();
    private boolean isRecyclerViewHidden;

    public ParmeterAdapter(Context context) {
        mContext = context;
        this.isRecyclerViewHidden = false;
    }


    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearViewHolder linearViewHolder = new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_information, parent, false));
        return linearViewHolder;
    }


    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // Hidden rows skip setting text; the text is set again whenever the row is rebound while
        // visible.
        if (isRecyclerViewHidden) {
            holder.re_show.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.re_show.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.item_name.setText(itemShows.get(position).getItem_name());
            holder.item_data.setText(itemShows.get(position).getItem_data());
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows instead of failing.
        return (itemShows != null) ? itemShows.size() : 0;
    }

    public void setData(List<ItemShow> itemShows) {
        // Keeps the caller's list reference, so later changes to that list show only after the
        // next rebind.
        this.itemShows = itemShows;
    }


    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout re_show;
        private TextView item_name;
        private TextView item_data;
        private View line;

        public LinearViewHolder(View itemView) {
            super(itemView);
            re_show = itemView.findViewById(R.id.re_show);
            item_name = itemView.findViewById(R.id.tx_name);
            item_data = itemView.findViewById(R.id.tx_data);
            line = itemView.findViewById(R.id.line);
        }
    }

    // 接收外部点击事件
    public void setRecyclerViewHidden(boolean hide) {
        isRecyclerViewHidden = hide;
        notifyDataSetChanged(); // 通知适配器数据集已更新
    }

}
