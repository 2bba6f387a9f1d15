/*
 * Takes a user-entered opacity and strips any percent signs, then parses it and writes it to the
 * opacity column of tblimages. After that it updates the activity's opacity fields, resets the
 * display and returns to the main screen.
 */
package unnamed;

import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public final class OpacityInputCallback implements ActionSink {

    public OpacityInputCallback(ToThePointActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onInput(String inputvalue) {
    	inputvalue = inputvalue.replace("%", "");
    	try {
    	// only a parsed number goes into the statement
    	int opacityValue = Integer.parseInt(inputvalue);
    	DatabaseManager db = new DatabaseManager(ToThePointActivity.getAppContext(activity));
    	db.openWritable();

	  	// With no WHERE clause, every image row receives the same value; for example, the input
	  	// "75%" stores 75 in each row.
	  	String sql1 = "update tblimages set opacity='" + opacityValue + "';"; 
	  	db.execute(sql1);
	  	db.helper.close();
	  	
		((ToThePointActivity)activity).opacityChanged = true;
    	((ToThePointActivity)activity).opacity = opacityValue;
    	((ToThePointActivity)activity).resetDisplay();
    	((ToThePointActivity)activity).showScreen("main",false);
    	} catch (Exception e) {
    		// Non-numeric input fails at parseInt before the database is opened, so nothing is
    		// written and a short error toast appears instead.
    		Toast.makeText(ToThePointActivity.getAppContext(activity),"err000: " + e.toString(),Toast.LENGTH_SHORT).show();
    	}
    }

    private ToThePointActivity activity;
}
