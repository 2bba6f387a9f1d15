package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Click handler that zeroes the entry button, or resets the display when the entry already shows
 * zero.
 */
final class ZeroToggleListener implements View.OnClickListener
{
	private MainFragment fragment;

	ZeroToggleListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if (!((ToThePointActivity) fragment.getActivity()).inputLocked) {
			// 7199 is the id of the entry button; a missing view would throw here.
			Button entbox = (Button) fragment.getActivity().findViewById(7199);
			String wert = entbox.getText().toString();
			// an entry that is already zero triggers the reset, otherwise it is set to zero first
			if (wert.equals("0") || wert.contains(">0<"))
			{
				MainFragment.clearCalculator(fragment);
			}
			else
			{
				entbox.setText(Html.fromHtml("<big>0</big>"));
			}
		}
	}
}
