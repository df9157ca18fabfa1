/*
 * RecyclerView adapter that draws Merchant entries in the same row layout as the role list. Each
 * bound row gets a label of the merchant name plus a role suffix chosen by user type, and it shows
 * the store name. Its icon is picked by comparing the row's position with checkedPosition.
 * updateData swaps in a new list and redraws every row.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.login.data.Merchant;

import java.util.List;

public class SelectRoleAdapter extends RecyclerView.Adapter<SelectRoleAdapter.ViewHolder> {
    /**
     * Starts at -1 and nothing in this class changes it.
     */
    private int checkedPosition = -1;
    private List<Merchant> merchants;

    public SelectRoleAdapter(List<Merchant> merchants) {
        this.merchants = merchants;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(merchants.get(position));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Replaces the list reference and triggers a full rebind.
     */
    public void updateData(List<Merchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private TextView shopname;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            shopname = itemView.findViewById(R.id.shopName);
        }

        public void bind(Merchant merchant) {
            // User type 1 gets the merchant-administrator suffix and 2 the store-administrator
            // suffix. Every other value gets the cashier suffix, so types 3 and 0 both read as
            // cashier.
            if (merchant.getUserType() == 1)
                name.setText(merchant.getMchntCnName() + "-商户管理员");
            else if (merchant.getUserType() == 2)
                name.setText(merchant.getMchntCnName() + "-门店管理员");
            else name.setText(merchant.getMchntCnName() + "-收银员");

            if (this.getBindingAdapterPosition() == checkedPosition) {
                icon.setImageResource(R.drawable.ic_unchecked);
            } else {
                icon.setImageResource(R.drawable.ic_checked);
            }

            shopname.setText(merchant.getStoreName());
        }
    }
}
