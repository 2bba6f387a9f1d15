/*
 * Only the exact command string LANG has an effect: it runs prepareUpdate and then shows the
 * general screen, and any other string is ignored.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class LanguageHandler
{

	final ToThePointActivity activity;

	public LanguageHandler(ToThePointActivity activity)
	{
		this.activity = activity;
	}

	public void handleCommand(String vc)
	{
		if (vc.equals("LANG"))
		{
			activity.prepareUpdate();
			activity.showScreen("general", false);
		}
	}
}
