/*
 * Feeds a RecyclerView with one row per Device, copying the device fields into an inflated item
 * binding. Each row may show a bind or unbind button, with its label chosen from the device
 * status. Clicks are forwarded to an optional OnActionListener along with the row's current
 * position. The adapter keeps the caller's list by reference; removeItem, toggleDevice and
 * addItems change it in place with fine-grained notifications, while updateData swaps the whole
 * list.
 */
package com.welbera.arcu2b.device.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.databinding.ItemDevicesBinding;
import com.welbera.arcu2b.util.LogUtils;

import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    private static final String TAG = "DevicesAdapter";
    /**
     * Must be non-null and mutable, because getItemCount calls size() and removeItem and addItems
     * change it directly.
     */
    private List<Device> data;
    private OnActionListener mOnActionListener;

    public DevicesAdapter(List<Device> data) {
        this.data = data;
    }

    /**
     * Replaces the list reference rather than copying, then redraws every row, since item-level
     * changes are unknown.
     */
    public void updateData(List<Device> result) {
        data = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDevicesBinding itemBinding = ItemDevicesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesAdapter.ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Position must be inside the list; later items shift down by one, and notifyItemRemoved
     * renumbers and animates them.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * True stores status "0", which bind turns into the unbind label; notifyItemChanged rebinds
     * the row so the label and click listener follow.
     */
    public void toggleDevice(int position, boolean isOnline) {
        data.get(position).toggle(isOnline);

        notifyItemChanged(position);
    }

    /**
     * Null or empty input returns without notifying. Start is taken before addAll: with 10 rows
     * and 5 new devices, positions 10 to 14 are announced.
     */
    public void addItems(List<Device> devices) {
        if (devices == null || devices.isEmpty()) return;

        int start = data.size();
        data.addAll(devices);
        notifyItemRangeInserted(start, devices.size());
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    interface OnActionListener {
        void onbindDevice(Device device, int position);
        void onUnbindDevice(Device device, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemDevicesBinding binding;

        public ViewHolder(ItemDevicesBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(Device item) {
            binding.deviceName.setText(item.getDeviceId());
            binding.deviceTypeValue.setText(item.getDevTypeName());
            binding.snCodeValue.setText(item.getDeviceSn());
            binding.shopValue.setText(item.getStoreName());
            binding.textDeviceNote.setText(item.getRemark());
            LogUtils.LOGD("aaa","==="+item.getStoreName());

            // The bind/unbind button is only offered for speaker devices (or devices without a type name)
            if (item.getDevTypeName() == null||item.getDevTypeName().contains("音箱")) {
                binding.unbindButton.setVisibility(View.VISIBLE);
                // A match is any status containing the character "0", not only an exact "0" as
                // isEnable requires.
                if (item.getDeviceStatus().contains("0")) {
                    binding.unbindButton.setText("解除绑定");
                } else {
                    binding.unbindButton.setText("绑定");
                }
            } else {
                binding.unbindButton.setVisibility(View.GONE);
            }

            // The listener is picked from the label just set and replaced on every bind, because
            // holders are recycled. When the button is hidden, its text is left from an earlier
            // bind, but a hidden button takes no clicks.
            if (binding.unbindButton.getText().toString().equals("绑定")){
                binding.unbindButton.setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        // The position is read at click time, so it reflects removals made after
                        // binding; the library returns NO_POSITION, which is -1, for a row already
                        // removed.
                        mOnActionListener.onbindDevice(item, getBindingAdapterPosition());
                    }
                });
            } else {
                binding.unbindButton.setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        mOnActionListener.onUnbindDevice(item, getBindingAdapterPosition());
                    }
                });
            }

        }
    }
}
