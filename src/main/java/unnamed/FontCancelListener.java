/*
 * On dialog cancel, reloads the header view whose id the fragment holds in optionIndex, using a
 * name built from the activity's section code followed by its frame index.
 */
package unnamed;

import android.content.DialogInterface;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewHeaderFont;

final class FontCancelListener implements DialogInterface.OnCancelListener {

    FontCancelListener(OptionsFragment optionsfragment) {
        fragment = optionsfragment;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    	ViewHeaderFont mHeader1 = (ViewHeaderFont)fragment.getActivity().findViewById(fragment.optionIndex);
        String nameConventionToLoad = String.valueOf(AgendaUtils.sectionCode(((ToThePointActivity)fragment.getActivity()).mode)) + ((ToThePointActivity)fragment.getActivity()).frameIndex;
        boolean appendImageLogo = false;
        // The check covers the whole string, not just the frame part: for example, code 3 with
        // frame 0 gives "30", which becomes "31" with the logo flag set, but any section code that
        // contains a 0, such as 10, takes this branch for every frame.
        if(nameConventionToLoad.contains("0"))
        {
            nameConventionToLoad = String.valueOf(AgendaUtils.sectionCode(((ToThePointActivity)fragment.getActivity()).mode)) + "1";
            appendImageLogo = true;
        }
    	mHeader1.loadHeader(nameConventionToLoad, appendImageLogo);
    }

    private OptionsFragment fragment;
}
