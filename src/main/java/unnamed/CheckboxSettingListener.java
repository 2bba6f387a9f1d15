/*
 * Flips a 0/1 column of tblsettings for the clicked checkbox view, chosen by view id, and redraws
 * that ViewCheckbox to match. The current value is read with AgendaUtils.querySingleString, and
 * the opposite value is written through a DatabaseManager opened for writing. A locked activity
 * gets only the purchase toast, and a failure shows a toast with the exception text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCheckbox;

final class CheckboxSettingListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	CheckboxSettingListener(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		if (!((ToThePointActivity) owner.getActivity()).unlocked) {
			Toast.makeText(owner.appContext, AgendaUtils
					.localizeString(
							((ToThePointActivity) owner.getActivity()).language,
							"please purchase to unlock"), Toast.LENGTH_SHORT)
					.show();
		} else {
			int ID = view.getId();
			try {
				String field = "";
				// Id 903 is the only id given a column here, and the only one mirrored into
				// nasaFixedDueDates below.
				if (ID == 903) {
					field = "zsiu024u8";
				}
				String summarymode = AgendaUtils.querySingleString(
						"select " + field + " from tblsettings;",
						owner.appContext);
				String opt;
				// Only "1" becomes "0" and anything else becomes "1", so opt is always "0" or "1"
				// when it is later parsed for drawCheckbox.
				if (summarymode.equals("1")) {
					opt = "0";
				} else {
					opt = "1";
				}
				DatabaseManager dm = new DatabaseManager(owner.appContext);
				dm.openWritable();
				dm.execute("update tblsettings set " + field + "=" + opt
						+ ";");
				// Every change also resets usecount to '0' and holditr to 0 on all tblimages rows,
				// in the same writable session.
				dm.execute("update tblimages set usecount='0',holditr=0;");
				dm.helper.close();
				if (ID == 903) {
					((ToThePointActivity) owner.getActivity()).nasaFixedDueDates = opt;
				}
				ViewCheckbox cb4 = (ViewCheckbox) owner.getActivity().findViewById(
						ID);
				Context context = owner.appContext;
				cb4.drawCheckbox(Integer.parseInt(opt));
			} catch (Exception e) {
				Toast.makeText(owner.appContext, "err000: " + e.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
