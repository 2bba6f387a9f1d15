/*
 * Guards the exclude-folders dialog behind the unlock flag. Locked users get the localized
 * purchase toast, while unlocked users get OptionsFragment.showExcludeFoldersDialog for this
 * fragment. Any exception it throws is swallowed, and the tapped view itself is never consulted.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class LockedActionClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  LockedActionClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  @Override
  public final void onClick(View v)
  {
    if (!((ToThePointActivity)fragment.getActivity()).unlocked)
    {
      Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language,"please purchase to unlock"), Toast.LENGTH_SHORT).show();
    }
    else
    {
      try
      {
        OptionsFragment.showExcludeFoldersDialog(fragment);
      }
      catch (Exception e)
      {

      }
    }
  }
}
