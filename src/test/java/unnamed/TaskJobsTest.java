package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.EditText;

import com.dralenix.startrektodoagenda.ToThePointActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static unnamed.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
	@Test
	public void addTodayStoresTheTaskAndListsItToday() throws Exception {
		ToThePointActivity activity = start();
		click(screen(activity), "add today");
		((EditText) dialogView().findViewById(99)).setText("Beam me up");
		click(dialogView(), "OK");
		assertEquals(AgendaUtils.formatDate(0, false), query("select duedate from tbldata where taskstr='Beam me up'"));
		assertNotNull(find(activity.findViewById(5), "Beam me up"));
	}
}
