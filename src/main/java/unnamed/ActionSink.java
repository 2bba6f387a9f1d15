package unnamed;

/**
 * One-method callback the dialogs report their result to.
 */
public interface ActionSink {
	/**
	 * Called with the dialog's result. Some callers ignore the value.
	 */
	void onInput(String value);
}
