/*
 * Handles taps on the twelve crop-adjustment buttons that ImageCropFragment builds. Each tap
 * changes one of the activity's crop offsets (pushShrink, pushX or pushY) by the fragment's small
 * or large step. It then writes the new value to the tblimages row for the current background and
 * calls refresh on the ViewCropper so the preview redraws. The offsets are stored as strings on
 * ToThePointActivity, so every tap parses, changes and writes back the string. The activity field
 * and the database row are updated together in the same branch.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCropper;

//
// crop control box events
//

final class CropButtonListener implements View.OnClickListener {

    /**
     * Owning fragment: it supplies the context for the database and the two step sizes, and its
     * getActivity() must be the ToThePointActivity that holds the offsets.
     */
    private ImageCropFragment fragment;

    CropButtonListener(ImageCropFragment parent) {
        fragment = parent;
    }

	/**
	 * Any exception in the body, such as Integer.parseInt meeting a non-numeric offset string,
	 * ends the tap quietly and skips the refresh.
	 */
	public void onClick(View view) {
        try {
            int id = view.getId();
            // A new DatabaseManager is opened for writing on every tap and closed through its
            // helper once the matching branch has run.
            DatabaseManager f = new DatabaseManager(fragment.context);
            f.openWritable();
            // Ids 0x64 to 0x67 change pushShrink, 0xc8 to 0xcb change pushX, and 0x12c to 0x12f
            // change pushY, matching the ids ImageCropFragment sets on its buttons. Any other id
            // changes nothing, but the database is still opened and closed and the cropper is
            // still refreshed.
            if(id==0x64) {
                // little smaller box
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushShrink);
                // The "little smaller box" button adds stepSmall: a stored pushShrink of "10" with
                // the default stepSmall of 1 becomes "11".
                xx+=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushShrink = String.valueOf(xx);
                // The background name goes into the SQL literal with every single quote doubled,
                // so a name written it's is matched as it''s.
                f.execute("update tblimages set pushshrink="+((ToThePointActivity)fragment.getActivity()).pushShrink.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x65) {
                // smaller box
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushShrink);
                // stepLarge defaults to 3, so "10" becomes "13".
                xx+=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushShrink = String.valueOf(xx);
                f.execute("update tblimages set pushshrink="+((ToThePointActivity)fragment.getActivity()).pushShrink.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x66) {
                // bigger box
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushShrink);
                // Growing the box subtracts, and no bound is checked, so pushShrink can drop below
                // zero.
                xx-=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushShrink = String.valueOf(xx);
                f.execute("update tblimages set pushshrink="+((ToThePointActivity)fragment.getActivity()).pushShrink.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x67) {
                // little bigger box
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushShrink);
                xx-=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushShrink = String.valueOf(xx);
                f.execute("update tblimages set pushshrink="+((ToThePointActivity)fragment.getActivity()).pushShrink.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0xc8) {
                // push a little left
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushX);
                // Left moves subtract from pushX and right moves add to it; the small buttons use
                // stepSmall and the plain ones use stepLarge.
                xx-=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushX = String.valueOf(xx);
                f.execute("update tblimages set pushx="+((ToThePointActivity)fragment.getActivity()).pushX.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0xc9) {
                // push left
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushX);
                xx-=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushX = String.valueOf(xx);
                f.execute("update tblimages set pushx="+((ToThePointActivity)fragment.getActivity()).pushX.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0xca) {
                // push right
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushX);
                xx+=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushX = String.valueOf(xx);
                f.execute("update tblimages set pushx="+((ToThePointActivity)fragment.getActivity()).pushX.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0xcb) {
                // push a little right
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushX);
                xx+=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushX = String.valueOf(xx);
                f.execute("update tblimages set pushx="+((ToThePointActivity)fragment.getActivity()).pushX.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x12c) {
                // push a little up
                int xx = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushY);
                // Up moves subtract from pushY and down moves add to it, with the same step split
                // as the horizontal buttons.
                xx-=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushY = String.valueOf(xx);
                f.execute("update tblimages set pushy="+((ToThePointActivity)fragment.getActivity()).pushY.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x12d) {
                // push up
                int yy = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushY);
                yy-=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushY = String.valueOf(yy);
                f.execute("update tblimages set pushy="+((ToThePointActivity)fragment.getActivity()).pushY.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x12e) {
                // push down
                int yy = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushY);
                yy+=fragment.stepLarge;
                ((ToThePointActivity)fragment.getActivity()).pushY = String.valueOf(yy);
                f.execute("update tblimages set pushy="+((ToThePointActivity)fragment.getActivity()).pushY.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            } else if(id==0x12f) {
                // push a little down
                int yy = Integer.parseInt(((ToThePointActivity)fragment.getActivity()).pushY);
                yy+=fragment.stepSmall;
                ((ToThePointActivity)fragment.getActivity()).pushY = String.valueOf(yy);
                f.execute("update tblimages set pushy="+((ToThePointActivity)fragment.getActivity()).pushY.toString()+ " where resname='" + ((ToThePointActivity)fragment.getActivity()).backgroundName.replace("'", "''") + "';");
            }
            // The database is closed before the redraw. The ViewCropper is then found by id
            // 300000, the id ImageCropFragment gives it, and told to refresh.
            f.helper.close();

            ((ViewCropper)fragment.getActivity().findViewById(300000)).refresh(fragment.context);

        } catch(Exception ee) {}
	}
	
}
