/*
 * Sets one hold count on every tblimages row from the pressed button, resets holditr to '0', and
 * highlights the choice. Buttons 600 to 603 map to counts 1, 5, 25 and 100. Each button sits in a
 * layout whose id is 10 higher. The click greys all four pairs before painting the clicked pair
 * yellow. A locked activity only gets the purchase toast.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class HoldCountListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	HoldCountListener(OptionsFragment client)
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
			try {
				// Any id outside 600 to 603 keeps the default "1".
				String newc = "1";
				if (view.getId() == 600) {
					newc = "1";
				} else if (view.getId() == 601) {
					newc = "5";
				} else if (view.getId() == 602) {
					newc = "25";
				} else if (view.getId() == 603) {
					newc = "100";
				}
				DatabaseManager dm = new DatabaseManager(owner.appContext);
				dm.openWritable();
				dm.execute("update tblimages set holdcount='" + newc + "',holditr='0';");
				dm.helper.close();
				((LinearLayout) owner.getActivity().findViewById(610)).setBackgroundColor(Color.GRAY);
				((Button) owner.getActivity().findViewById(600)).setBackgroundColor(Color.GRAY);
				((LinearLayout) owner.getActivity().findViewById(611)).setBackgroundColor(Color.GRAY);
				((Button) owner.getActivity().findViewById(601)).setBackgroundColor(Color.GRAY);
				((LinearLayout) owner.getActivity().findViewById(612)).setBackgroundColor(Color.GRAY);
				((Button) owner.getActivity().findViewById(602)).setBackgroundColor(Color.GRAY);
				((LinearLayout) owner.getActivity().findViewById(613)).setBackgroundColor(Color.GRAY);
				((Button) owner.getActivity().findViewById(603)).setBackgroundColor(Color.GRAY);
				((LinearLayout) owner.getActivity().findViewById(view.getId()+10)).setBackgroundColor(Color.YELLOW);
				// Example: a click on 602 stores "25" and leaves layout 612 and button 602 yellow,
				// with the other three pairs grey.
				view.setBackgroundColor(Color.YELLOW);
			} catch (Exception e) {
			}
		}

	}
}
