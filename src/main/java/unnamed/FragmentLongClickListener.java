package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Long-press handler for the main fragment that opens the Labs menu unless the activity blocks it.
 */
final class FragmentLongClickListener implements View.OnLongClickListener {

  FragmentLongClickListener(MainFragment inFragment) {
    fragment = inFragment;
  }

  @Override
  public final boolean onLongClick(View v) {
      // skipped while section 6221 has text or while the activity is busy
      if (((ToThePointActivity)fragment.getActivity()).mode == 6221 && ((ToThePointActivity)fragment.getActivity()).memoId.length() > 0) {
        // do nothing
      }
      else if (((ToThePointActivity)fragment.getActivity()).busy)
      {
      }
      else
      {
        ((ToThePointActivity)fragment.getActivity()).pauseRefresh();
        // Runs only after pending work is cancelled, and not while section 6221 holds text or the
        // activity is busy.
        MainFragment.showLabsMenu(fragment);
      }

    // Always consumes the long press, even when nothing was done, so no click follows it.
    return true;
  }
  
  private MainFragment fragment;
  
}
