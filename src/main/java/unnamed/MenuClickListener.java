/*
 * Routes settings-screen button clicks by view id. Most ids forward a bracketed command string to
 * ToThePointActivity.runCommand. Ids 204, 205 and 211 act on the SettingsFragment instead, and id
 * 300 sets the activity's menuMode to 2 before sending its command. An id with no branch does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

// settings fragment button listeners
final class MenuClickListener implements View.OnClickListener {

    /**
     * Owning fragment; its getActivity() must be a ToThePointActivity, because every command
     * branch casts to it.
     */
    private SettingsFragment fragment;

    MenuClickListener(SettingsFragment parent) {
        fragment = parent;
    }

	public void onClick(View view) {
        // The ids must match those set on the settings buttons elsewhere; each click takes exactly
        // one branch of the chain.
        final int id = view.getId();
        if(id==200) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[BGMENU]");
        } else if(id==202) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[EMAIL]");
        } else if(id==203) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[RESETVISUALS]");
        } else if(id==204) {
	    	// Ids 204 and 205 both open the purchase dialog and send no command to the activity.
	    	fragment.showPurchaseDialog();
	    	
        } else if(id==205) {
	    	fragment.showPurchaseDialog();
        } else if(id==207) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[EXPORTDATA]");
        } else if(id==208) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[BACKUPRESTORE]");
        } else if(id==210) {
            ((ToThePointActivity)fragment.getActivity()).runCommand("[RATEMARKET]");
        } else if(id==211) {
            // Id 211 only toggles the font size and sends no command.
            SettingsFragment.toggleFontSize(fragment);
        }
        
        
        else if(id== 220) {// sort mode for memos
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[MEMOSORT]");
        }
        
        
        
        else if(id== 230) {// photo folder
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[FOLDERPHOTO]");
        }else if(id== 231) {// mp3 folder
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[FOLDERMP3]");
        }else if(id== 232) {// exit behavior
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[EXITBEHAVIOR]");
        }else if(id== 226) {// toggle border style
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[TOGGLEBORDER]");
        }
        
        
        
        else if(id== 300) {// backgrounds: manage backgrounds
			((ToThePointActivity)fragment.getActivity()).menuMode = 2;
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[BGMANAGE]"); //show bg menu
        }else if(id== 301) {// delete bg from SD
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[DELETEFROMSD]"); // delete bg
        }else if(id== 302) {// crop bg
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[IMAGECROP]"); // edit bg 
        }else if(id== 303) {// delete mp3 from SD
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[DELETEMP3FROMSD]"); // delete mp3
        }
        else if(id== 304) {// pick color
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[ADJUSTCOLOR]");
        }else if(id== 305) {// load next bg
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[LOADNEXTBG]");
        }else if(id== 306) {// pick opacity
	    	((ToThePointActivity)fragment.getActivity()).runCommand("[ADJUSTOPAC]");
        }
        
	}
	
}
