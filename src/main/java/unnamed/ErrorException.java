package unnamed;

/** 
 * <p>
 * A simple subclass of an <code>Exception</code> carrying an error message.
 * </p>
 */

public final class ErrorException extends Exception {

    /** 
     * Constructor accepting an error message.
     * @param message an error message
     */

    public ErrorException(String message) {
        // Checked exception that carries only a message.
        super(message);
    }

}
