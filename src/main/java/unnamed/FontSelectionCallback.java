/*
 * Applies a font picked in RandomFontDialog: saves the id as a setting, stores it on the activity
 * and reloads the header view found at the fragment's option index. Any exception is shown as an
 * err000 toast.
 */
package unnamed;

import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewHeaderFont;

public class FontSelectionCallback
{
	final OptionsFragment fragment;
	
	 FontSelectionCallback(OptionsFragment fragment)
	{
		this.fragment = fragment;
	}
	
     public void submitValue(String fontId)
    {
        try
        {
            AgendaUtils.updateSetting(this.fragment.appContext, "tu57hfcnc", fontId);

            ((ToThePointActivity)fragment.getActivity()).frameIndex = fontId;

            ViewHeaderFont vhf = (ViewHeaderFont) fragment.getActivity().findViewById(fragment.optionIndex);

            boolean classic = false;

            String selectedFont = AgendaUtils.sectionCode(((ToThePointActivity)fragment.getActivity()).mode) + ((ToThePointActivity)fragment.getActivity()).frameIndex;
            // Example: id 0 from the Random button gives the section code plus 0, so classic is
            // set and the header loads with 1 instead. The test covers the whole string, so a 0
            // inside the section code or an id such as 10 also takes this path.
            if (selectedFont.contains("0"))
            {
                classic = true;
                selectedFont = AgendaUtils.sectionCode(((ToThePointActivity)fragment.getActivity()).mode) + "1";
            }

            vhf.loadHeader(selectedFont, classic);

            ((ToThePointActivity)fragment.getActivity()).ag = true;
        }catch(Exception e)
        {
            Toast.makeText(this.fragment.appContext, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
