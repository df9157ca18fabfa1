package com.welbera.arcu2b.main.pdffile;

/**
 * H5 调用 gotoPDFPreviewPage 传来的参数：{"params":{outTradeId, transDateTime, transFlwType}}
 */
public class DownLoadFileBen<T> {
    private DownLoadFileSecondBen params;

    public DownLoadFileSecondBen getParams() {
        return params;
    }
}
