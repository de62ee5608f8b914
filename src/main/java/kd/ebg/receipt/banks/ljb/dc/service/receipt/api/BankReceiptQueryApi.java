/*
 * Pages through the bank's electronic receipt transactions for one account and one day, sending a
 * JSON request built by CommonPacker and turning each ready receipt in the "dtos" array into a
 * DetailInfo. Each DetailInfo carries the raw entry JSON, the bank-side file path in explanation,
 * and a generated PDF file name in reversed1, which later download steps can use to fetch and
 * store the file.
 */
package kd.ebg.receipt.banks.ljb.dc.service.receipt.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.receipt.banks.ljb.dc.constants.LJBDCConstants;
import kd.ebg.receipt.banks.ljb.dc.service.receipt.utils.CommonPacker;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;

public class BankReceiptQueryApi extends AbstractBankReceiptImpl implements IBankReceipt {

	private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptQueryApi.class);

	@Override
	public String getDeveloper() {
		return "";

	}

	@Override
	public String getBizCode() {
		return "02030201A0347";
	}

	@Override
	public String getBizDesc() {
		//分页查询账户电子回单交易明细
		return ResManager.loadKDString("分页查询账户电子回单交易明细", "BankReceiptQueryApi_0", "ebg-receipt-banks-ljb-dc",
				new Object[0]);
	}

	@Override
	public String pack(BankReceiptRequest request) {
		// A new 16-character sequence per call gives each request its own serial number alongside
		// the business code.
		JSONObject bankRequest = CommonPacker.createRequest(Sequence.gen16Sequence(), getBizCode());
		bankRequest.put("acctNo", request.getAccNo());
		bankRequest.put("currency", request.getHeader().getAcnt().getCurrency());
		bankRequest.put("belongBankNo", "313261099913");
		// Start and end are the same date, so every query covers exactly one transaction day.
		bankRequest.put("startDate", LocalDateUtil.formatDate(request.getTransDate()));
		bankRequest.put("endDate", LocalDateUtil.formatDate(request.getTransDate()));
		return bankRequest.toJSONString();
	}

	@Override
	public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
		JSONObject response = JSONObject.parseObject(responseStr);
		JSONArray dtos = response.getJSONArray("dtos");
		// An empty array is reported as a failure rather than as a success with no details.
		if (dtos.size() == 0) {
			return BankReceiptResponseEB.fail(ResManager.loadKDString("查询账户电子回单交易明细为空。", "BankReceiptQueryApi_1",
					"ebg-receipt-banks-ljb-dc", new Object[0]));
		}
		List<DetailInfo> detailInfoList = new ArrayList<>(1);
		String accNo = request.getAccNo();
		String transDateStr = LocalDateUtil.formatDate(request.getTransDate());
		for (int i = 0; i < dtos.size(); i++) {
			// Errors are caught per entry, so one malformed entry is logged and dropped while the
			// rest are still processed.
			try {
				String erptFileStat = dtos.getJSONObject(i).getString("erptFileStat");
				// Entries with any other file status, or none, are skipped, since their file is
				// not ready to download.
				if (Objects.equals(erptFileStat, LJBDCConstants.SUCCESS)) {
					String erptFilePath = dtos.getJSONObject(i).getString("erptFilePath");
					String hostErptNo = dtos.getJSONObject(i).getString("hostErptNo");
					String hostSerialNo = dtos.getJSONObject(i).getString("hostSerialNo");
					String oppAcctNo = dtos.getJSONObject(i).getString("oppAcctNo");
					String crdrFlag = dtos.getJSONObject(i).getString("crdrFlag");
					String amt = dtos.getJSONObject(i).getString("amt");
					DetailInfo detailInfo = new DetailInfo();
					detailInfo.setJson(dtos.getJSONObject(i).toJSONString());
					detailInfo.setExplanation(erptFilePath);
					// Fields are joined with "_" and end in ".pdf"; for account 6001, opposite
					// account 7002, amount 10.00, serial S1, receipt R1 and flag D this gives
					// 6001_<date>_7002_10.00_S1_R1_D.pdf. A missing field is appended as the text
					// "null".
					StringBuilder fileNameBuilder = new StringBuilder();
					fileNameBuilder.append(accNo).append(LJBDCConstants.FILE_SEPARATOR);//账号
					fileNameBuilder.append(transDateStr).append(LJBDCConstants.FILE_SEPARATOR);//起息日期
					fileNameBuilder.append(oppAcctNo).append(LJBDCConstants.FILE_SEPARATOR);//对方户号
					fileNameBuilder.append(amt).append(LJBDCConstants.FILE_SEPARATOR);//金额
					fileNameBuilder.append(hostSerialNo).append(LJBDCConstants.FILE_SEPARATOR);//交易流水号
					fileNameBuilder.append(hostErptNo).append(LJBDCConstants.FILE_SEPARATOR);//电子回单号
					fileNameBuilder.append(crdrFlag).append(".pdf");//借贷标志
					detailInfo.setReversed1(fileNameBuilder.toString());
					detailInfoList.add(detailInfo);
				}
			} catch (Throwable e) {
				logger.error(e.getMessage(), e);
			}
		}
		// Returns success even when every entry was skipped, yielding an empty list.
		return BankReceiptResponseEB.success(detailInfoList);
	}


	@Override
	public void configFactory(ConnectionFactory factory) {
		super.configFactory(factory);
		// The bank expects a JSON body, matching what pack produces.
		factory.setHttpHeader("Content-Type", "application/json");
	}
}
