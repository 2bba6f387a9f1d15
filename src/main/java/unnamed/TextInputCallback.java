/*
 * Handles text entered for a new task. Text containing the retry phrase restarts voice input, and
 * text containing the cancel phrase is dropped. Anything else is saved as a task with double
 * quotes removed, and then the main screen is shown.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public final class TextInputCallback implements ActionSink {

    public TextInputCallback(ToThePointActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onInput(String inputvalue) {

    	try {
    	// Matching uses contains, so a typed task that includes either phrase is handled as that
    	// command and is not saved.
    	if (inputvalue.contains("Retry voice input"))
    	{
    		((ToThePointActivity)activity).startVoiceInput();
    	} else {
    	if (inputvalue.contains("Cancel add task"))
    	{
    		// do nothing
    	} else {
        AgendaUtils.insertTask(ToThePointActivity.getAppContext(activity), false, inputvalue.replace("\"", ""), "", "", "", "", "", ((ToThePointActivity)activity).purchased, false);
        ((ToThePointActivity)activity).showScreen("main",false);
    	}
    	}
    	} catch (Exception e) {}
    }

    private ToThePointActivity activity;
}
