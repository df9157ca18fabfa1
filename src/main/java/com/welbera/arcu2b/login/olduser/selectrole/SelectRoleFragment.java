/*
 * Lets the user pick which of the looked-up staff records to carry on with, then moves to password
 * setting. nextStep rebuilds the row list from the static responseItemBens that OldUserViewmodel
 * fills, giving each record a role label from its user type. It attaches ListMultipleAdapter so
 * that taps toggle rows. The next-step button gathers the staff ids of rows still showing the
 * checked icon into the static staffIds. It passes one back2 value as the staffName argument of
 * the navigation action.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentSelectRoleBinding;
import com.welbera.arcu2b.login.olduser.setingpassword.ResponseItemBen;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleFragment extends Fragment{
    private NavController navController;
    private FragmentSelectRoleBinding binding;
    private SelectRoleAdapter selectRoleAdapter;
    /**
     * Public and static, so the ids chosen here stay readable after this fragment is gone; it is
     * cleared on each list build and each button press.
     */
    public static List<String> staffIds = new ArrayList<>();
    private List<ListItemBean> mDate=new ArrayList<>();
    private ListMultipleAdapter listMultipleAdapter;
    public String back2;
    ListView recyclerView;

    /**
     * Set by OldUserViewmodel before navigation; a null value gives an empty list.
     */
    public static ResponseItemBen[] responseItemBens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSelectRoleBinding.inflate(inflater, container, false);
         Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navController = NavHostFragment.findNavController(SelectRoleFragment.this);
        AppBarConfiguration appBarConfiguration = (new AppBarConfiguration.Builder())
                .build();
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);

           listMultipleAdapter = new ListMultipleAdapter(getActivity(),mDate);
           recyclerView = binding.roleSelect;

        nextStep();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    private void nextStep(){

        // Clearing first keeps a recreated view from listing the records twice.
        mDate.clear();
        staffIds.clear();
        for (int i=0;responseItemBens!=null&&i<responseItemBens.length;i++){
            ListItemBean bean=new ListItemBean();
            bean.setSelected(false);
            // User types "1", "2" and "3" map to merchant administrator, store administrator and
            // cashier labels; any other value gets an empty label.
            bean.setItemName(responseItemBens[i].getUserType().equals("1")?"商户管理员":
                    responseItemBens[i].getUserType().equals("2")?"门店管理员":
                            responseItemBens[i].getUserType().equals("3")?"收银员":"");
            bean.setShopName(responseItemBens[i].getShopName());
            bean.setStaffId(responseItemBens[i].getStaffId());
            bean.setBack2(responseItemBens[i].getBack2());
            mDate.add(bean);

            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listMultipleAdapter.multipleChoose(position);
                }
            });
        }
        recyclerView.setAdapter(listMultipleAdapter);

        binding.nextStep.setOnClickListener(view -> {
            staffIds.clear();
            back2 = "";
            // Rows whose selected flag is false are the ones shown checked, so those are
            // collected, and back2 ends as the last such row's value. With three rows and the
            // second one tapped, staffIds holds the first and third ids and back2 is the third
            // row's value.
            for (ListItemBean listItemBean:mDate) {
                if (!listItemBean.isSelected()){
                    staffIds.add(listItemBean.getStaffId());
                    back2=listItemBean.getBack2();
                }
            }

            // A null back2 becomes empty because the directions builder throws
            // IllegalArgumentException on a null staffName.
            if (back2==null||back2.isEmpty()){
                back2="";
            }

            if (staffIds.size()!=0){
                SelectRoleFragmentDirections.ActionSelectRoleFragmentToSetingPasswordFragment fragmentto = SelectRoleFragmentDirections.actionSelectRoleFragmentToSetingPasswordFragment(back2);
                Navigation.findNavController(view).navigate(fragmentto);

            }else{
                showResult(binding.getRoot(), "05","请选择需要修改的商户");
            }
        });
    }

    private void showResult(View view, String result, String msg) {
        new ToastShowWindow(getContext(), result, msg).show(view);
    }
}
