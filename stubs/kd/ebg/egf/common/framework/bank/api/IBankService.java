// Stand-in for the receipt framework's IBankService: a service that a bank version offers.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
