/*
 * Turns data held in static arrays into NewsItemListData rows appended to the caller's list. Other
 * code must assign responseRows or newsSystemTthirlyData before the matching method runs.
 * dealInnerList maps transaction rows to display text, and systemInnerList copies notice fields.
 * The list is appended to, never cleared, so repeated calls add the same rows again.
 */
package com.welbera.arcu2b.main.home.NewsCenter.utils;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.main.home.NewsCenter.NewsItemListData;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.SecondNewsBen;
import com.welbera.arcu2b.main.home.data.ResponseRow;
import com.welbera.arcu2b.pushNotification.NewsTransation;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DataCreator {

    private static final String TAG = "DataCreator";

    public static List<NewsTransation> newsCheckDat;// 企业通知  --数据
    public static ResponseRow[] responseRows;//网络请求得到的数据

    public static SecondNewsBen []newsSystemTthirlyData;


    /**
     * 获取企业通知  --数据
     *
     * @param newsList
     */
    public static void dealInnerList(List<NewsItemListData> newsList) {
        // With no rows loaded, the list is left exactly as passed in.
        if (responseRows==null){
            return;
        }
        for (int i = 0; i < responseRows.length; i++) {
            NewsItemListData newsItemListData = new NewsItemListData();
            // Amounts are multiplied by 0.01 and shown with two decimals, so 1234 gives 12.34 and
            // 5 gives 0.05.
            DecimalFormat df = new DecimalFormat("#0.00");

            newsItemListData.setNewsTime(responseRows[i].getTransDateTime());//交易时间

            // Channel codes "1" to "5" each add a label after R.string.trans_status, and code "5"
            // also adds the amount. Any other code is only logged, and the channel type stays
            // unset. The channel type, trans type id, trans way and status values must be
            // non-null, because methods are called on them and nothing here catches an exception.
            if (responseRows[i].getChannelType().equals("1")){//渠道类型
                newsItemListData.setChannelType(ResourceUtils.getString(R.string.trans_status) + "微信");
            }else if (responseRows[i].getChannelType().equals("2")){
                newsItemListData.setChannelType(ResourceUtils.getString(R.string.trans_status) + "支付宝");
            }else if (responseRows[i].getChannelType().equals("3")){
                newsItemListData.setChannelType(ResourceUtils.getString(R.string.trans_status) + "银联");
            }else if (responseRows[i].getChannelType().equals("4")){
                newsItemListData.setChannelType(ResourceUtils.getString(R.string.trans_status) + "银行卡");
            }else if (responseRows[i].getChannelType().equals("5")){
                newsItemListData.setChannelType(ResourceUtils.getString(R.string.trans_status) + "本行二维码" + df.format(responseRows[i].getTransAmount() * 0.01)+"元");
            }else{
                LogUtils.LOGD(TAG, "getChannelType=" + responseRows[i].getChannelType());
            }

            newsItemListData.setTransAmount("￥" + df.format(responseRows[i].getTransAmount() * 0.01));//交易金额
            // A row counts as a refund if either the type id or the trans way is "1106". Every
            // other row is labelled as a receipt.
            if (responseRows[i].getTransTypeId().equals("1106") || responseRows[i].getTransWay().equals("1106")){
                newsItemListData.setAnnouncement("退款");
            }else{
                newsItemListData.setAnnouncement("收款");
            }

            // Uses contains rather than equals and tests digits in order, so the first match wins.
            // For example, a status of "12" matches "1" and shows as in progress. A value holding
            // none of 1 to 7 gets the unknown label.
            if (responseRows[i].getTransStatus().contains("1")) {
                newsItemListData.setTransStatus("交易中");
            } else if (responseRows[i].getTransStatus().contains("2")) {
                newsItemListData.setTransStatus("交易成功");
            } else if (responseRows[i].getTransStatus().contains("3")) {
                newsItemListData.setTransStatus("交易成功有退款");
            } else if (responseRows[i].getTransStatus().contains("4")) {
                newsItemListData.setTransStatus("交易撤销" );
            } else if (responseRows[i].getTransStatus().contains("5")) {
                newsItemListData.setTransStatus("交易失败");
            } else if (responseRows[i].getTransStatus().contains("6")) {
                newsItemListData.setTransStatus("交易已冲正");
            } else if (responseRows[i].getTransStatus().contains("7")) {
                newsItemListData.setTransStatus("交易已关闭");
            } else {
                newsItemListData.setTransStatus("交易状态未知");
            }
            // The staff name gets a fixed counterparty label in front of it.
            newsItemListData.setStaffId("交易对象：" + responseRows[i].getStaffName());
            newsItemListData.setOutTradeId(responseRows[i].getOutTradeId());//商户订单;
            newsItemListData.setTransFlwType(responseRows[i].getTransFlwType());
            newsList.add(newsItemListData);
        }

    }


    /**
     * 获取系统通知 --数据
     *
     * @param newsList
     */
    public static void systemInnerList(List<NewsItemListData> newsList) {
        if (newsSystemTthirlyData==null){
            return;
        }
        // The try wraps the whole loop, so an exception stops it and keeps the rows already added.
        // The message is logged.
        try {
            for (int i = 0; i < newsSystemTthirlyData.length; i++) {
                NewsItemListData newsItemListData = new NewsItemListData();
                newsItemListData.setNewsTitle(newsSystemTthirlyData[i].getAdviceTitle());//标题
                newsItemListData.setNewsTime(newsSystemTthirlyData[i].getShowDatetime());//时间
                newsItemListData.setAdviceContent(newsSystemTthirlyData[i].getAdviceContent());//详情
                newsList.add(newsItemListData);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
        }

    }

    /**
     * 获取社区通知 --数据
     *
     * @param newsList
     */
     public static void communityInnerList(List<NewsItemListData> newsList) {
    }


}
