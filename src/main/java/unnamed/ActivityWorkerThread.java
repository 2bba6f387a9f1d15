/*
 * Thread that, once started, runs the hosting activity's background task and silently drops any
 * exception the task throws.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ActivityWorkerThread extends Thread {
  private MainFragment owner;

  ActivityWorkerThread(MainFragment mainfragment) {
    super();
    owner = mainfragment;
  }

  @Override
  public final void run() {
    try {
      ((ToThePointActivity) owner.getActivity()).runBackgroundTask();
    } catch(Exception e) {}
  }

}
