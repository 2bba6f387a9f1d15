/*
 * Takes a chosen reminder duration and stores it in one of three reminder slots, picked from the
 * fragment's optionIndex. It also relabels the clicked button and warns when the three times are
 * not strictly increasing. Each slot is written both to its own setting and to the matching
 * reminderMinutes field of the activity, and then the fragment refreshes its labels.
 */
package unnamed;

import android.text.Html;
import android.widget.Button;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ReminderTimeCallback implements ActionSink {
    private OptionsFragment owner;
	
	ReminderTimeCallback(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String selection) {

		try {
			// The " before" suffix is stripped first. The stored value is nextDurationLabel
			// applied once, and the button label applies it a second time to that value.
			String text = selection.replace(" before", "");
			String day = AgendaUtils.nextDurationLabel(text);
			((Button) owner.getActivity().findViewById(
					owner.optionIndex))
					.setText(Html
							.fromHtml("<small>"
									+ AgendaUtils
											.nextDurationLabel(day)
									+ "<br>before</small>"));
			// optionIndex holds the button id, so 45021, 45022 and 45023 give slots 1, 2 and 3.
			// Any other id writes nothing, but still refreshes the labels and checks the order.
			int index = owner.optionIndex - 45020;

			if (index == 1) {
				AgendaUtils.updateSetting(owner.appContext,
						"rrtrtrt6746", day);
				((ToThePointActivity) owner.getActivity()).reminderMinutes1 = day;
			} else if (index == 2) {
				AgendaUtils.updateSetting(owner.appContext,
						"qqkqkqjj384734", day);
				((ToThePointActivity) owner.getActivity()).reminderMinutes2 = day;
			} else if (index == 3) {
				AgendaUtils.updateSetting(owner.appContext,
						"acabcbacbabcab7", day);
				((ToThePointActivity) owner.getActivity()).reminderMinutes3 = day;
			}
			owner.refreshLabels();

			int valx = Integer
					.parseInt(((ToThePointActivity) owner.getActivity()).reminderMinutes1);
			int valy = Integer
					.parseInt(((ToThePointActivity) owner.getActivity()).reminderMinutes2);
			int valz = Integer
					.parseInt(((ToThePointActivity) owner.getActivity()).reminderMinutes3);

			// The warning shows unless slot1 < slot2 < slot3; e.g. 5, 15, 45 passes while 5, 15,
			// 15 warns. A value that does not parse as an integer throws into the catch, and no
			// warning appears.
			boolean msg = false;
			if (valz <= valy) {
				msg = true;
			}
			if (valy <= valx) {
				msg = true;
			}

			if (msg) {
				Toast.makeText(
						owner.appContext,
						"\n\nplease choose times from shortest to longest (e.g. 5->15->45)\n(if out of order, notifications might not occur)\n\n",
						Toast.LENGTH_LONG).show();
				Toast.makeText(
						owner.appContext,
						"\n\nplease choose times from shortest to longest (e.g. 5->15->45)\n(if out of order, notifications might not occur)\n\n",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
		}
	}
}
