/*
 * Applies a colour scheme chosen in ColorSchemeDialog. It saves the scheme in tblimages, either
 * for every row or only for the activity's current background, then refreshes the activity and
 * returns to the main screen.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class ColorSchemeCallback {
//~ Fields

	final ToThePointActivity activity;

//~ Constructors

	public ColorSchemeCallback(ToThePointActivity activity) {
		this.activity = activity;
	}

	public void saveColorScheme(final String colorScheme)
	{
		// Any exception, such as input without '|', silently skips the remaining steps.
		try
		{
			final String parameter[] = colorScheme.split("\\|");
			final String cs = parameter[0];
			final String forAll = parameter[1];
			DatabaseManager db = new DatabaseManager(ToThePointActivity.getAppContext(activity));
			db.openWritable();
			if(forAll.equals("1"))
			{
				db.execute("update tblimages set colorscheme='" + cs + "';");
			}
			else
			{
				// Quotes in backgroundName are doubled so the SQL string literal stays intact.
				db.execute("update tblimages set colorscheme='" + cs + "' where resname='" + activity.backgroundName.replace("'", "''") + "';");
			}
			db.helper.close();
			activity.colorScheme = cs;
			activity.settingsChanged = true;
			activity.refresh();
			activity.currentLayout = activity.mainLayout;
			activity.showScreen("main", false);
		}
		catch(Exception e) {}
	}
}
