package unnamed;

public class TaskCallback
{
  final TaskEditDialog activity;

  TaskCallback(TaskEditDialog paramTaskEditDialog)
  {
    this.activity = paramTaskEditDialog;
  }

  public void submit(String paramString)
  {
    // Empty strings are dropped without reaching the dialog.
    if (paramString.length() > 0)
      activity.resolveHighlight(paramString);
  }
}
