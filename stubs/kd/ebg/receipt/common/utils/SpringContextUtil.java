// Stand-in for the receipt framework's SpringContextUtil: the beans the framework registers.
package kd.ebg.receipt.common.utils;

import java.util.HashMap;
import java.util.Map;

public class SpringContextUtil {

    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static <T> void register(Class<T> type, T bean) {
        BEANS.put(type, bean);
    }

    public static <T> T getBean(Class<T> type) {
        return type.cast(BEANS.get(type));
    }
}
