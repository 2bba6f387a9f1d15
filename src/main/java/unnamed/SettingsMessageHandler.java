/*
 * Runs the action for whichever option button id the fragment last recorded in optionIndex; the
 * message itself is never read. Ids 200 to 203 send bracketed commands to the activity, and the
 * 202 branch also replaces that button's label with fixed, unlocalized text. Ids 205 and 206 both
 * deactivate all backgrounds, 207 toggles auto wallpaper, 208 cycles the sound volume and 513
 * opens the header style dialog, while 210 and any unlisted id do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Button;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class SettingsMessageHandler extends Handler {

    SettingsMessageHandler(OptionsFragment optionsfragment) {
        fragment = optionsfragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // optionIndex must be set before the message arrives, for example by a click listener
        // storing the view id; a stale value repeats the previous option's action.
        int selectedButtonId = fragment.optionIndex;
        
        // For id 200, the background index is set to 0 before the manage command runs, so the
        // command sees index 0.
        if(selectedButtonId == 200)
        {
		    	   ((ToThePointActivity)fragment.getActivity()).backgroundIndex = 0;
                   ((ToThePointActivity)fragment.getActivity()).runCommand("[BGMANAGE]");
                   return;
        } else
        if(selectedButtonId == 201)
        {
                       ((ToThePointActivity)fragment.getActivity()).runCommand("[BATCHOPAC]");
                       return;
        } else
        if(selectedButtonId == 202)
        {
		            ((ToThePointActivity)fragment.getActivity()).runCommand("[BATCHHEADERSTYLE]");
                    ((Button)fragment.getActivity().findViewById(202)).setText(Html.fromHtml("Set backgrounds' header style"));
                    return;
        } else
        if(selectedButtonId == 203)
        {
                       ((ToThePointActivity)fragment.getActivity()).runCommand("[BATCHSHOWX]");
                       return;
        } else
        if(selectedButtonId == 205)
        {
        	OptionsFragment.deactivateAllBackgrounds(fragment);
        	return;
        } else
        if(selectedButtonId == 206)
        {
        	OptionsFragment.deactivateAllBackgrounds(fragment);
        	return;
        } else
        if(selectedButtonId == 207)
        {
           OptionsFragment.toggleAutoWallpaper(fragment);
           return;
        } else
        if(selectedButtonId == 208)
        {
                      OptionsFragment.cycleSoundVolume(fragment);
                      return;
        } else
        if(selectedButtonId == 210)
        {
        }
        else
        if(selectedButtonId == 513)
        {
                       OptionsFragment.showHeaderStyleDialog(fragment);
        }
    }

    private OptionsFragment fragment;
}
