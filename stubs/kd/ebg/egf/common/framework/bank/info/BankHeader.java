// Stand-in for the receipt framework's BankHeader: the account a bank exchange is for.
package kd.ebg.egf.common.framework.bank.info;

public class BankHeader {

    private BankAcnt acnt;

    public BankAcnt getAcnt() {
        return acnt;
    }

    public void setAcnt(BankAcnt acnt) {
        this.acnt = acnt;
    }
}
