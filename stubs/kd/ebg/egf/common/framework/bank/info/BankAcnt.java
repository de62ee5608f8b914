// Stand-in for the receipt framework's bank account: its currency.
package kd.ebg.egf.common.framework.bank.info;

public class BankAcnt {

    private final String currency;

    public BankAcnt(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }
}
