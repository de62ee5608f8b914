// Stand-in for the receipt framework's DownloadListDetail: one receipt recorded for a task.
package kd.ebg.receipt.common.model.receipt;

public class DownloadListDetail {

    private long refId;
    private String fileName;
    private String receiptJson;
    private int uploadFlag;

    public long getRefId() {
        return refId;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getReceiptJson() {
        return receiptJson;
    }

    public void setReceiptJson(String receiptJson) {
        this.receiptJson = receiptJson;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
