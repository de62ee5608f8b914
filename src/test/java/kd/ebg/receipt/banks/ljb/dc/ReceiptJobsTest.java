/*
 * Runs the receipt query, file download and task services against a local bank server that reads
 * receipts.json and PDF files from a temporary folder. Before each test a fresh server starts on a
 * free port, and the shared bank parameters are pointed at it. The backup root is set through
 * receipt.storage.root, the proxy type is cleared and a new in-memory row store is registered. The
 * receipts table holds R1 and R3 with status 2 and R2 with status 1, and the tests expect only the
 * status-2 entries back.
 */
package kd.ebg.receipt.banks.ljb.dc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankAcnt;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.api.BankReceiptQueryApi;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.api.GetReceiptFileApi;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import ljb.LjbBankServer;

/**
 * Jobs 2 to 5 against the bank stand-in on loopback.
 */
class ReceiptJobsTest {

    private static final String ACC = "8100";
    private static final LocalDate DAY = LocalDate.of(2024, 1, 5);
    /**
     * The name R1 is expected to get: account, day, counterpart account, amount, serial number,
     * receipt number and debit-credit flag from receipt(), joined by underscores, plus .pdf.
     */
    private static final String R1 = "8100_20240105_6201_10.00_S1_R1_D.pdf";

    @TempDir
    Path dir;
    private LjbBankServer bank;
    private DownloadListDetailService details;

    @BeforeEach
    void startBank() throws IOException {
        Path data = Files.createDirectories(dir.resolve("bank"));
        // R3's counterpart account holds four parent-folder steps, which end up in its built file
        // name; the fetch test checks where that name points.
        Files.writeString(data.resolve("receipts.json"), "[" + receipt("R1", "2", "6201") + ","
                + receipt("R2", "1", "6202") + "," + receipt("R3", "2", "/../../../../x") + "]");
        for (String file : new String[] {"R1.pdf", "R2.pdf", "R3.pdf"}) {
            Files.writeString(data.resolve(file), "pdf " + file);
        }
        Files.createFile(data.resolve("empty.pdf"));
        // Port 0 lets the server take any free port, which getPort then hands to the bank
        // parameters.
        bank = new LjbBankServer(data, 0);
        RequestContextUtils.setBankParameterValue("exchangeProtocol", "http");
        RequestContextUtils.setBankParameterValue("ip", "127.0.0.1");
        RequestContextUtils.setBankParameterValue("exchangePort", String.valueOf(bank.getPort()));
        System.setProperty("receipt.storage.root", dir.resolve("store").toString());
        // A null proxy type selects direct mode, and setting it here undoes the fetch test's
        // switch to front-proxy mode.
        EBContext.getContext().setProxyType(null);
        details = new DownloadListDetailService();
        // The task services find the row store through SpringContextUtil, so registering a new one
        // per test keeps rows from earlier tests out.
        SpringContextUtil.register(DownloadListDetailService.class, details);
    }

    @AfterEach
    void stopBank() {
        bank.stop();
    }

    /**
     * Builds one receipts.json entry for account 8100 on the test day, debit, amount 10.00. The
     * file path is the receipt number plus .pdf, and the serial number is S plus the receipt's
     * digits, so R1 gets S1.
     */
    private static String receipt(String no, String stat, String oppAcctNo) {
        return "{\"acctNo\":\"" + ACC + "\",\"transDate\":\"20240105\",\"erptFileStat\":\"" + stat
                + "\",\"erptFilePath\":\"" + no + ".pdf\",\"hostErptNo\":\"" + no + "\",\"hostSerialNo\":\"S"
                + no.substring(1) + "\",\"oppAcctNo\":\"" + oppAcctNo + "\",\"crdrFlag\":\"D\",\"amt\":\"10.00\"}";
    }

    /**
     * The currency goes on the header account because pack reads it from there, as the pack test's
     * CNY check shows.
     */
    private static BankReceiptRequest queryRequest(LocalDate day) {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo(ACC).transDate(day).build();
        BankHeader header = new BankHeader();
        header.setAcnt(new BankAcnt("CNY"));
        request.setHeader(header);
        return request;
    }

    private static BankReceiptHandleRequest task(Integer status, LocalDate day) {
        return new BankReceiptHandleRequest(7L, status, ACC, day, "LJB_DC", new BankAcnt("CNY"));
    }

    /**
     * Matches the backup layout FileStorageUtil builds: root, bank version, account, then the day
     * as yyyyMMdd.
     */
    private Path backup() {
        return dir.resolve("store/LJB_DC/8100/20240105");
    }

    @Test
    void packCarriesAccountCurrencyAndOneDay() {
        JSONObject packet = JSONObject.parseObject(new BankReceiptQueryApi().pack(queryRequest(DAY)));
        assertEquals("02030201A0347", packet.getString("headTrCode"));
        assertEquals(ACC, packet.getString("acctNo"));
        assertEquals("CNY", packet.getString("currency"));
        assertEquals("20240105", packet.getString("startDate"));
        assertEquals("20240105", packet.getString("endDate"));
    }

    @Test
    void queryReturnsReadyEntriesNamedWithBankPathAndFailsOnEmptyDay() {
        BankReceiptResponseEB response = new BankReceiptQueryApi().doBiz(queryRequest(DAY));
        assertEquals(BankReceiptResponseEB.ResultEnum.SUCCESS.getCode(), response.getCode());
        List<DetailInfo> rows = (List<DetailInfo>) response.getData();
        // Two rows, R1 and then R3, which are the status-2 entries in file order; R2 is left out.
        assertEquals(2, rows.size());
        assertEquals(R1, rows.get(0).getReversed1());
        // The explanation holds the bank's file path, while reversed1 holds the built file name.
        assertEquals("R1.pdf", rows.get(0).getExplanation());
        assertEquals("R3.pdf", rows.get(1).getExplanation());

        // The next day has no entries, so the answer is a failure carrying the empty-detail
        // message, not an empty list.
        BankReceiptResponseEB empty = new BankReceiptQueryApi().doBiz(queryRequest(DAY.plusDays(1)));
        assertFalse(empty.getCode() == BankReceiptResponseEB.ResultEnum.SUCCESS.getCode());
        assertEquals("查询账户电子回单交易明细为空。", empty.getMessage());
    }

    @Test
    void proxyDownloadSavesBytesAndRefusesEmptyBody() throws IOException {
        Path save = dir.resolve("save");
        // GetReceiptFileApi writes to savePath under fileName, both read from the running
        // parameters.
        RequestContextUtils.setRunningParam("savePath", save.toString());
        RequestContextUtils.setRunningParam("fileName", "out.pdf");
        // The URL carries the bank path in its query string, which AbstractProxyReceiptImpl passes
        // on to the bank.
        String url = new ReceiptFetchListImpl().getDownloadUrl("R1.pdf");
        new GetReceiptFileApi().doBiz(BankReceiptRequest.builder().receiptDownloadURL(url).build());
        assertEquals("pdf R1.pdf", Files.readString(save.resolve("out.pdf")));

        RequestContextUtils.setRunningParam("fileName", "empty.pdf");
        String emptyUrl = new ReceiptFetchListImpl().getDownloadUrl("empty.pdf");
        // An empty body raises ReceiptException and must leave no file named fileName behind.
        assertThrows(ReceiptException.class,
                () -> new GetReceiptFileApi().doBiz(BankReceiptRequest.builder().receiptDownloadURL(emptyUrl).build()));
        assertFalse(Files.exists(save.resolve("empty.pdf")));
    }

    @Test
    void fetchTaskSavesReadyReceiptsDirectlyAndThroughProxy() throws IOException {
        // One pass runs in direct mode and one in front-proxy mode, and both must write R1 into
        // the backup folder.
        for (String proxyType : new String[] {null, "proxy"}) {
            EBContext.getContext().setProxyType(proxyType);
            // With this folder in place, R3's name would resolve to a file above the backup folder.
            Files.createDirectories(backup().resolve("8100_20240105_"));
            List<DownloadListDetail> rows = new ReceiptFetchListImpl().doBiz(task(TaskStatus.PROCESSING.getId(), DAY))
                    .getData();
            // Only R1 comes back: R3 also has status 2 but yields no row.
            assertEquals(1, rows.size());
            assertEquals(R1, rows.get(0).getFileName());
            assertTrue(rows.get(0).getReceiptJson().contains("\"R1\""));
            assertEquals("pdf R1.pdf", Files.readString(backup().resolve(R1)));
            // From the folder made above, the four parent steps climb through the day, account and
            // version folders to the store root, where R3's file would land.
            assertFalse(Files.exists(dir.resolve("store/x_10.00_S3_R3_D.pdf")));
            // Deleting R1 means the proxy pass must write its own copy for the read to succeed.
            Files.delete(backup().resolve(R1));
        }
    }

    @Test
    void fetchTaskKeepsUploadedFileAndFailsOnFailedQuery() {
        DownloadListDetail uploaded = new DownloadListDetail();
        uploaded.setRefId(7L);
        uploaded.setFileName(R1);
        uploaded.setReceiptJson("old");
        uploaded.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        details.insert(uploaded);

        List<DownloadListDetail> rows = new ReceiptFetchListImpl().doBiz(task(TaskStatus.PROCESSING.getId(), DAY))
                .getData();
        // The recorded row itself is returned, with its receipt JSON replaced by the bank's entry,
        // and no backup file is written for it.
        assertSame(uploaded, rows.get(0));
        assertTrue(uploaded.getReceiptJson().contains("\"R1\""));
        assertFalse(Files.exists(backup().resolve(R1)));

        // A day with no entries makes the task throw with the same empty-detail message the query
        // returns.
        ReceiptException failed = assertThrows(ReceiptException.class,
                () -> new ReceiptFetchListImpl().doBiz(task(TaskStatus.PROCESSING.getId(), DAY.plusDays(1))));
        assertEquals("查询账户电子回单交易明细为空。", failed.getMessage());
    }

    @Test
    void downloadTaskTakesDownloadingTasksAndReturnsTheirRows() {
        ReceiptDownloadImpl download = new ReceiptDownloadImpl();
        ReceiptFetchListImpl fetch = new ReceiptFetchListImpl();
        BankReceiptHandleRequest downloading = task(TaskStatus.DOWNLOADING.getId(), DAY);
        // The download service takes only DOWNLOADING tasks and the fetch service only PROCESSING
        // ones; download does not take a null status.
        assertTrue(download.match(downloading));
        assertFalse(download.match(task(TaskStatus.PROCESSING.getId(), DAY)));
        assertFalse(download.match(task(null, DAY)));
        assertFalse(fetch.match(downloading));
        assertTrue(fetch.match(task(TaskStatus.PROCESSING.getId(), DAY)));

        DownloadListDetail mine = new DownloadListDetail();
        mine.setRefId(7L);
        DownloadListDetail other = new DownloadListDetail();
        other.setRefId(8L);
        details.insert(mine);
        details.insert(other);
        // Only rows whose refId equals the task ID 7 come back.
        assertEquals(List.of(mine), download.doBiz(downloading).getData());
    }
}
