/*
 * Exercises the shows tab, the channel show lists and the show detail screens under Robolectric,
 * against an IShowServer started for each test with its own temporary data folder. setUp points
 * the app's requests at that server through the BaseRequest.HOST_PROPERTY system property and
 * signs in a publisher with a WeiXin login. Each test then publishes its own shows with
 * UploadShowRequest before opening screens, so the lists hold exactly those shows. Screens load
 * asynchronously, so assertions poll with TestHttp.await until a row count or a text settles. The
 * list helpers unwrap HeaderViewListAdapter, so positions and counts cover data rows only.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import static cn.talvirix.sse309.ishow.TestHttp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.toolbox.NetworkImageView;

import server.IShowServer;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.database.TableDao;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;
import cn.talvirix.sse309.ishow.query.ReturnShowQuery;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.query.WeiXinLoginRequest;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;
import cn.talvirix.sse309.ishow.ui.activity.TextShowDetailActivity;
import cn.talvirix.sse309.ishow.ui.activity.ShowDetailActivity;
import cn.talvirix.sse309.ishow.util.UserPreferences;

/** The shows tab against the server replacement, with shows published through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class ShowsBrowseTest {

    /**
     * Gives each test a fresh folder for the server's data and the uploaded picture, and removes
     * it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IShowServer server;
    private File image;

    @Before
    public void setUp() throws Exception {
        // A new data folder per test means no shows carry over from one test to the next.
        server = IShowServer.start(0, tmp.newFolder());
        // Set before the login below and before any screen is built, so every request reaches this
        // server's base URL.
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        image = tmp.newFile("pic.png");
        // A blank 8x8 PNG, attached as the single picture of every show that publish uploads.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // a signed-in publisher
        JsonResponse response = TestHttp.send(new WeiXinLoginRequest("wx-alice", "alice", ""));
        // A code of 1 is the success value, the same check that publish makes.
        assertEquals(1, response.getCode());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps later tests from aiming requests at this stopped server.
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    @Test
    public void recommendedListPagesAndRefreshesAfterAPublish() {
        // Twelve shows in channel 1. A first page of ten leaves two for the next page.
        for (int i = 1; i <= 12; i++) {
            publish("show" + i, 1);
        }
        FragmentActivity app = openApp();
        ListView list = (ListView) app.findViewById(R.id.lv_recommend);
        // Newest first: show12 sits at row 0 and show3 at row 9.
        await(() -> rows(list) == 10);
        assertEquals("show12", text(list, 0, R.id.tv_recommend_name_item));
        assertEquals("show3", text(list, 9, R.id.tv_recommend_name_item));

        // Selecting the last loaded row triggers the next page, which appends show2 and then
        // show1, for 12 rows.
        list.setSelection(9); // the user scrolls to the last row
        await(() -> rows(list) == 12);
        assertEquals("show1", text(list, 11, R.id.tv_recommend_name_item));

        // Published to channel 2 and still expected at the top, because the recommended list is
        // not limited to one channel.
        publish("show13", 2);
        list.setSelection(0);
        // This action makes the list reload from its first page, so the count drops from 12 back
        // to 10 with show13 first.
        app.sendBroadcast(new Intent("data.broadcast.action.request_recommend_refresh_data"));
        await(() -> rows(list) == 10 && "show13".equals(text(list, 0, R.id.tv_recommend_name_item)));
    }

    @Test
    public void aTabRoundTripStillRefreshesTheListOnce() {
        publish("first", 1);
        // Persists the session from the login in setUp before MainActivity is built.
        UserPreferences.saveUserInfo(UserSession.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lv_recommend);
        await(() -> rows(list) == 1);
        // The switch to the create tab and back happens before the refresh, so the refresh
        // broadcast must still reach the list after the round trip.
        main.findViewById(R.id.rb_create).performClick();
        main.findViewById(R.id.rb_shows).performClick();

        publish("second", 1);
        main.sendBroadcast(new Intent("data.broadcast.action.request_recommend_refresh_data"));
        shadowOf(Looper.getMainLooper()).idle(); // the broadcast is delivered
        TestHttp.send(new ReturnShowQuery(0)); // queued after the refresh loads
        // No await here: the ordered reply above already guarantees that the reload finished
        // before the rows are counted.
        assertEquals(2, rows(list));
    }

    @Test
    public void offlineTheCachedListIsShown() {
        publish("a", 1);
        publish("b", 1);
        FragmentActivity app = openApp();
        ListView online = (ListView) app.findViewById(R.id.lv_recommend);
        await(() -> rows(online) == 2);
        // the list is cached off the main thread
        await(() -> new TableDao(app, "recommend_show").getAll().size() == 2);
        // With the server down, the second screen's request fails. Its rows must then come from
        // the recommend_show table, and it shows the internet_error toast.
        server.stop();

        ListView offline = (ListView) openApp().findViewById(R.id.lv_recommend);
        await(() -> rows(offline) == 2);
        // "b" was published last, so it stays first in the cached order as well.
        assertEquals("b", text(offline, 0, R.id.tv_recommend_name_item));
        assertEquals(app().getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChannelListsItsShowsAndPullDownReloadsThem() {
        publish("in1", 1);
        publish("in2", 1);
        // "elsewhere" is in channel 2, so it must not show up in the first channel's list, which
        // is expected to hold only in1 and in2.
        publish("elsewhere", 2);
        FragmentActivity app = openApp();
        app.findViewById(R.id.rb_channle).performClick();
        ListView channels = (ListView) app.findViewById(R.id.lv_channle);
        // More than one channel row is awaited, and the first row is the channel whose list is
        // checked below.
        await(() -> rows(channels) > 1);
        String name = text(channels, 0, R.id.tv_channle_name_item);

        // The opened screen's title must match the name on the tapped channel row.
        ChannleShowListActivity shows = (ChannleShowListActivity) open(app, channels, 0, ChannleShowListActivity.class);
        assertEquals(name, ((TextView) shows.findViewById(R.id.tv_title)).getText().toString());
        ListView list = (ListView) shows.findViewById(R.id.lv_dataset);
        await(() -> rows(list) == 2);
        assertEquals("in2", text(list, 0, R.id.tv_show_name_item));
        assertEquals("in1", text(list, 1, R.id.tv_show_name_item));

        publish("in3", 1);
        // Called directly in place of the pull gesture. The reload must put the new show in3
        // first, giving three rows.
        shows.refreshData(); // the pull-down hook
        await(() -> rows(list) == 3 && "in3".equals(text(list, 0, R.id.tv_show_name_item)));
    }

    @Test
    public void showDetailLoadsAndAShareRaisesTheShareCount() {
        publish("pic", 1);
        FragmentActivity app = openApp();
        ListView list = (ListView) app.findViewById(R.id.lv_recommend);
        await(() -> rows(list) == 1);
        ShowDetailActivity detail = (ShowDetailActivity) open(app, list, 0, ShowDetailActivity.class);
        await(() -> "pic".equals(text(detail, R.id.tv_show_name)));
        assertEquals("alice", text(detail, R.id.tv_author_name));
        // A freshly published show starts with a share count of 0.
        assertEquals("0", text(detail, R.id.tv_share_count));
        WebView page = (WebView) detail.findViewById(R.id.wv_show_detail);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The WebView loads the show page from the same base URL, so the host property reaches web
        // content too.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/iShow/index.php?r=Show/page"));

        detail.findViewById(R.id.tv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the first platform of the panel
        await(() -> app().getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
        int showId = detail.getIntent().getIntExtra("showId", 0);
        // Polls the server itself, apart from any screen, until the share has been recorded as a
        // count of 1.
        await(() -> TestHttp.<ShowDetailResponse>send(new ReturnShowQuery(showId)).getShow().getShareCount() == 1);
        // A new detail screen built from the same intent must read the updated count from the
        // server.
        ShowDetailActivity again = Robolectric.buildActivity(ShowDetailActivity.class, detail.getIntent()).setup().get();
        await(() -> "1".equals(text(again, R.id.tv_share_count)));
    }

    @Test
    public void anUnknownShowShowsTheErrorView() {
        Bundle extras = new Bundle();
        // No show was published in this test, so id 999 cannot be found.
        extras.putInt("showId", 999);
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();
        View error = detail.findViewById(R.id.error_view);
        // Clickability is polled as the sign that the failed load has been handled. After that,
        // the error view is visible and the page is gone.
        await(() -> error.isClickable());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wv_show_detail).getVisibility());
        assertEquals(app().getString(R.string.error_network_connect), text(detail, R.id.custom_error_info_title));
    }

    private void publish(String name, int channelId) {
        // Sent as the user signed in at setUp, with the name as the title, name plus "!" as the
        // next field, the one picture, and the given channel.
        JsonResponse response = TestHttp.send(new UploadShowRequest(1, name, name + "!", "",
                Collections.singletonList(image), channelId, -3, -1));
        assertEquals(1, response.getCode());
    }

    /** The first tab of the main screen. */
    private static FragmentActivity openApp() {
        // A bare FragmentActivity that hosts only ShowsFragment, so the tab runs without
        // MainActivity's other tabs.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShowsFragment()).commitNow();
        return a;
    }

    /** Taps row position of list and opens the screen it starts. */
    private static Activity open(Activity from, ListView list, int position, Class<? extends Activity> screen) {
        // Fires the list's item-click listener with a freshly built view for that row and an id of
        // 0.
        list.performItemClick(row(list, position), position, 0);
        // Robolectric records the started intent instead of launching it. The intent is checked
        // against the expected screen, then used to build a new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static ListAdapter rowsAdapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // When the ListView has header or footer views, it wraps the adapter in
        // HeaderViewListAdapter. Unwrapping keeps those views out, so ten shows plus a footer
        // count as 10, not 11.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int rows(ListView list) {
        return rowsAdapter(list).getCount();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row view each time, independent of what
        // the ListView has on screen.
        return rowsAdapter(list).getView(position, null, list);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static android.content.Context app() {
        // Robolectric's application context, used here to read string resources for the expected
        // toasts and texts.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRowReusedForATextShowDropsThePreviousCover() {
        publish("pic", 1);
        // A text show with no pictures, published after "pic". The newest-first order puts it at
        // row 0 and the picture show at row 1.
        TestHttp.send(new UploadShowRequest(0, "words", "说明", "正文", null, 1, -3, -1));
        FragmentActivity app = openApp();
        ListView list = (ListView) app.findViewById(R.id.lv_recommend);
        await(() -> rows(list) == 2);
        View picture = row(list, 1);
        // The picture show's row carries a cover URL under the server's uploads path.
        assertTrue(((NetworkImageView) picture.findViewById(R.id.iv_recommend_item)).getImageURL().contains("uploads"));

        // the list hands the picture show's row to the text show, as a scroll does
        View reused = rowsAdapter(list).getView(0, picture, list);
        assertEquals("words", ((TextView) reused.findViewById(R.id.tv_recommend_name_item)).getText().toString());
        // Binding the text show into the recycled view must clear the URL, or the previous show's
        // cover would remain.
        assertNull(((NetworkImageView) reused.findViewById(R.id.iv_recommend_item)).getImageURL());
    }

    @Test
    public void screensOpenedAgainStartNoMoreImageThreads() {
        publish("pic", 1);
        openShowsAndAChannel();
        Intent text = new Intent(RuntimeEnvironment.getApplication(), TextShowDetailActivity.class).putExtra("showId", 1);
        Robolectric.buildActivity(TextShowDetailActivity.class, text).setup();
        // Thread count after the first round of the same screens. The second round below must
        // leave it unchanged.
        long threads = TestHttp.imageThreads();
        openShowsAndAChannel();
        Robolectric.buildActivity(TextShowDetailActivity.class, text).setup();
        assertEquals(threads, TestHttp.imageThreads());
        TestHttp.send(new ReturnShowQuery(0)); // queued after the screens' requests, which end here
    }

    /** The main screen's shows tab, and the first channel's show list. */
    private static void openShowsAndAChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_channle).performClick();
        ListView channels = (ListView) main.findViewById(R.id.lv_channle);
        // Waits for at least one channel row before tapping the first one.
        await(() -> rows(channels) > 0);
        open(main, channels, 0, ChannleShowListActivity.class);
    }
}
