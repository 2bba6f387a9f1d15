package unnamed;

/**
 * Takes the date picked in the calendar and hands it to the date dialog as its choice.
 */
public class ValueCallback
{
//~ Fields

	final DateDialog owner;

//~ Constructors

	ValueCallback(final DateDialog owner) {
		this.owner = owner;
	}

	public void onValueSelected(final String value)
	{
		try
		{
			// An empty value is ignored; any exception, a null value included, is swallowed.
			if(value.length() > 0)
			{
				DateDialog.submitText(owner, value);
			}
		}
		catch(Exception e)
		{
		}
	}

}
