// Stand-in for the receipt framework's AbstractProxyReceiptImpl: fetches a receipt file through the front proxy.
package kd.ebg.receipt.business.receipt.atom;

import java.net.URI;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;

public abstract class AbstractProxyReceiptImpl extends AbstractBankReceiptImpl {

    /**
     * The file that the request's download URL names.
     */
    @Override
    protected String query(BankReceiptRequest request) {
        return URI.create(request.getReceiptDownloadURL()).getRawQuery();
    }
}
