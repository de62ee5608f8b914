/*
 * Serves the download stage of a receipt task. The framework first calls match to check that the
 * task is in DOWNLOADING status, then doBiz, which looks up the service bean and returns the
 * download-list details stored under the task ID. Nothing is sent to the bank, so the result
 * depends only on records that earlier steps saved.
 */
package kd.ebg.receipt.banks.ljb.dc.service.receipt.download;

import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 下载结果记录查询
 * <p>
 * Handles tasks in DOWNLOADING status by returning the download-list details that are already
 * recorded for the task.
 **/
public class ReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptDownloadImpl.class);

    /**
     * Left unset until init runs; doBiz calls init itself, so it never works with a null service.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        // The bean is fetched from the Spring context again on every call; the request is not
        // used.
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "RECEIPT_FETCHLIST";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // A null request or a null status is treated as no match, not as an error.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        // Any other status, such as a task not yet listed, is left to other handlers.
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }

        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        // The task ID is the reference ID of its detail rows, so every detail recorded for this
        // task is returned, whether or not its file has been fetched.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);

        // Success is reported even if the list is empty.
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }
}
