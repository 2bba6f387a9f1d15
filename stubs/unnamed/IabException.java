package unnamed;

// Stand-in for Google Play in-app billing: the exception that carries a failed BillingResult.

public class IabException extends Exception {
	private final BillingResult result;

	public IabException(BillingResult result) {
		super(result.toString());
		this.result = result;
	}

	public BillingResult getResult() {
		return result;
	}
}
