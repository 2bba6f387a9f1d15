package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Runnable that copies the activity's progressMessage into its progress dialog.
 */
public final class ProgressMessageRunnable implements Runnable
{

    public ProgressMessageRunnable(ToThePointActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        // The message is read when the runnable runs, not when it is constructed.
        ToThePointActivity.getProgressDialog(activity).setMessage(((ToThePointActivity)activity).progressMessage);
    }

    private ToThePointActivity activity;
}
