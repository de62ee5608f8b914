package kd.ebg.receipt.banks.ljb.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

/**
 * Property config for this bank version; it exposes only the bank's additional property items and
 * no common ones.
 */
public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        List<PropertyConfigItem> list = getBankAddtionalPropertyConfigItems();
        return list;
    }

    @Override
    public String getBankVersionID() {
        // Must equal LJBDCConstants.BANK_VERSION so the config and the metadata refer to the same
        // bank version.
        return "LJB_DC";
    }
}
