/*
 * Lets the user pick one shop from a list and hands the choice back to the previous screen.
 * onCreateView obtains a fragment-scoped ShopSelectViewModel and the activity-scoped
 * DeviceManageViewModel. onViewCreated sets up the list, observes loading, prompt and shop
 * LiveData, then starts the load. The confirm button writes the selected shop into the shared
 * DeviceManageViewModel and pops the back stack, so other screens of the same activity can read it
 * there.
 */
package com.welbera.arcu2b.device.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentShopSelectBinding;
import com.welbera.arcu2b.device.DeviceManageViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShopSelectFragment extends Fragment {

    private static final String TAG = "ShopSelectFragment";

    private FragmentShopSelectBinding binding;
    private ShopSelectViewModel mViewModel;
    private ShopSelectAdapter adapter;
    private DeviceManageViewModel deviceManageViewModel;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopSelectBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the loaded list and loading state survive configuration
        // changes but not leaving the screen.
        mViewModel = new ViewModelProvider(this).get(ShopSelectViewModel.class);
        // Activity scope makes this the same instance other fragments of the activity use, which
        // is how the selection leaves this screen.
        deviceManageViewModel = new ViewModelProvider(requireActivity()).get(DeviceManageViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvShops.setHasFixedSize(true);
        binding.rvShops.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvShops.addItemDecoration(
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // Starts empty; the shops observer below replaces its data once the request returns.
        adapter = new ShopSelectAdapter(new ArrayList<>());
        binding.rvShops.setAdapter(adapter);

        // Observers use the view lifecycle so they stop before onDestroyView nulls the binding
        // they touch.
        mViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });

        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            // A null message is skipped, so a prompt that was already handled is not shown again
            // after the view is recreated.
            if (message != null) {
                showResult(binding.getRoot(), "03", message);
            }
        });

        mViewModel.getShops().observe(getViewLifecycleOwner(), shops -> {
            // A null list is mapped to an empty one, so the adapter never receives null.
            List<Shop> data = shops == null ? new ArrayList<>() : shops;
            adapter.updateData(data);
        });

        // Runs on every view creation, so coming back to this screen fetches the list again.
        mViewModel.loadShops();

        NavController controller = NavHostFragment.findNavController(this);

        binding.confirm.setOnClickListener(v -> {
            Shop shop = adapter.getSelectedItem();
            // With nothing selected, show a prompt and stay on this screen.
            if (shop == null) {
                showResult(binding.getRoot(), "05", "请先选择门店");
                return;
            }
            deviceManageViewModel.setSelectedShop(shop);
            // The selection is stored before popping, so the previous screen finds it when it
            // resumes.
            controller.popBackStack();
        });
    }

    private void showResult(View v, String state, String msg) {
        ToastShowWindow toast = new ToastShowWindow(getContext(), state, msg);
        toast.show(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        binding = null;
    }
}
