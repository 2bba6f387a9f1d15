/*
 * Handles the reply to a delete prompt. A reply containing "yes" deletes the tblmemos row whose
 * _id is the activity's memoId and then clears memoId. Any other reply clears pendingMemo instead.
 * Both paths end with clearBackground on MainFragment.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class DeleteMemoCallback implements ActionSink {
    private MainFragment owner;
	
	DeleteMemoCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String answer) {

		try {
			if (answer.toLowerCase().contains("yes")) {
				DatabaseManager dm = new DatabaseManager(owner.context);
				dm.openWritable();
				dm.execute("delete from tblmemos where _id="
						+ ((ToThePointActivity)owner.getActivity()).memoId + ";");
				dm.helper.close();
				((ToThePointActivity)owner.getActivity()).memoId = "";
			} else {
				((ToThePointActivity)owner.getActivity()).pendingMemo = "";
			}
			owner.clearBackground();
		} catch (Exception e) {
		}

	}
}
