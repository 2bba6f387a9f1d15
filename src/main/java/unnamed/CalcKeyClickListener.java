/*
 * Click listener for the calculator keys. While the activity is not busy, it notifies the
 * activity, plays the small button sound and stores the clicked view id. It then maps ids 7200 to
 * 7215 to a one-character key symbol in the fragment's colorScheme field, sets run mode 4 and
 * starts the fragment on a new thread.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class CalcKeyClickListener implements View.OnClickListener {
  private MainFragment owner;

  CalcKeyClickListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onClick(View view) {
    // Clicks are ignored entirely while the activity's busy flag is set: no sound plays and
    // colorScheme keeps its last value.
    if(!((ToThePointActivity) owner.getActivity()).busy) {
      ((ToThePointActivity) owner.getActivity()).onKeyPressed();
      AgendaUtils.playSound(((ToThePointActivity) owner.getActivity()).soundEnabled, "buttonsmall", owner.context, "");
      ((ToThePointActivity) owner.getActivity()).clickedId = view.getId();
      // Ids run row by row: 7200 to 7203 give 7, 8, 9 and /, 7204 to 7207 give 4, 5, 6 and X, and
      // so on down to 0, = and +. An id outside 7200 to 7215 leaves colorScheme unchanged, so the
      // previous key would be handled again.
      if(((ToThePointActivity) owner.getActivity()).clickedId==7200) {
        owner.colorScheme="7";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7201) {
        owner.colorScheme="8";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7202) {
        owner.colorScheme="9";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7203) {
        owner.colorScheme="/";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7204) {
        owner.colorScheme="4";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7205) {
        owner.colorScheme="5";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7206) {
        owner.colorScheme="6";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7207) {
        owner.colorScheme="X";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7208) {
        owner.colorScheme="1";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7209) {
        owner.colorScheme="2";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7210) {
        owner.colorScheme="3";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7211) {
        owner.colorScheme="-";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7212) {
        owner.colorScheme=".";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7213) {
        owner.colorScheme="0";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7214) {
        owner.colorScheme="=";
      } else if(((ToThePointActivity) owner.getActivity()).clickedId==7215) {
        owner.colorScheme="+";
      }

      // setRunModeFour must come before the thread starts so the handler sees run mode 4 and the
      // calculator branch runs.
      MainFragment.setRunModeFour(owner, 4);
      // Each accepted click starts a new thread on the fragment's run method.
      new Thread(owner).start();
    }
  }
}
