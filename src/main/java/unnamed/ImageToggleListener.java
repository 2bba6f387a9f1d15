/*
 * Click handler for the image buttons: it reads the clicked row's current active flag from
 * tblimages by the button's id, flips it, and updates the button's label and color to match.
 */
package unnamed;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;

final class ImageToggleListener implements View.OnClickListener {
    private ImageListDialog dialog;

    ImageToggleListener(ImageListDialog imageListDialog) {
        this.dialog = imageListDialog;
    }

	@Override
	public final void onClick(View v) {
		String itemId = "";

		AgendaUtils.ignoreValue(Log.DEBUG);

		try {
			int idItem = v.getId();
			Button btn = (Button) this.dialog.findViewById(idItem);
			itemId = String.valueOf(idItem);

			// The id comes from setId, so the quoted value matches _id. Only "1" counts as active,
			// and anything else is switched to active.
			String active = AgendaUtils.querySingleString("select active from tblimages where _id='" + itemId + "'", this.dialog.context);

	 	   	if (active.equals("1"))
	 	  	{
	 	   		btn.setTextColor(Color.LTGRAY);
	 			btn.setText(Html.fromHtml("<small>Disabled</small>"));
	 			AgendaUtils.executeWithRetry("update tblimages set active='0' where _id='" + itemId + "'", this.dialog.context);
	 	  	}
	   		else
	   		{
	   	   		btn.setTextColor(Color.GREEN);
	   			btn.setText(Html.fromHtml("<small>Active</small>"));
	   			AgendaUtils.executeWithRetry("update tblimages set active='1' where _id='" + itemId + "'", this.dialog.context);
	   		}
		}
		catch (Exception ex)
		{
			// Any error leaves the rest of the toggle undone and is not reported.
			String verb = "EXCEPTION: " + ex.toString();
			AgendaUtils.ignoreValue(Log.DEBUG);
		}
	}
}
