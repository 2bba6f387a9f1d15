/*
 * Main-thread handler that swaps the fragment in container 1 according to the activity's switch
 * target string, and it never reads the message contents. "fragmentmain" installs a new
 * MainFragment and "fragmentwgeneral" a new SettingsFragment, each under the tag "f1". Any other
 * target leaves the screen unchanged, and an exception raised during the switch is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public final class FragmentSwitchHandler extends Handler {
    
    public FragmentSwitchHandler(ToThePointActivity mainactivity) {
        activity = mainactivity;
    }
    
    @Override
    public final void handleMessage(Message message) {
        try {
        	if ((ToThePointActivity.getSwitchTarget(activity)).equals("fragmentmain"))
        	{
                MainFragment fragment = MainFragment.newInstance();
                android.support.v4.app.FragmentManager fragmentManager = ((ToThePointActivity)activity).getSupportFragmentManager();
        		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment occupies container 1, and reusing the tag "f1"
                // for both screens means a tag lookup finds whichever screen is current.
                fragmentTransaction.replace(1, fragment, "f1");
                
        		// commit only schedules the transaction, so the swap takes effect on a later pass
        		// of the main loop. A commit made after the activity has saved its state throws,
        		// and the catch absorbs that.
        		fragmentTransaction.commit();
        	} else {
        	if ((ToThePointActivity.getSwitchTarget(activity)).equals("fragmentwgeneral"))
        	{
                SettingsFragment fragment = SettingsFragment.create();
                android.support.v4.app.FragmentManager fragmentManager = ((ToThePointActivity)activity).getSupportFragmentManager();
        		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(1, fragment, "f1");
                
        		fragmentTransaction.commit();
        	}
        		
        	}
        } catch (Exception e) {
        	// ignore failed switch requests
        }
    }
    
    private ToThePointActivity activity;
    
}
