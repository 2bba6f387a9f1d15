/*
 * Handles messages for the main fragment on the thread whose looper it was created on, first
 * dismissing the fragment's progress dialog if it is showing. The fragment's runMode picks the
 * work: 2 runs AgendaUtils.runStep(3), 3 toggles the list view and its button label, 4 applies one
 * calculator key press, and any other value clears the background. The calculator keeps its state
 * in fragment fields: colorScheme is the key just pressed, holdIndex the key before it, holdCount
 * the pending operator, pushX the first operand, and the text of button 7199 the current operand.
 * Any exception is caught and dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralenix.startrektodoagenda.ToThePointActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class CalculatorHandler extends Handler {
  /**
   * Fragment whose fields and views every branch reads and writes.
   */
  private MainFragment owner;
  private final DecimalFormatSymbols displaySymbols = new DecimalFormatSymbols(Locale.US);

  CalculatorHandler(MainFragment mainfragment) {
    super();
    owner = mainfragment;
    displaySymbols.setInfinity("Infinity");
  }

  @Override
  public final void handleMessage(Message message) {
    try {
      // The dialog is closed before any branch runs, whatever runMode holds.
      if(owner.progressDialog.isShowing()) {
        owner.progressDialog.dismiss();
      }
      if(owner.runMode == 2) {
        AgendaUtils.runStep(3);
      } else if(owner.runMode == 3) {
  // toggle items list
        try {
          // Waits half a second on the handling thread before toggling.
          Thread.sleep(500);
          String s = "";
          Button button = (Button)owner.getActivity().findViewById(100);
          // listVisible 1 means the layout with id 44 is showing. This branch hides it, sets 0 and
          // relabels button 100 "Show List"; the other branch does the reverse.
          if(((ToThePointActivity) owner.getActivity()).listVisible == 1) {
            ((LinearLayout)owner.getActivity().findViewById(44)).setVisibility(View.INVISIBLE);
            ((ToThePointActivity) owner.getActivity()).listVisible = 0;
            s = "<b>Show List</b>";
            button.setText(Html.fromHtml(s));
          } else {
            ((LinearLayout)owner.getActivity().findViewById(44)).setVisibility(View.VISIBLE);
            ((ToThePointActivity) owner.getActivity()).listVisible = 1;
            s = "<b>Hide List</b>";
            button.setText(Html.fromHtml(s));
          }
        } catch(Exception e) {}
        // Button backgrounds are reset even when the toggle failed, because the inner catch
        // swallows the error.
        owner.resetButtonBackgrounds();
      } else if(owner.runMode == 4) {
  // calc
        if(owner.colorScheme.equals("=")) {
          if(owner.pushX.length()>0 && owner.holdCount.length()>0) {
            String s = "";
            Double dZ = 0.0D;
            Double dX = Double.parseDouble(owner.pushX);
            Button button = (Button)owner.getActivity().findViewById(7199);
            // The text is read after Html.fromHtml, so the <big> tag is gone and only the number
            // is parsed.
            Double dY = Double.parseDouble(button.getText().toString());
            if(owner.holdCount.equals("/")) {
              dZ = dX/dY;
            } else if(owner.holdCount.equals("X")) {
              dZ = dX*dY;
            } else if(owner.holdCount.equals("-")) {
              dZ = dX-dY;
            } else if(owner.holdCount.equals("+")) {
              dZ = dX+dY;
            }
            // Clearing both fields ends the operation, so a second = does nothing until a new
            // operator and operand are entered.
            owner.holdCount = "";
            owner.pushX = "";
            // Up to five decimals and no trailing zeros: 7 / 2 shows "3.5" and 1 / 3 shows
            // "0.33333". The point and "Infinity" are kept in any locale, so the display parses
            // back as a double.
            DecimalFormat decimalformat = new DecimalFormat("###.#####", displaySymbols);
            String sZ = decimalformat.format(dZ);
            s = "<big>"+sZ+"</big>";
            button.setText(Html.fromHtml(s));
          }
        } else if("/X-+".contains(owner.colorScheme)) {
          if(owner.pushX.length()>0 && owner.holdCount.length()>0) {
            String s = "";
            Double dZ = 0.0D;
            Double dX = Double.parseDouble(owner.pushX);
            Button button = (Button)owner.getActivity().findViewById(7199);
            Double dY = Double.parseDouble(button.getText().toString());
            if(owner.holdCount.equals("/")) {
              dZ = dX/dY;
            } else if(owner.holdCount.equals("X")) {
              dZ = dX*dY;
            } else if(owner.holdCount.equals("-")) {
              dZ = dX-dY;
            } else if(owner.holdCount.equals("+")) {
              dZ = dX+dY;
            }
            owner.holdCount = "";
            owner.pushX = "";
            DecimalFormat decimalformat = new DecimalFormat("###.#####", displaySymbols);
            String sZ = decimalformat.format(dZ);
            s = "<big>"+sZ+"</big>";
            button.setText(Html.fromHtml(s));
          }
        }
        // Digit key: after = it starts a new number. With an operator pending and no stored
        // operand, the display moves into pushX and the digit starts the second operand; otherwise
        // the digit is appended.
        if(AgendaUtils.isInteger(owner.colorScheme)) {
          String s = "";
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(owner.holdIndex.equals("=")) {
            sY = owner.colorScheme;
          } else if(owner.holdCount.length()>0) {
            if(owner.pushX.length()==0) {
              owner.pushX = sY;
              sY = owner.colorScheme;
            } else {
              sY = sY + owner.colorScheme;
            }
          } else {
            sY = sY + owner.colorScheme;
          }
          // A leading zero is dropped only when the first two characters pass isInteger, e.g. "07"
          // becomes "7".
          if(sY.length()>1 && AgendaUtils.isInteger(sY.substring(0, 2))) {
            if(sY.subSequence(0, 1).equals("0")) {
              sY = sY.substring(1);
            }
          }
          s = "<big>"+sY+"</big>";
          button.setText(Html.fromHtml(s));
        } else if(owner.colorScheme.equals(".")) {
          String s = "";
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(owner.holdIndex.equals("=")) {
            sY = "0" + owner.colorScheme;
          } else if(owner.holdCount.length()>0) {
            if(owner.pushX.length()==0) {
              owner.pushX = sY;
              sY = "0" + owner.colorScheme;
            } else {
              if(sY.contains(".")) {
                sY = sY.substring(0, sY.indexOf("."));
              }
              sY = sY + owner.colorScheme;
            }
          } else {
            if(sY.length()==0) {
              sY = "0";
            }
            if(sY.contains(".")) {
              sY = sY.substring(0, sY.indexOf("."));
            }
            sY = sY + owner.colorScheme;
          }
          s = "<big>"+sY+"</big>";
          button.setText(Html.fromHtml(s));
        } else if(owner.colorScheme.equals("/")) {
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(sY.length()!=0) {
            owner.holdCount = "/";
          }
        } else if(owner.colorScheme.equals("X")) {
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(sY.length()!=0) {
            owner.holdCount = "X";
          }
        } else if(owner.colorScheme.equals("-")) {
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(sY.length()!=0) {
            owner.holdCount = "-";
          }
        } else if(owner.colorScheme.equals("+")) {
          Button button = (Button)owner.getActivity().findViewById(7199);
          String sY = button.getText().toString();
          if(sY.length()!=0) {
            owner.holdCount = "+";
          }
        } else if(owner.colorScheme.equals("+")) {
        }
        // Remembers this key for the next press; that is how a digit after = replaces the result
        // instead of being appended to it.
        owner.holdIndex = owner.colorScheme;
        // The activity hears of the changed display only while its busy flag is set.
        if(((ToThePointActivity) owner.getActivity()).busy) {
          ((ToThePointActivity) owner.getActivity()).onCalcUpdated();
        }
      } else {
        // Any runMode other than 2, 3 or 4 just clears the fragment's background.
        owner.clearBackground();
      }
    } catch(Exception e) {}
  }

}
