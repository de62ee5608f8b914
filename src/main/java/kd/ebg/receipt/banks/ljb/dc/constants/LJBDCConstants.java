/*
 * Constants shared by the LJB_DC metadata, config and receipt query classes.
 */
package kd.ebg.receipt.banks.ljb.dc.constants;

public interface LJBDCConstants {

    String BANK_VERSION = "LJB_DC";
    /**
     * Compared with each entry's erptFileStat; only matching entries are kept.
     */
    String SUCCESS = "2";
    String FILE_SEPARATOR = "_";
}
