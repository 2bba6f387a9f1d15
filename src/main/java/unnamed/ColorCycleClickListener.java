/*
 * Steps a stored color setting through a fixed cycle on each click, for purchased users only, and
 * shows a localized purchase toast to everyone else. The current value is read, mapped to its
 * successor, written back, and the fragment's labels are refreshed to match. Any exception in that
 * sequence is swallowed, so a failure before the write leaves both the setting and the labels as
 * they were.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ColorCycleClickListener implements android.view.View.OnClickListener
{

    ColorCycleClickListener(OptionsFragment optionsfragment)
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
         	// If the stored value came back null, the first equals call would throw and the catch
         	// below would silently end the click.
         	String tmpFlag1 = AgendaUtils.getSetting(fragment.appContext, "mk358kjhhghgj");
         	
         	// The cycle runs blue, red, white, clear, black, then back to blue; any other value,
         	// such as an unset one, restarts at white.
         	if(tmpFlag1.equals("blue"))
         	{
         		flag1 = "red";
         	} else {
         	if(tmpFlag1.equals("red"))
         	{
         		flag1 = "white";
         	}
         	else
         	{	 
         	if(tmpFlag1.equals("white"))
         	{
         		flag1 = "clear";
         	}
         	else
         	{	 
         	if(tmpFlag1.equals("clear"))
         	{
         		flag1 = "black";
         	}
         	else
         	{	 
         	if(tmpFlag1.equals("black"))
         	{
         		flag1 = "blue";
         	}
         	else
         	{	 
         		flag1 = "white";
         	}
         	}
         	}
         	}
         	}
        	
	       AgendaUtils.updateSetting(fragment.appContext, "mk358kjhhghgj",flag1);
	       fragment.refreshLabels();
	    		   
	       }   
	    	catch (Exception e)
	    	{
	    		
		}
		}
    }

    private OptionsFragment fragment;
}
