// Stand-in for the receipt framework's EBContext: the settings of the running request.
package kd.ebg.egf.common.context;

public class EBContext {

    private static final EBContext CONTEXT = new EBContext();

    private String proxyType;
    private boolean removeWriteResponseLog;

    public static EBContext getContext() {
        return CONTEXT;
    }

    /**
     * Not null in front-proxy mode.
     */
    public String getProxyType() {
        return proxyType;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public void setRemoveWriteResponseLog(boolean removeWriteResponseLog) {
        this.removeWriteResponseLog = removeWriteResponseLog;
    }
}
