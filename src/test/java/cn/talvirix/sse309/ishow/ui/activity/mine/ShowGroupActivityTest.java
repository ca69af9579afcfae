package cn.talvirix.sse309.ishow.ui.activity.mine;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's AppData does not compile yet
public class ShowGroupActivityTest {
	@Test
	public void startsWithAppCompatActionBar() {
		ShowGroupActivity activity = Robolectric.buildActivity(ShowGroupActivity.class).setup().get();
		assertTrue(activity.getSupportActionBar().isShowing());
	}
}
