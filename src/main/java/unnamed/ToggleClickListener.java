/*
 * For purchased users, flips a stored setting between "1" and "0" on each click and refreshes the
 * fragment's labels. Users who have not purchased get a localized toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ToggleClickListener implements android.view.View.OnClickListener
{

    ToggleClickListener(OptionsFragment optionsfragment)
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
        String flag1;
     	String tmpFlag1 = AgendaUtils.getSetting(fragment.appContext, "tt58fue8wuei");
     	// Only an exact "1" becomes "0"; any other value, including an unset one, becomes "1".
     	// Failures while reading or saving are swallowed, so the labels are then not refreshed.
     	if(tmpFlag1.equals("1"))
     	{
     		flag1 = "0";
        }
     	else
     	{	    	
     	flag1 = "1";
     	}
     	
        AgendaUtils.updateSetting(fragment.appContext, "tt58fue8wuei",flag1);
        fragment.refreshLabels();
        
	    		   
	       }   
	    	catch (Exception e)
	    	{
	    		
			}
	}
    }

    private OptionsFragment fragment;
}
