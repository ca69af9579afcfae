/*
 * Checks that ShowGroupActivity, once built and started through Robolectric's full activity setup,
 * shows an AppCompat support action bar.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowGroupActivityTest {
	@Test
	public void startsWithAppCompatActionBar() {
		ShowGroupActivity activity = Robolectric.buildActivity(ShowGroupActivity.class).setup().get();
		assertTrue(activity.getSupportActionBar().isShowing());
	}
}
