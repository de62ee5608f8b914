// Stand-in for the receipt framework's RequestContextUtils: the values the framework sets per request.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {

    private static final Map<String, String> RUNNING_PARAMS = new HashMap<>();
    private static final Map<String, String> BANK_PARAMETERS = new HashMap<>();

    public static String getRunningParam(String name) {
        return RUNNING_PARAMS.get(name);
    }

    public static void setRunningParam(String name, String value) {
        RUNNING_PARAMS.put(name, value);
    }

    public static String getBankParameterValue(String name) {
        return BANK_PARAMETERS.get(name);
    }

    public static void setBankParameterValue(String name, String value) {
        BANK_PARAMETERS.put(name, value);
    }
}
