/*
 * Forwards a keypad result to the edit dialog's resolveHighlight, ignoring empty strings.
 */
package unnamed;

public class TaskCallback
{
  final TaskEditDialog dialog;

  TaskCallback(TaskEditDialog dialog)
  {
    this.dialog = dialog;
  }

  public void submit(String text)
  {
    if (text.length() > 0)
      dialog.resolveHighlight(text);
  }
}
