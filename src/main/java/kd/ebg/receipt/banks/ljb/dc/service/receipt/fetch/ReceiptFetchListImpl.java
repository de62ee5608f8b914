/*
 * Downloads a processing task's receipt files for one account and transaction date, and reports
 * them back. doBiz gets the Spring service, loads the task's detail rows, and asks the bank query
 * API for the day's receipt list. For each listed file it either reuses an already uploaded row or
 * downloads the file into the backup folder. Downloads go through GetReceiptFileApi when a proxy
 * type is set, and through DownloadUtils otherwise. match picks tasks by status.
 */
package kd.ebg.receipt.banks.ljb.dc.service.receipt.fetch;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.api.BankReceiptQueryApi;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.api.GetReceiptFileApi;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.DownloadUtils;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFetchListImpl.class);
    /**
     * Set by init on every doBiz call, so it is null until doBiz runs.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "RECEIPT_FETCHLIST";
    }

    public String getBizDesc() {
        return "";
    }


    /**
     * Accepts only requests whose task status equals the PROCESSING id; a null request or status
     * is rejected instead of failing.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(request.getBankVersionId(), accNo, transDateStr);
        List<DownloadListDetail> downloadListDetailList = downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(1);
        // Indexes this task's successfully uploaded rows by file name, so those files are not
        // downloaded again; Collectors.toMap throws if two such rows share a file name.
        Map<String, DownloadListDetail> existMap = downloadListDetailList.stream().filter(o -> o.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()).collect(Collectors.toMap(DownloadListDetail::getFileName, o -> o));
        BankReceiptQueryApi bankReceiptQueryApi = new BankReceiptQueryApi();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
        BankHeader header = new BankHeader();
        header.setAcnt(request.getAcnt());
        bankReceiptRequest.setHeader(header);
        // Asks the bank for the day's receipt list, with the account header set on the request.
        BankReceiptResponseEB receiptResponseEB = bankReceiptQueryApi.doBiz(bankReceiptRequest);
        if (receiptResponseEB.getCode() == BankReceiptResponseEB.ResultEnum.SUCCESS.getCode()) {
            List<DetailInfo> detailInfoList = (List<DetailInfo>) receiptResponseEB.getData();
            // Stores the backup folder in the request context once, before any file is fetched.
            RequestContextUtils.setRunningParam("savePath", bakPath);
            for (DetailInfo detailInfo : detailInfoList) {
                // Each entry carries the file name in reversed1, the bank-side path in
                // explanation, and the receipt data in json.
                String fileName = detailInfo.getReversed1();
                String receiptFilePath = detailInfo.getExplanation();
                String json = detailInfo.getJson();
                // An uploaded file is only given the fresh json and added to the result, with no
                // new download.
                if (existMap.containsKey(fileName)) {
                    DownloadListDetail downloadListDetail = existMap.get(fileName);
                    downloadListDetail.setReceiptJson(json);
                    result.add(downloadListDetail);
                    continue;
                }
                try {
                    // Rejects names that leave the backup folder, such as ../x.pdf, before
                    // anything is written.
                    if (!isWithinFolder(bakPath, fileName)) {
                        throw new ReceiptException("回单文件名不合法：" + fileName);
                    }
                    //根据回单路径拼接下载地址
                    String url = getDownloadUrl(receiptFilePath);
                    if (EBContext.getContext().getProxyType() != null) {
                        //如果是前置模式，获取文件内容
                        RequestContextUtils.setRunningParam("fileName", fileName);
                        GetReceiptFileApi getReceiptFileApi = new GetReceiptFileApi();
                        BankReceiptRequest receiptRequest = BankReceiptRequest.builder().receiptFileName(fileName).receiptDownloadURL(url).build();
                        getReceiptFileApi.doBiz(receiptRequest);
                    } else {
                        //非前置模式，直接下载文件
                        DownloadUtils.download(url, fileName, bakPath);
                    }
                    // Only files that actually landed on disk are reported, so a download that
                    // wrote nothing is left out silently.
                    File receiptFile = FileCommonUtils.getFileByPath(bakPath, fileName);
                    if (receiptFile.exists()) {
                        DownloadListDetail downloadListDetail = new DownloadListDetail();
                        downloadListDetail.setFileName(fileName);
                        downloadListDetail.setReceiptJson(json);
                        result.add(downloadListDetail);
                    }
                } catch (Throwable e) {
                    // Any failure for one file is logged and skipped, so the remaining files are
                    // still processed.
                    logger.error(receiptFilePath + "下载失败，失败原因：" + e.getMessage(), e);
                }
            }
            return BankReceiptHandleResponseEB.success(result);
        } else {
            // A non-success query answer aborts the whole task with the bank's message.
            throw new ReceiptException(receiptResponseEB.getMessage());
        }
    }

    //获取回单下载URL
    public String getDownloadUrl(String fileName) {
        String ip = RequestContextUtils.getBankParameterValue("ip");
        String port = RequestContextUtils.getBankParameterValue("exchangePort");
        String protocol = RequestContextUtils.getBankParameterValue("exchangeProtocol");
        return String.format("%s://%s:%s/api/file/downloadFileRemote?fileName=%s", protocol, ip, port, fileName);
    }

    /**
     * Resolves the name against the absolute, normalized folder. It is true only when the result
     * lies strictly inside that folder, so "." (which resolves to the folder itself) and "../x"
     * are rejected.
     */
    private static boolean isWithinFolder(String folder, String fileName) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = base.resolve(fileName).normalize();
        return !target.equals(base) && target.startsWith(base);
    }

}
