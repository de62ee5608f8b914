// Stand-in for the receipt framework's FileStorageUtil: the backup folders of receipt files.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {

    /**
     * The folder for one bank version, account and date under the root that the setting
     * receipt.storage.root names; it is made when missing.
     */
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        File folder = new File(System.getProperty("receipt.storage.root"), bankVersionId + "/" + accNo + "/" + date);
        folder.mkdirs();
        return folder.getPath();
    }
}
