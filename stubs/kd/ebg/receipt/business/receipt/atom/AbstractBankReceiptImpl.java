// Stand-in for the receipt framework's AbstractBankReceiptImpl: sends the packet to the bank over HTTP.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    /**
     * Packs the request, sends it to the bank, and returns what parse makes of the answer.
     */
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String packet = pack(request);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        try (InputStream in = factory.send(query(request), packet)) {
            return parse(request, recv(in));
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }

    /**
     * The query string of the bank's address; a packet exchange has none.
     */
    protected String query(BankReceiptRequest request) {
        return null;
    }

    public String recv(InputStream inputStream) {
        try {
            return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }

    /**
     * Points the factory at the bank that the bank parameters name.
     */
    public void configFactory(ConnectionFactory factory) {
        factory.setAddress(RequestContextUtils.getBankParameterValue("exchangeProtocol") + "://"
                + RequestContextUtils.getBankParameterValue("ip") + ":"
                + RequestContextUtils.getBankParameterValue("exchangePort"));
    }
}
