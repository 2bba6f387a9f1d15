package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/** Deletes the task of the dialog when the dialog posts a message.
 */
final class TaskDeleteHandler extends Handler {
	private TaskEditDialog delegate;

	TaskDeleteHandler(TaskEditDialog from) {
		delegate = from;
	}

	@Override
	public void handleMessage(Message msg) {
		// The torpedo sound plays only when deleteFlag is not "0" and the tenths-of-a-second clock
		// value modulo 100 is 25 or less, roughly a quarter of the time.
		if ((SystemClock.elapsedRealtime() / 100) % 100 <= 25
				&& !delegate.deleteFlag.equals("0")) {
			AgendaUtils.playSound(delegate.sourceName, "torpedo", delegate.context, "");
		} else {
			AgendaUtils.playSound(delegate.sourceName, "delete", delegate.context, delegate.deleteFlag);
		}
		// taskId must hold an integer; Integer.valueOf throws otherwise and the task is not
		// deleted.
		int id = Integer.valueOf(delegate.taskId);
		// Delete this task
		AgendaUtils.deleteTask(delegate.context, id);

		delegate.listener.dispatchAction("TASKDELETE");
		// also dialog.dismiss
		delegate.dismiss();
	}
}
