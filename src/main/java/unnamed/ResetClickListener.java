/*
 * Opens the theme chooser through OptionsFragment.showThemeChooser for unlocked users and shows
 * the localized purchase toast for locked ones. The tapped view is not consulted, and any
 * exception thrown by the chooser is swallowed, so the tap then simply does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ResetClickListener implements View.OnClickListener
{
  private OptionsFragment fragment;

  ResetClickListener(OptionsFragment fragment)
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
        OptionsFragment.showThemeChooser(fragment);
      }
      catch (Exception e)
      {

      }
    }
  }
}
