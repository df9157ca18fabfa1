/*
 * Shows one fetched set of product parameters as three collapsible lists: basic information, card
 * and QR limits with card fees, and scan-channel fees. onCreate inflates the view binding and sets
 * up the toolbar with an up arrow. It then creates one ParmeterAdapter per list and a
 * ParmterViewmodel, starts the fetch, and registers the observer and the header click handlers.
 * Each ItemBen delivered through LiveData becomes three ordered label-to-value maps, which are
 * then turned into ItemShow lists and handed to the adapters. Header taps only flip each adapter's
 * hidden flag, and the data stays in the adapter.
 */
package com.welbera.arcu2b.configuration.parameter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.databinding.ActivityParmeterBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParmeterActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rvParmeter;
    private RecyclerView rvJbxx;
    private RecyclerView rvRate;
    private ActivityParmeterBinding binding;
    /**
     * Each of these three flags mirrors the hidden state of one adapter. They start false because
     * ParmeterAdapter also starts visible, so the first tap hides.
     */
    private boolean isSwitchOn = false;
    private boolean isSwitchRvParmeter = false;
    private boolean isSwitchRvRate = false;
    ParmeterAdapter adapterRv_jbxx;
    ParmeterAdapter parmeterAdapter;
    ParmeterAdapter parmeterAdapter_rvRate;
    /**
     * A plain object created in onCreate, so each new instance of this activity, including one
     * recreated after a configuration change, runs its own fetch.
     */
    ParmterViewmodel parmterViewmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityParmeterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("支付产品参数信息");
        rvJbxx = binding.rvJbxx;
        rvParmeter = binding.rvParmeter;
        rvRate = binding.rvRate;
        adapterRv_jbxx = new ParmeterAdapter(this);
        parmeterAdapter = new ParmeterAdapter(this);
        parmeterAdapter_rvRate = new ParmeterAdapter(this);
        parmterViewmodel = new ParmterViewmodel();
        // Starting the fetch before the observer is attached works, because the result is posted
        // through LiveData, which hands the latest value to an observer once it is registered and
        // active.
        parmterViewmodel.getparmter();
        intiview();
        itemShow();
    }


    private void intiview() {
        rvParmeter.setLayoutManager(new LinearLayoutManager(this));
        rvRate.setLayoutManager(new LinearLayoutManager(this));
        rvJbxx.setLayoutManager(new LinearLayoutManager(this));
        // Runs on the main thread each time a new ItemBen is posted, and only while the activity
        // is at least started; LiveData drops the observer when the activity is destroyed.
        parmterViewmodel.getItembens().observe(this, itemBen -> {

            List<ItemShow> datas = new ArrayList<>();
            List<ItemShow> jbxxData = new ArrayList<>();
            List<ItemShow> rateData = new ArrayList<>();

            // LinkedHashMap keeps insertion order, and that order becomes the row order on screen.
            // Labels must be unique: putting the same label twice replaces the first value in its
            // original position, so one row disappears.
            Map<String, String> objectObjectMap = new LinkedHashMap<>();
            Map<String, String> rateData_Map = new LinkedHashMap<>();
            Map<String, String> informations = new LinkedHashMap<>();


            informations.put("更新日期", itemBen.getPaprUpdateTime());
            // Each digit is checked with contains, so input order does not matter and a "10" also
            // matches "1". For example, "31" gives "信e付,mis收单", "2" alone gives "智能终端", and ""
            // gives an empty row, as does a null value.
            String payProduceType = itemBen.getPayProduceType() == null ? "" : itemBen.getPayProduceType();
            StringBuffer stringBuffer = new StringBuffer();
            if (payProduceType.contains("1")) stringBuffer.append("信e付");
            if (payProduceType.contains("2")) stringBuffer.append(",智能终端");
            if (payProduceType.contains("3")) stringBuffer.append(",mis收单");
            if (payProduceType.contains("4")) stringBuffer.append(",云收单");
            if (payProduceType.contains("5")) stringBuffer.append(",云缴费");
            if (payProduceType.contains("6")) stringBuffer.append(",社区商城");
            // The strip removes the comma left when "1" is absent. For example, "24" builds
            // ",智能终端,云收单", which becomes "智能终端,云收单".
            informations.put("产品选择", String.valueOf(stringBuffer).replaceFirst("^,", ""));

            objectObjectMap.put("刷卡结算周期", itemBen.getCardSettleCycle());
            objectObjectMap.put("借记卡刷卡单笔限额", itemBen.getDcCardsingleLimit());
            objectObjectMap.put("借记卡刷卡单日限额", itemBen.getDcCardDayLimit());
            objectObjectMap.put("借记卡刷卡单月限额", itemBen.getDcCardMonthLimit());
            objectObjectMap.put("贷记卡刷卡单笔限额", itemBen.getCcCardSingleLimit());
            objectObjectMap.put("贷记卡刷卡单日限额", itemBen.getCcCardDayLimit());
            objectObjectMap.put("贷记卡刷卡单月限额", itemBen.getCcCardMonthLimit());
            objectObjectMap.put("扫码结算周期", itemBen.getScanSettleCycle());
            objectObjectMap.put("第三方静态二维码单笔限额", itemBen.getStaticsingleLimit());
            objectObjectMap.put("第三方静态二维码单日限额", itemBen.getStaticDayLimit());
            objectObjectMap.put("第三方静态二维码单月限额", itemBen.getStaticMonthLimit());
            objectObjectMap.put("第三方订单二维码单笔限额", itemBen.getCodeSingleLimit());
            objectObjectMap.put("第三方订单二维码单日限额", itemBen.getCodeDayLimit());
            objectObjectMap.put("第三方订单二维码单月限额", itemBen.getCodeMonthLimit());
            objectObjectMap.put("本行借记卡刷卡费率", itemBen.getMbankDcFee());
            objectObjectMap.put("本行借记卡刷卡封顶", itemBen.getmBankDcLimit());
            objectObjectMap.put("本行贷记卡刷卡费率", itemBen.getmBankCcFee());
            objectObjectMap.put("本行贷记卡刷卡封顶", itemBen.getmBankCcLimit());
            objectObjectMap.put("他行借记卡刷卡费率", itemBen.gettBankDcFee());
            objectObjectMap.put("他行借记卡刷卡封顶", itemBen.gettBankDcLimit());
            objectObjectMap.put("他行贷记卡刷卡费率", itemBen.gettBankCcFee());
            objectObjectMap.put("他行贷记卡刷卡封顶", itemBen.gettBankCcLimitl());
            // The Alipay channel fee fills both the debit and the credit channel-fee rows, as the
            // WeChat channel fee does below.
            rateData_Map.put("支付宝借记卡扫码渠道费率", itemBen.getAliChannelFee());
            rateData_Map.put("支付宝借记卡扫码费率", itemBen.getaLiDcFee());
            rateData_Map.put("支付宝贷记卡扫码渠道费率", itemBen.getAliChannelFee());
            rateData_Map.put("支付宝贷记卡扫码费率", itemBen.getaLiCcFee());
            rateData_Map.put("微信借记卡扫码渠道费率", itemBen.getWxChnnelFee());
            rateData_Map.put("微信借记卡扫码费率", itemBen.getWxDcFee());
            rateData_Map.put("微信贷记卡扫码渠道费率", itemBen.getWxChnnelFee());
            rateData_Map.put("微信贷记卡扫码费率", itemBen.getWxCcFee());
            // The UnionPay rows take their channel fees from bankDebitFee and bankCreditFee, and
            // each also has a cap row.
            rateData_Map.put("银联借记卡扫码渠道费率", itemBen.getBankDebitFee());
            rateData_Map.put("银联借记卡扫码费率", itemBen.getUnionPayDcFee());
            rateData_Map.put("银联借记卡扫码封顶", itemBen.getUnionPayDcLimit());
            rateData_Map.put("银联贷记卡扫码渠道费率", itemBen.getBankCreditFee());
            rateData_Map.put("银联贷记卡扫码费率", itemBen.getUnionPayCcFee());
            rateData_Map.put("银联贷记卡扫码封顶", itemBen.getUnionPayCcLimit());


            // Each entry becomes one ItemShow, with the label as name and the raw string as data,
            // in map order; the same conversion is repeated for the other two maps.
            for (Map.Entry<String, String> entry : informations.entrySet()) {
                ItemShow data = new ItemShow();
                data.setItem_data(entry.getValue());
                data.setItem_name(entry.getKey());
                jbxxData.add(data);
            }


            // setData only swaps the list and does not notify, so the setAdapter call that follows
            // is what makes the list bind the new rows. It is repeated on every emission for that
            // reason.
            adapterRv_jbxx.setData(jbxxData);
            rvJbxx.setAdapter(adapterRv_jbxx);


            for (Map.Entry<String, String> entry : objectObjectMap.entrySet()) {
                ItemShow data = new ItemShow();
                data.setItem_data(entry.getValue());
                data.setItem_name(entry.getKey());
                datas.add(data);
            }

            parmeterAdapter.setData(datas);
            rvParmeter.setAdapter(parmeterAdapter);

            for (Map.Entry<String, String> entry : rateData_Map.entrySet()) {
                ItemShow data = new ItemShow();
                data.setItem_data(entry.getValue());
                data.setItem_name(entry.getKey());
                rateData.add(data);
            }

            parmeterAdapter_rvRate.setData(rateData);
            rvRate.setAdapter(parmeterAdapter_rvRate);
        });
        // The log-out button only closes this screen.
        binding.buttonLogOut.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Each header tap flips one flag and pushes the new state into its adapter, which collapses or
     * restores every row. The flag and the adapter must change together, or later taps get out of
     * step with what is shown.
     */
    private void itemShow() {
        binding.reJbxx.setOnClickListener(view -> {
            if (!isSwitchOn) {
                adapterRv_jbxx.setRecyclerViewHidden(true);
                isSwitchOn = true;
            } else {
                adapterRv_jbxx.setRecyclerViewHidden(false);
                isSwitchOn = false;
            }
        });
        binding.reParmeter.setOnClickListener(view -> {
            if (!isSwitchRvParmeter) {
                parmeterAdapter.setRecyclerViewHidden(true);
                isSwitchRvParmeter = true;
            } else {
                parmeterAdapter.setRecyclerViewHidden(false);
                isSwitchRvParmeter = false;
            }
        });
        binding.reRate.setOnClickListener(view -> {
            if (!isSwitchRvRate) {
                parmeterAdapter_rvRate.setRecyclerViewHidden(true);
                isSwitchRvRate = true;
            } else {
                parmeterAdapter_rvRate.setRecyclerViewHidden(false);
                isSwitchRvRate = false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the activity;
        // other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
