/*
 * Shows a three-column grid of five financial-service entries, each with a name and an icon, and
 * opens the matching web page in H5Activity when one is tapped. Names, icons and URLs are kept in
 * parallel lists joined by index, so the tapped grid position selects both the URL and the title
 * that are passed on.
 */
package com.welbera.arcu2b.configuration.financialervice;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.databinding.ActivityFinancialServiceBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 金融服务
 */
public class FinancialServiceActivity extends AppCompatActivity {

    private ActivityFinancialServiceBinding binding;
    private RecyclerView mRvPu;
    private Toolbar toolbar;
    private StaggeredGridAdapter staggeredGridAdapter;
    /**
     * Kept as a field because the click listener reads the tapped entry's title from it by
     * position.
     */
    List<String> list = new ArrayList<>();;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityFinancialServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        staggeredGridAdapter=new StaggeredGridAdapter(this);
        mRvPu=findViewById(R.id.recycle_view);
        toolbar=findViewById(R.id.toolbar);
        SysApplication.getInstance().addActivity(this);
        setSupportActionBar(toolbar);//需要在 toolbar 设置标题之前执行否则标题显示不了
        //设置返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");//标题

        intiview();


    }

    /**
     * Also registers the tap listener, which reads this method's URL list by position.
     */
    private void intiview() {
        List<FinancialserviceData> datalist=new ArrayList<>();
        List<String> stringURl= new ArrayList<>();
        // The loop below is driven by the size of this list. The name and icon lists need at least
        // as many entries, in the same order.
        Collections.addAll(stringURl,"https://eweb.bank.example/ebank/cpjs/djxyk/xyk/index.html",
                "https://www.bank.example/portal/cpzx/tscp/jnxed/index.shtml",
                "https://www.bank.example/portal/cpzx/tscp/jnsed/index.shtml",
                "https://www.bank.example/portal/cpzx/tscp/jnqed/index.shtml",
                "https://www.bank.example/portal/cpzx/dzyxcp/sjyx/index.shtml");
        List<Integer> id =new ArrayList<>();

        Collections.addAll(list,"信用卡","信e贷","商e贷","企e贷","手机银行");
        Collections.addAll(id,R.drawable.ic_xinyongka,R.drawable.icxinedai,R.drawable.ic_sahngedai,R.drawable.ic_qiedai,R.drawable.ic_phonebank);
        // Three spans, vertical, so the five entries fill one row of three and a second row of
        // two.
        mRvPu.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        for (int i=0;i<stringURl.size();i++){
            FinancialserviceData financialserviceData=new FinancialserviceData();
            financialserviceData.setName(list.get(i));
            financialserviceData.setLogo(id.get(i));
            datalist.add(financialserviceData);
        }
        // setData does not refresh the view by itself, which is why notifyDataSetChanged is called
        // after the adapter is attached.
        staggeredGridAdapter.setData(datalist);
        mRvPu.setAdapter(staggeredGridAdapter);
        staggeredGridAdapter.notifyDataSetChanged();
        staggeredGridAdapter.setItemClickLister(new StaggeredGridAdapter.onRecyclerItemClickLister() {
            @Override
            public void onRecycrItemCli(int position) {
                // The launch is skipped whenever RepeatClick.isThreeClick returns true.
                if (!RepeatClick.isThreeClick()){
                    Intent intent=new Intent(FinancialServiceActivity.this,H5Activity.class);
                    // The keys "Weburl" and "title" must match the ones H5Activity reads in
                    // onCreate.
                    intent.putExtra("Weburl",stringURl.get(position));
                    intent.putExtra("title",list.get(position));
                    startActivity(intent);
                }
            }
        });

    }

    //监听点击事件
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
