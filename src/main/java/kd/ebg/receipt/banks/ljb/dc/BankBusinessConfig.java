/*
 * Property configuration for the LJB_DC bank version; its full item list is just the additional
 * bank items that BankPropertyConfig provides, and it reports the shared version constant.
 */
package kd.ebg.receipt.banks.ljb.dc;

import java.util.List;

import kd.ebg.receipt.banks.ljb.dc.constants.LJBDCConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Nothing is added or filtered here, so the additional items are the entire configurable
        // set.
        return getBankAddtionalPropertyConfigItems();
    }

    @Override
    public String getBankVersionID() {
        return LJBDCConstants.BANK_VERSION;
    }
}
