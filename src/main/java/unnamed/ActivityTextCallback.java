/*
 * Handles text from a TextEntryDialog: writes it to the image folder's exclusion file, rereads
 * that file into excludedFolders, saves the list as a setting and runs [BGMENU].
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class ActivityTextCallback
{
	final OptionsFragment fragment;
	
	ActivityTextCallback(OptionsFragment fragment)
	{
		this.fragment = fragment;
	}
	
    public void submitText(String btn)
    {
    	// CancelClickListener sends this sentinel, and typed text equal to it is skipped the same
    	// way.
    	if (btn.equals("[CANCEL]"))
    		return;
    	
		AgendaUtils.writeExclusionFile(((ToThePointActivity)fragment.getActivity()).imageFolder, btn);
		
		((ToThePointActivity)fragment.getActivity()).excludedFolders = AgendaUtils.readExclusionFile(((ToThePointActivity)fragment.getActivity()).imageFolder, true);
		
		AgendaUtils.updateSetting(this.fragment.appContext, "aoiuefeyf675", ((ToThePointActivity)fragment.getActivity()).excludedFolders);
		
        ((ToThePointActivity)fragment.getActivity()).runCommand("[BGMENU]");
    }
}
