/*
 * Shows a list of shops in a RecyclerView and tracks one selected row by its adapter position.
 * onBindViewHolder draws the check icon by comparing the row's position with selectedPosition. A
 * row tap moves the selection and redraws only the old and new rows. getSelectedItem reads the
 * shop back from the list, and updateData swaps the list and resets the selection to none.
 */
package com.welbera.arcu2b.device.shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.databinding.ItemShopSelectBinding;

import java.util.List;

/**
 * Shop list with single selection: a tap checks that row and unchecks the one checked before.
 */
public class ShopSelectAdapter extends RecyclerView.Adapter<ShopSelectAdapter.ViewHolder> {

    private List<Shop> data;
    /**
     * NO_POSITION (-1) means nothing is selected; any other value is an index into data.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ShopSelectAdapter(List<Shop> data) {
        this.data = data;
    }

    /**
     * A new list clears the selection.
     */
    public void updateData(List<Shop> result) {
        data = result;
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * @return the checked shop, or null when none is checked
     */
    public Shop getSelectedItem() {
        return selectedPosition == RecyclerView.NO_POSITION ? null : data.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemShopSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.name.setText(data.get(position).getStoreName());
        holder.binding.icon.setImageResource(position == selectedPosition ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        holder.itemView.setOnClickListener(v -> {
            // Example: with row 2 checked, tapping row 5 sets selectedPosition to 5 and redraws
            // rows 2 and 5, so row 2 shows ic_unchecked and row 5 shows ic_checked.
            int previous = selectedPosition;
            selectedPosition = holder.getBindingAdapterPosition();
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemShopSelectBinding binding;

        ViewHolder(ItemShopSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
