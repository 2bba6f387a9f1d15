/*
 * OK handler for TaskTextDialog: plays the sound, reads view 100, turns apostrophes into
 * underscores, stores the result on the dialog and passes it to the TaskEditor before closing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class SimpleOkClickListener implements android.view.View.OnClickListener {
    private TaskTextDialog dialog;

    SimpleOkClickListener(TaskTextDialog taskTextDialog) {
        dialog = taskTextDialog;
    }

    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.sourceId, "buttonsmall", dialog.context, "");
        dialog.enteredText = ((EditText) dialog.findViewById(100)).getText().toString().replace("'", "_");
        dialog.callback.updateTaskText(dialog.enteredText);



        dialog.dismiss();
    }
}
