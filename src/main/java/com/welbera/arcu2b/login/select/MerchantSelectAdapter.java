/*
 * Shows one row per merchant role and tracks a single selected row by its adapter position. Data
 * arrives through the constructor or updateData, and each row is filled by ViewHolder.bind, which
 * builds a role label and installs a click handler. That handler writes the shared
 * checkedPosition, refreshes the previously selected row, and reports the new position to the
 * registered listener. getSelectedItem and getSelectedPosition read back through the same index,
 * and setItemClickLister must be called before any row is clicked because the handler calls the
 * listener without checking it.
 */
package com.welbera.arcu2b.login.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.login.data.Merchant;

import java.util.List;

public class MerchantSelectAdapter extends RecyclerView.Adapter<MerchantSelectAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and replaced wholesale by updateData.
     */
    private List<Merchant> merchants;
    /**
     * Index of the selected row, or NO_POSITION (-1) when nothing is selected; shared by every
     * row's click handler and by the selection getters.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;
    private itemviewItemClickLister itemClickLister;

    public MerchantSelectAdapter(final List<Merchant> merchants) {
        this.merchants = merchants;
    }

    public void updateData(final List<Merchant> merchants) {
        this.merchants = merchants;
        // The whole list is swapped at once, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(merchants.get(position));
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    public void setItemClickLister(final itemviewItemClickLister listen) {
        itemClickLister = listen;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView shopname;
        private ImageView icon;

        public ViewHolder(final View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            shopname = (TextView) itemView.findViewById(R.id.shopName);

        }

        public void bind(final Merchant merchant) {
            //角色类型：1-商户管理员，2-门店管理员，其他-收银员
            String label = "";
            if (merchant.getUserType() == 1) {
                label = merchant.getMchntCnName() + "-商户管理员";
            } else if (merchant.getUserType() == 2) {
                label = merchant.getMchntCnName() + "-门店管理员";
            } else {
                label = merchant.getMchntCnName() + "-收银员";
            }

            name.setText(label);
            shopname.setText(merchant.getStoreName());
            // The handler is reinstalled on each bind and reads getBindingAdapterPosition at click
            // time, so a recycled row reports its current position rather than the one it first
            // had.
            itemView.setOnClickListener(v -> {
                // Check current item is not already checked item
                if (getBindingAdapterPosition() != checkedPosition) {
                    // Remove check sign on current checked item (it's now unchecked)
                    if (checkedPosition != RecyclerView.NO_POSITION) {
                        // Redraws the old row before moving the index. Example: row 2 checked, row
                        // 5 tapped, so row 2 is refreshed, checkedPosition becomes 5 and the
                        // listener gets 5; tapping row 5 again does nothing.
                        notifyItemChanged(checkedPosition);
                    }
                    checkedPosition = getBindingAdapterPosition();
                    itemClickLister.onclickItem(checkedPosition);
                }

            });
        }
    }

    /**
     * 当前选中的对象
     */
    public Merchant getSelectedItem() {

        // -1 is the value of RecyclerView.NO_POSITION.
        if (checkedPosition != -1) {
            return merchants.get(checkedPosition);
        } else
            return null;
    }

    /**
     * 当前选中的角标
     */
    public int getSelectedPosition() {
        return checkedPosition;
    }

    /**
     * Receives the newly selected position after checkedPosition has been updated.
     */
    public interface itemviewItemClickLister {
        void onclickItem(int pos);
    }
}
