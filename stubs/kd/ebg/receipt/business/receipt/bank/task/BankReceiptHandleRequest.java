// Stand-in for the receipt framework's BankReceiptHandleRequest: one receipt task of an account and day.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import kd.ebg.egf.common.framework.bank.info.BankAcnt;

public class BankReceiptHandleRequest {

    private final Long taskId;
    private final Integer taskStatus;
    private final String accNo;
    private final LocalDate transDate;
    private final String bankVersionId;
    private final BankAcnt acnt;

    public BankReceiptHandleRequest(Long taskId, Integer taskStatus, String accNo, LocalDate transDate,
                                    String bankVersionId, BankAcnt acnt) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.accNo = accNo;
        this.transDate = transDate;
        this.bankVersionId = bankVersionId;
        this.acnt = acnt;
    }

    public Long getTaskId() {
        return taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getBankVersionId() {
        return bankVersionId;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }
}
