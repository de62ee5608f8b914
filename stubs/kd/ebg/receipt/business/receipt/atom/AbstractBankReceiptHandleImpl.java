// Stand-in for the receipt framework's AbstractBankReceiptHandleImpl, the base of the task services.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
