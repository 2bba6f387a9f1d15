/*
 * Starts a background job in the options fragment for the tapped option. The view id is stored in
 * fragment.optionIndex, and buttons 200 and 202 first show a loading label. The fragment itself is
 * then run on a new thread. The lock check exempts id 208, which works even for locked users.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class PreviewClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  PreviewClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  @Override
  public final void onClick(View v)
  {
    if (!((ToThePointActivity)fragment.getActivity()).unlocked && (v.getId()!=208))
    {
      Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"\n\nplease purchase to unlock\n\n"), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Written before the thread starts, so the run method on the new thread sees this id;
      // Thread.start guarantees that ordering.
      fragment.optionIndex = v.getId();

      if (fragment.optionIndex==200)
      {
        Button b1 = (Button) fragment.getActivity().findViewById(200);
        String viewStr="Loading previews...";
        b1.setText(Html.fromHtml(viewStr));
      }
      else if (fragment.optionIndex==202)
      {
        Button b1 = (Button) fragment.getActivity().findViewById(202);
        String viewStr="Loading header styles...";
        b1.setText(Html.fromHtml(viewStr));

      }
      new Thread(fragment).start();
    }
  }
}
