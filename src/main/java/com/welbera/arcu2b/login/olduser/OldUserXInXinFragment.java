/*
 * Collects the ID number and user name of an existing user and looks up their staff records.
 * onCreateView sets the toolbar up with navigation, creates a new OldUserViewmodel and wires the
 * button and observers in nextStep. The button checks both fields and then calls
 * commaitInformation. The observers show a progress overlay while refreshing, and pop a window for
 * each prompt event. When records arrive they move to role selection, and when none come back they
 * warn the user.
 */
package com.welbera.arcu2b.login.olduser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentOldUserXInXinBinding;

public class OldUserXInXinFragment extends Fragment {
    private NavController navController;
    private OldUserViewmodel oldUserViewmodel;
    /**
     * Holds the most recent prompt text taken from an event.
     */
    private String toast;

    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();

    private FragmentOldUserXInXinBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOldUserXInXinBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navController = NavHostFragment.findNavController(OldUserXInXinFragment.this);
        AppBarConfiguration appBarConfiguration = (new AppBarConfiguration.Builder())
                .build();
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);

        // A new instance for each created view means a returning user does not get the last record
        // array delivered again, which would navigate away at once.
        oldUserViewmodel=new OldUserViewmodel();

        nextStep();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void nextStep(){
        binding.nextStep.setOnClickListener(v->{
            // An empty ID number is reported and ends the click; the user name is checked next in
            // the same way, so at most one message shows per click.
            if (binding.editUserIdNumber.getText().toString().isEmpty()) {
                showResult(binding.getRoot(),"05",getString(R.string.editUserIdNumber_isemply));
                return;
            }
            if (binding.editUserName.getText().toString().isEmpty() || binding.editUserName.getText().toString().equals(null)) {
                showResult(binding.getRoot(),"05",getString(R.string.user_loginname_isemply));
                return;
            }
            oldUserViewmodel.commaitInformation(binding.editUserIdNumber.getText().toString(),binding.editUserName.getText().toString());
        });

        oldUserViewmodel.getRefreshing().observe(getViewLifecycleOwner(), isRefreshing -> {
            if (isRefreshing) binding.progress.getRoot().setVisibility(View.VISIBLE);
            else binding.progress.getRoot().setVisibility(View.GONE);
        });

        // An empty array shows a no-merchant message and stays on this screen. A non-empty one
        // moves to SelectRoleFragment, which reads the records from the static field the view
        // model set.
        oldUserViewmodel.getresponseItemBens().observe(getViewLifecycleOwner(), it -> {
            if (it.length<=0) showResult(binding.getRoot(),"05","暂无商户，请确认登录信息");
            else navController.navigate(R.id.action_oldUserXInXinFragment_to_selectRoleFragment);
        });

        oldUserViewmodel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            // getContentIfNotHandled gives the text only while the event is unconsumed, so one
            // event does not show its prompt twice.
            if ((toast = event.getContentIfNotHandled()) != null) {
                showResult(binding.getRoot(),"99", toast);
            }
        });
    }
    /**
     * result is a code handed straight to ToastShowWindow with the message, and the window is
     * shown against the given view.
     */
    private void showResult(View view, String result, String msg) {
        new ToastShowWindow(getContext(), result, msg).show(view);
    }
}
