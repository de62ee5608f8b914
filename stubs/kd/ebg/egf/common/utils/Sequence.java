// Stand-in for the receipt framework's Sequence: serial numbers for bank requests.
package kd.ebg.egf.common.utils;

import java.util.UUID;

public class Sequence {

    /**
     * A new 16-character serial number.
     */
    public static String gen16Sequence() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
