/*
 * Wraps a billing response code with a readable message, using the code's description alone when
 * no message is given, and treats only code zero as success.
 */
package unnamed;

public final class BillingResult {
    private int code;
    String message;

    public BillingResult(int code, String message) {
        this.code = code;
        if (message == null || message.trim().length() == 0) this.message = IabHelper.getResponseDesc(code);
        else this.message = message + " (response: " + IabHelper.getResponseDesc(code) + ")";
    }

    public final boolean isSuccess() {return code == 0;}
    public final boolean isFailure() {return !isSuccess();}

    @Override
    public final String toString() {return "IabResult: " + message;}
}
