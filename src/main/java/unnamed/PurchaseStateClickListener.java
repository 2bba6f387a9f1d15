/*
 * For purchased users, advances the activity's displayMode through a fixed cycle on each click,
 * saves it as a setting and refreshes the fragment's labels. Users who have not purchased get a
 * localized toast instead. Exceptions are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class PurchaseStateClickListener implements android.view.View.OnClickListener {

    PurchaseStateClickListener(OptionsFragment optionsfragment) {
        fragment = optionsfragment;
    }

    @Override
    public final void onClick(View view) {
		if (! (((ToThePointActivity)fragment.getActivity()).purchased))
		{
			Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language, "please purchase to unlock"), Toast.LENGTH_SHORT).show();
		} else {
    	try
    	{
	    	   // cycles 1 -> 2 -> 3 -> 0 -> 1
	    	   String flag1;
	    	   // Any value other than "1", "2" or "3", such as "0" or an unset one, moves to "1".
	    	   if(((ToThePointActivity)fragment.getActivity()).displayMode.equals("1"))
	    	   {
	    		   flag1 = "2";
	    	   }
	    	else
	    	{	
	    	if(((ToThePointActivity)fragment.getActivity()).displayMode.equals("2"))
		    {
		    	flag1 = "3";    		   
		    }
		    else
		    {
		    if(((ToThePointActivity)fragment.getActivity()).displayMode.equals("3"))
			{
		    		flag1 = "0";
		    	}
			else
			{
				flag1 = "1";
			}	
		   }
	       }
	    	((ToThePointActivity)fragment.getActivity()).displayMode = flag1;
	       // The activity field is assigned before this save, so if the save throws, the activity
	       // uses the new mode while the stored setting keeps the old one.
	       AgendaUtils.updateSetting(fragment.appContext, "ayaeayetaye778",flag1);
	       fragment.refreshLabels();      	
    	}
    	catch (Exception e)
    	{
    		
		}
	}
    }

    private OptionsFragment fragment;
}
