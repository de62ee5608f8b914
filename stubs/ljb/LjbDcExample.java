// The start: does the receipt framework's part for this plug-in against the bank stand-in on loopback.
// Arguments: the bank data folder, an account, a date (yyyyMMdd), and "proxy" for front-proxy mode.
package ljb;

import java.io.File;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.bank.info.BankAcnt;
import kd.ebg.receipt.banks.ljb.dc.LjbDcMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class LjbDcExample {

    public static void main(String[] args) throws Exception {
        LjbBankServer bank = new LjbBankServer(Paths.get(args[0]), 0);
        try {
            RequestContextUtils.setBankParameterValue("exchangeProtocol", "http");
            RequestContextUtils.setBankParameterValue("ip", "127.0.0.1");
            RequestContextUtils.setBankParameterValue("exchangePort", String.valueOf(bank.getPort()));
            System.setProperty("receipt.storage.root", "target/receipts");
            EBContext.getContext().setProxyType(args.length > 3 && "proxy".equals(args[3]) ? "proxy" : null);
            DownloadListDetailService details = new DownloadListDetailService();
            SpringContextUtil.register(DownloadListDetailService.class, details);

            LjbDcMetaDataImpl metaData = new LjbDcMetaDataImpl();
            metaData.baseConfigInit();
            metaData.metaDataInit();
            System.out.println("bank version: " + metaData.getBankVersionID() + " " + metaData.getBankVersionName());
            List<IBankService> services = new ArrayList<>();
            for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
                services.add(type.getDeclaredConstructor().newInstance());
            }

            LocalDate date = LocalDate.parse(args[2], DateTimeFormatter.BASIC_ISO_DATE);
            for (TaskStatus status : TaskStatus.values()) {
                BankReceiptHandleRequest request = new BankReceiptHandleRequest(1L, status.getId(), args[1], date,
                        metaData.getBankVersionID(), new BankAcnt("CNY"));
                List<DownloadListDetail> rows = new ArrayList<>();
                for (IBankService service : services) {
                    if (service instanceof IBankReceiptHandle handle && handle.match(request)) {
                        System.out.println(status + " task, " + service.getClass().getSimpleName() + ":");
                        rows = handle.doBiz(request).getData();
                    }
                }
                rows.forEach(row -> System.out.println("  row " + row.getFileName() + " " + row.getReceiptJson()));
                if (status == TaskStatus.PROCESSING) {
                    for (DownloadListDetail row : rows) {
                        row.setRefId(request.getTaskId());
                        row.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
                        details.insert(row);
                    }
                    File folder = new File(FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(),
                            args[1], args[2]));
                    System.out.println("files saved in " + folder + ": " + Arrays.toString(folder.list()));
                }
            }
        } finally {
            bank.stop();
        }
    }
}
