/*
 * Handler that ignores every message; the activity passed to its constructor is not kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public final class NoOpHandler extends Handler {
    
    public NoOpHandler(ToThePointActivity inActivity) {
        
    }
    
    @Override
    public final void handleMessage(Message message) {
    }
    
}
