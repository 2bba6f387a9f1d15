/*
 * Background thread that waits five seconds and then raises the activity's counter by one through
 * the activity's static getter and setter.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public final class DelayedIncrementThread extends Thread {

    public DelayedIncrementThread(ToThePointActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void run() {
 
		       try {
		    	   // An interrupted sleep is ignored, so the increment still happens, only sooner.
		    	   Thread.sleep(5000);
		       } catch (Exception e) {
		    	   
		       }
		       
		       ToThePointActivity.setCounter(activity, ToThePointActivity.getCounter(activity) + 1);
               
            }
    
    private ToThePointActivity activity;
}
