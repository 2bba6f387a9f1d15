/*
 * Click handler that hands its DateDialog to DateDialog.showCalendarReference, with no sound and
 * no dismissal.
 */
package unnamed;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
    private DateDialog dialog;
    ActionClickListener(DateDialog d) {
        dialog = d;
    }

    public final void onClick(View view) {
        DateDialog.showCalendarReference(dialog);
    }
}
