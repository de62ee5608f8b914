// Stand-in for the receipt framework's own file-receipt service, which bank versions list.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "FILE_RECEIPT";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
