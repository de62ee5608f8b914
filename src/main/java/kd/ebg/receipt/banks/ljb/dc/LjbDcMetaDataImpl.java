/*
 * Supplies the bank's metadata to the receipt framework through the FBEMetaDataTemplate hooks:
 * connection basics, localized names and the version ID shared with the constants interface. It
 * also lists the three service classes the framework may dispatch for this version and hands out a
 * fresh BankBusinessConfig for its properties.
 */
package kd.ebg.receipt.banks.ljb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.ljb.dc.constants.LJBDCConstants;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class LjbDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
        // The bank is reached over HTTP with UTF-8 text, and downloads may go through the proxy,
        // which the proxy-based file download service depends on.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
        setSupportProxyDownload(true);
    }

    @Override
    public void metaDataInit() {
        // The name and description both load key LjbDcMetaDataImpl_0, so they always show the same
        // localized text.
        setBankName(ResManager.loadKDString("龙江银行", "LjbDcMetaDataImpl_0", "ebg-receipt-banks-ljb-dc",
                                            new Object[0]));
        setBankVersionID(LJBDCConstants.BANK_VERSION);
        setBankShortName("LJB");
        setBankVersionName(ResManager.loadKDString("龙江银行直联版", "LjbDcMetaDataImpl_1",
                                                   "ebg-receipt-banks-ljb-dc", new Object[0]));
        setDescription(ResManager.loadKDString("龙江银行", "LjbDcMetaDataImpl_0", "ebg-receipt-banks-ljb-dc",
                                               new Object[0]));
        //如需加密，设置KeyNames
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Query, list fetching and download-record lookup; a service missing here is never
        // selected for this version.
        return Lists.newArrayList(FileReceiptImpl.class, ReceiptFetchListImpl.class, ReceiptDownloadImpl.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new config object is built on each call, so none of its state is shared.
        return new BankBusinessConfig();
    }

    public boolean showAchieveWay() {
        return false;
    }
}
