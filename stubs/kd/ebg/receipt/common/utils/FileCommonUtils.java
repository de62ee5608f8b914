// Stand-in for the receipt framework's FileCommonUtils.
package kd.ebg.receipt.common.utils;

import java.io.File;

public class FileCommonUtils {

    public static File getFileByPath(String path, String fileName) {
        return new File(path, fileName);
    }
}
