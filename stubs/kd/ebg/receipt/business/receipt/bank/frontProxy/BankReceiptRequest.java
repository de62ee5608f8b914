// Stand-in for the receipt framework's BankReceiptRequest: what one bank exchange is about.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;

import kd.ebg.egf.common.framework.bank.info.BankHeader;

public class BankReceiptRequest {

    private String accNo;
    private LocalDate transDate;
    private String receiptFileName;
    private String receiptDownloadURL;
    private BankHeader header;

    public static Builder builder() {
        return new Builder();
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getReceiptDownloadURL() {
        return receiptDownloadURL;
    }

    public BankHeader getHeader() {
        return header;
    }

    public void setHeader(BankHeader header) {
        this.header = header;
    }

    public static class Builder {

        private final BankReceiptRequest request = new BankReceiptRequest();

        public Builder accNo(String accNo) {
            request.accNo = accNo;
            return this;
        }

        public Builder transDate(LocalDate transDate) {
            request.transDate = transDate;
            return this;
        }

        public Builder receiptFileName(String receiptFileName) {
            request.receiptFileName = receiptFileName;
            return this;
        }

        public Builder receiptDownloadURL(String receiptDownloadURL) {
            request.receiptDownloadURL = receiptDownloadURL;
            return this;
        }

        public BankReceiptRequest build() {
            return request;
        }
    }
}
