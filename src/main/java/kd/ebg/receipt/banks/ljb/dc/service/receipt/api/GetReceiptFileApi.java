/*
 * Downloads one receipt file from the bank's downloadFileRemote endpoint through the proxy and
 * writes it to disk. The request body is empty; recv reads the raw response bytes and saves them
 * under the savePath and fileName running parameters, which must be set before the call. pack
 * turns off response logging for the binary transfer and parse turns it back on, so both must run
 * for logging to be restored.
 */
package kd.ebg.receipt.banks.ljb.dc.service.receipt.api;

import java.io.InputStream;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.atom.AbstractProxyReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.utils.DownloadUtils;

public class GetReceiptFileApi extends AbstractProxyReceiptImpl implements IBankReceipt {

	@Override
	public String getDeveloper() {
		return null;
	}

	@Override
	public String getBizCode() {
		return null;
	}

	@Override
	public String getBizDesc() {
		return null;
	}

	@Override
	public String pack(BankReceiptRequest request) {
		// Keeps the file bytes out of the response log.
		EBContext.getContext().setRemoveWriteResponseLog(true);
		return "";
	}

	@Override
	public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
		EBContext.getContext().setRemoveWriteResponseLog(false);
		// Nothing remains to check here because recv has already written the file.
		return BankReceiptResponseEB.success();
	}

	@Override
	public String recv(InputStream inputStream) {
		String savePath = RequestContextUtils.getRunningParam("savePath");
		String fileName = RequestContextUtils.getRunningParam("fileName");
		try {
			// An empty body is rejected so that no zero-byte file is saved as a receipt.
			byte[] fileBytes = DownloadUtils.readInputStream(inputStream);
			if (fileBytes == null || fileBytes.length == 0) {
				throw new ReceiptException(ResManager.loadKDString("downloadFileRemote接口响应数据为空，请联系银行处理。", "GetReceiptFileApi_0", "ebg-receipt-banks-ljb-dc", new Object[0]));
			}
			DownloadUtils.saveFileByBytesInPath(savePath, fileName, fileBytes);
			// The empty string is what parse receives, since the file content has already gone to
			// disk.
			return "";
		} catch (Exception e) {
			// Every failure, including the empty-body case above and any write error, reaches the
			// caller wrapped in a ReceiptException.
			throw new ReceiptException(e);
		}

	}

	@Override
	public void configFactory(ConnectionFactory factory) {
		super.configFactory(factory);
		factory.setUri("/api/file/downloadFileRemote");
	}

}
