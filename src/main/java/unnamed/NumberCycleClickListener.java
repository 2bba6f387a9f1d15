/*
 * On each click, raises a stored numeric size setting for purchased users, copies it into the
 * activity's textSize and refreshes the fragment's labels. Users who have not purchased get a
 * localized toast instead. Any exception along the way is swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class NumberCycleClickListener implements android.view.View.OnClickListener
{

    NumberCycleClickListener(OptionsFragment optionsfragment)
    {
        fragment = optionsfragment;
    }

    @Override
    public final void onClick(View view)
    {	
		if (! (((ToThePointActivity)fragment.getActivity()).purchased))
		{
			Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language, "please purchase to unlock"), Toast.LENGTH_SHORT).show();
		} else {
    	try
    	{
    		// steps by 2, wrapping back to 8 above 40
    		String flag1 = AgendaUtils.getSetting(fragment.appContext, "z76378hui3u");
    		// A missing or non-numeric value restarts the sequence at 10 instead of stepping.
    		if (! AgendaUtils.isInteger(flag1))
    		{
    			flag1 = "10";
    		} else {
    			flag1 = String.valueOf(Integer.parseInt(flag1) + 2);
    		}
    		// For example, 38 becomes 40 and is kept, while 40 becomes 42, exceeds the limit and
    		// wraps to 8, so even values stay within 8 to 40.
    		if (Integer.parseInt(flag1) > 40)
    		{
    			flag1 = "8";
    		}

        AgendaUtils.updateSetting(fragment.appContext, "z76378hui3u",flag1);
        ((ToThePointActivity)fragment.getActivity()).textSize = flag1;
        fragment.refreshLabels();
        
    	} catch (Exception e)
    	{
    		
		}
		}
    }

    private OptionsFragment fragment;
}
