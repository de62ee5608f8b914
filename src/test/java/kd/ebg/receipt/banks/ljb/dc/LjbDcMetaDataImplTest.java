/*
 * Builds the bank version's metadata by calling baseConfigInit and then metaDataInit. It checks
 * the identity texts registered, that proxy download is on, the three service classes in order,
 * and that the property config carries the same version ID with no items.
 */
package kd.ebg.receipt.banks.ljb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.ebg.receipt.banks.ljb.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

class LjbDcMetaDataImplTest {

    @Test
    void registersBankVersionNamesServicesAndPropertyConfig() {
        LjbDcMetaDataImpl metaData = new LjbDcMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();

        assertEquals("LJB_DC", metaData.getBankVersionID());
        assertEquals("龙江银行", metaData.getBankName());
        assertEquals("龙江银行直联版", metaData.getBankVersionName());
        assertEquals("LJB", metaData.getBankShortName());
        assertEquals("龙江银行", metaData.getDescription());
        assertTrue(metaData.isSupportProxyDownload());
        // The list is compared in order: the file-receipt service first, then the fetch task
        // service, then the download task service.
        assertEquals(List.of(FileReceiptImpl.class, ReceiptFetchListImpl.class, ReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        assertEquals(metaData.getBankVersionID(), metaData.getPropertyConfig().getBankVersionID());
        assertTrue(metaData.getPropertyConfig().getAllPropertyConfigItems().isEmpty());
    }
}
