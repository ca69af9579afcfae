/*
 * Robolectric tests that drive the show-creation screens as a user would, against an IShowServer
 * started fresh for each test, with the host property pointing the app's requests at it. Each flow
 * chains screens through next, which takes the intent the last screen started, checks its target
 * class and builds that activity, so a screen exists only after the tap that starts it and steps
 * must run in order. The Media provider serves two pictures written once per run.
 * ImageSelection.selectedImages is static state shared with the app: setUp clears it, the flows
 * fill it, and publishing or saving a draft is expected to empty it.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.appconfig.AppPaths;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ShowListResponse;
import cn.talvirix.sse309.ishow.query.AddGroupRequest;
import cn.talvirix.sse309.ishow.query.GetUserShowsQuery;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.ui.activity.BrowseImageActivity;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;
import cn.talvirix.sse309.ishow.ui.activity.mine.DraftListActivity;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.PictureTagLayout;
import cn.talvirix.sse309.ishow.view.PictureTagView;
import server.IShowServer;

@RunWith(RobolectricTestRunner.class)
public class CreateShowTest {

    /**
     * The account registered in setUp, and the number later marked as paid on the server in
     * textShowIsRefusedUntilPaid.
     */
    private static final String PHONE = "13312345678";
    /** One folder for the whole run: the app keeps the album list it read first. */
    private static File pictures;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Started on its own temporary folder in every test, so shows, groups and payment state never
     * carry over between tests.
     */
    private IShowServer server;

    /** The phone's pictures: a red and a blue 80x60 image in the album "Camera". */
    public static class Media extends TestHttp.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only two columns are served, the file path and the album name; both rows share one
            // album, which pickImages opens as the first grid cell.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            cursor.addRow(new Object[]{new File(pictures, "red.png").getPath(), "Camera"});
            cursor.addRow(new Object[]{new File(pictures, "blue.png").getPath(), "Camera"});
            return cursor;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The null guard makes the folder and its images once per JVM run rather than once per
        // test, because pictures is static.
        if (pictures == null) {
            // createTempFile reserves a unique name as a file, which is then deleted and recreated
            // as a directory of the same name.
            pictures = File.createTempFile("pictures", "");
            pictures.delete();
            pictures.mkdirs();
            picture("red.png", Color.RED);
            picture("blue.png", Color.BLUE);
        }
        // Registered in every test, since each test runs against a new Robolectric application;
        // the authority routes MediaStore queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Creates the app's files directory up front, so the screens have a directory to write
        // images and drafts into.
        new File(AppPaths.filesPath).mkdirs();
        // The selection outlives a test, so clearing it keeps an earlier test's picks out of the
        // counts asserted here.
        ImageSelection.selectedImages.clear();
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = IShowServer.start(0, tmp.newFolder());
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        // Registering first gives the session that the group request runs under; the group has no
        // members, and the group chooser later lists it at row 1.
        TestHttp.send(new RegisterQuery(PHONE, CacheKeys.encrypt("123456"), "小明", "", "", null));
        TestHttp.send(new AddGroupRequest("家人", new String[0]));
        // Persists the session that registration filled, so screens that read UserPreferences find
        // a logged-in user.
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the stop, so nothing left over points at a server that is gone.
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    @Test
    public void picksFiltersFramesAddsTextAndPublishesAnImageShow() {
        // Two pictures are picked, which is why the title reads image 1 of 2.
        ActivityController<ImageProcessActivity> processing = pickImages(2);
        ImageProcessActivity process = processing.get();
        assertEquals("图片(1/2)", process.getTitleView().getText().toString());

        process.findViewById(R.id.btn_add_filter).performClick();
        // The bitmap object is kept because the await below waits for the list to hold a different
        // object, i.e. the filter's result replaces the entry.
        Bitmap before = process.bitmaps.get(0);
        pickItem(process.filterGrid, 1); // 黑白
        TestHttp.await(() -> process.bitmaps.get(0) != before);
        // The centre pixel of the 80x60 red image, compared with a fixed value once the filter has
        // run.
        assertEquals(0xff4c4c4c, process.bitmaps.get(0).getPixel(40, 30));

        // The frame button reuses filterGrid, so position 1 now picks a frame rather than a
        // filter.
        process.findViewById(R.id.btn_add_frame).performClick();
        Bitmap gray = process.bitmaps.get(0);
        pickItem(process.filterGrid, 1); // 白框
        TestHttp.await(() -> process.bitmaps.get(0) != gray);
        // Pixel (1,1) lies in the border, so it must be white even though the image under it is
        // grey.
        assertEquals(Color.WHITE, process.bitmaps.get(0).getPixel(1, 1));

        // 加字：添加，点图片放下标签，点标签编辑，点别处完成，保存
        process.findViewById(R.id.btn_add_text).performClick();
        // The image screen is paused while the text screen runs and resumed after it finishes, as
        // the system would do when the user returns.
        processing.pause();
        TextImageActivity text = next(process, TextImageActivity.class).get();
        PictureTagLayout tags = text.findViewById(R.id.ptl_image);
        text.findViewById(R.id.tv_add).performClick();
        tap(tags, 10, 10);
        // Child 0 of the layout is the picture, so the first tag placed is child 1.
        PictureTagView tag = (PictureTagView) tags.getChildAt(1);
        // The tap lands 2 px inside the tag's corner, so it hits the tag and opens it for editing.
        tap(tags, tag.getLeft() + 2, tag.getTop() + 2);
        ((EditText) tag.getChildAt(1)).setText("你好");
        // The far corner is outside the tag, so this tap ends editing, and the typed text must
        // then show in the tag's label at child 0.
        tap(tags, tags.getWidth() - 1, tags.getHeight() - 1);
        assertEquals("你好", ((TextView) tag.getChildAt(0)).getText().toString());
        // Kept so the check after saving can prove that the first selected image was replaced by a
        // new object.
        Object framed = ImageSelection.selectedImages.get(0);
        text.getExtraButton2().performClick();
        assertTrue(text.isFinishing());
        assertNotSame(framed, ImageSelection.selectedImages.get(0));
        processing.resume();

        process.getExtraButton2().performClick(); // 下一步
        PublishShowActivity publish = next(process, PublishShowActivity.class).get();
        // One more cell than the two images that were picked.
        assertEquals(3, ((AbsListView) publish.findViewById(R.id.gv_shows_publish_show)).getCount());
        publish.getExtraButton2().performClick();
        // With an empty title, publishing stops at this toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((TextView) publish.findViewById(R.id.et_title_publish_show)).setText("周末");
        ((TextView) publish.findViewById(R.id.et_content_publish_show)).setText("去爬山");
        // Each choose opens a chooser from its field and taps a row; the channel's name is not
        // known up front, so it is compared later with what the server stored.
        choose(publish, R.id.tv_join_channle, ChooseChannleActivity.class, 1);
        choose(publish, R.id.tv_join_group, ChooseGroupActivity.class, 1);
        choose(publish, R.id.tv_join_time, ChooseTimeActivity.class, 0);
        assertEquals("家人", ((TextView) publish.findViewById(R.id.tv_join_group)).getText().toString());
        publish.getExtraButton2().performClick();
        // The upload is asynchronous, and the screen finishes only once it has been answered.
        TestHttp.await(publish::isFinishing);

        // Publishing empties the shared selection.
        assertTrue(ImageSelection.selectedImages.isEmpty());
        Show show = myShows().get(0);
        assertEquals("周末", show.getName());
        assertEquals("去爬山", show.getDescription());
        assertEquals("家人", show.getGroupName());
        assertEquals(((TextView) publish.findViewById(R.id.tv_join_channle)).getText().toString(), show.getChannelName());
    }

    @Test
    public void textShowIsRefusedUntilPaid() {
        // Text shows start from the text icon in the create popup.
        ActivityController<ALLTextActivity> writing = next(fromCreateTab(R.id.iv_text_create_fragment),
                ALLTextActivity.class);
        ALLTextActivity text = writing.get();
        ((TextView) text.findViewById(R.id.cet_text_show_title)).setText("晚安");
        ((TextView) text.findViewById(R.id.et_text_content)).setText("今天很开心");
        choose(text, R.id.tv_join_group, ChooseGroupActivity.class, 1);
        choose(text, R.id.tv_join_time, ChooseTimeActivity.class, 0);

        text.getExtraButton2().performClick();
        // An unpaid account gets a payment dialog instead of an upload, and confirming the dialog
        // publishes nothing, as the empty list below shows.
        SweetAlertDialog pay = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(myShows().isEmpty());

        // Marks the account as paid on the server; pausing and resuming make the screen ask again,
        // and isPaid turns true once the answer arrives.
        server.setPaid(PHONE, true);
        writing.pause().resume();
        TestHttp.await(() -> text.isPaid);
        text.getExtraButton2().performClick();
        TestHttp.await(text::isFinishing);
        assertEquals("晚安", myShows().get(0).getName());
        assertEquals("家人", myShows().get(0).getGroupName());

        // the next text show starts with no group or time chosen
        ALLTextActivity again = next(fromCreateTab(R.id.iv_text_create_fragment), ALLTextActivity.class).get();
        ((TextView) again.findViewById(R.id.cet_text_show_title)).setText("早安");
        ((TextView) again.findViewById(R.id.et_text_content)).setText("新的一天");
        // This screen gets no choose calls, so the refusal shows that the group chosen for the
        // previous show did not carry over.
        again.getExtraButton2().performClick();
        assertEquals(again.getString(R.string.tip_group_not_selected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesADraftAndReopensIt() {
        ImageProcessActivity process = pickImages(1).get();
        // One image goes straight to publishing without any processing.
        process.getExtraButton2().performClick();
        PublishShowActivity publish = next(process, PublishShowActivity.class).get();
        ((TextView) publish.findViewById(R.id.et_title_publish_show)).setText("草稿");
        ((TextView) publish.findViewById(R.id.et_content_publish_show)).setText("还没想好");
        // Back asks whether to keep a draft; the positive button saves it, clears the selection
        // and closes the screen.
        publish.getBackButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(
                cn.talvirix.sse309.dialog.R.id.custom_alert_dialog_positive_button).performClick();
        assertTrue(publish.isFinishing());
        assertTrue(ImageSelection.selectedImages.isEmpty());
        assertEquals("草稿", new DraftDao(publish).getAll().get(0).getTitle());

        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        // Opening a draft starts the publish screen and restores its picture into selectedImages,
        // read from the saved file, which is why the centre pixel is still red.
        pickItem(drafts.findViewById(R.id.lv_draft), 0);
        PublishShowActivity reopened = next(drafts, PublishShowActivity.class).get();
        assertEquals(2, ((AbsListView) reopened.findViewById(R.id.gv_shows_publish_show)).getCount());
        assertEquals(Color.RED, ImageSelection.selectedImages.get(0).getBitmap().getPixel(40, 30));
        ((TextView) reopened.findViewById(R.id.et_title_publish_show)).setText("草稿");
        ((TextView) reopened.findViewById(R.id.et_content_publish_show)).setText("想好了");
        choose(reopened, R.id.tv_join_channle, ChooseChannleActivity.class, 0);
        choose(reopened, R.id.tv_join_group, ChooseGroupActivity.class, 0);
        choose(reopened, R.id.tv_join_time, ChooseTimeActivity.class, 0);
        reopened.getExtraButton2().performClick();
        TestHttp.await(reopened::isFinishing);
        // Publishing a reopened draft also removes it from the local draft store.
        assertTrue(new DraftDao(reopened).getAll().isEmpty());
        assertEquals("想好了", myShows().get(0).getDescription());
    }

    // --- shared steps

    /** 相册 → 相册内选前n张 → 图片处理 */
    private ActivityController<ImageProcessActivity> pickImages(int n) {
        // Each idle lets the screen's main-looper work finish before its grid is read.
        AllAlbumsActivity albums = next(fromCreateTab(R.id.iv_album_create_fragment), AllAlbumsActivity.class).get();
        idle();
        AbsListView grid = albums.findViewById(R.id.gv_albums);
        grid.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        AlbumActivity album = next(albums, AlbumActivity.class).get();
        idle();
        AbsListView images = album.findViewById(R.id.gv_images);
        for (int i = 0; i < n; i++) {
            // Toggles the first n images in grid order.
            images.getChildAt(i).findViewById(R.id.tb_image).performClick();
        }
        album.findViewById(R.id.btn_to_filter).performClick();
        // Returns the controller rather than the activity, so the caller can pause and resume the
        // screen.
        return next(album, ImageProcessActivity.class);
    }

    /** 主界面 → 创作标签弹出的窗口 → 点相册或文字；弹窗滑出后离开创作标签 */
    private static MainActivity fromCreateTab(int icon) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The create tab opens a popup instead of a page.
        main.findViewById(R.id.rb_create).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(icon).performClick();
        // A whole second of looper time lets the popup's delayed dismissal run; after it the popup
        // is gone and the create tab is unchecked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_create)).isChecked());
        return main;
    }

    /** Taps a row of a chooser opened from one of the from's fields; a time comes back as a result. */
    private void choose(Activity from, int field, Class<? extends Activity> chooser, int row) {
        from.findViewById(field).performClick();
        Activity list = next(from, chooser).get();
        // Only the group chooser uses lv_group, while the channel and time choosers share
        // lv_channle.
        AbsListView rows = list.findViewById(chooser == ChooseGroupActivity.class ? R.id.lv_group : R.id.lv_channle);
        // The rows load asynchronously, so this waits until the wanted row exists.
        TestHttp.await(() -> rows.getCount() > row);
        idle();
        rows.getChildAt(row).findViewById(R.id.tb_if_channle_is_selected).performClick();
        idle();
        assertTrue(list.isFinishing());
        // Activities built one by one in Robolectric are not handed each other's results, so the
        // time chooser's result is delivered to from here by hand.
        if (chooser == ChooseTimeActivity.class) {
            shadowOf(from).receiveResult(list.getIntent(), shadowOf(list).getResultCode(),
                    shadowOf(list).getResultIntent());
        }
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Removes the started intent from the queue, so each call consumes one screen start, and a
        // tap that starts nothing makes it fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void pickItem(AdapterView<?> grid, int position) {
        idle();
        // The position doubles as the id, and the child index matches the position only while the
        // grid is scrolled to the top.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void tap(View view, int x, int y) {
        // A down and an up at the same point, both stamped at time 0, form one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // Moves the main looper clock 100 ms ahead and runs whatever falls due in that window,
        // which covers posted work but not longer delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<Show> myShows() {
        // Asks the server directly rather than through a screen, so the assertions see what was
        // stored.
        ShowListResponse response = TestHttp.send(new GetUserShowsQuery(0, -3));
        return response.getShows();
    }

    private static void picture(String name, int color) throws Exception {
        // A solid 80x60 image, so any pixel gives the colour; PNG is lossless, so the quality
        // argument has no effect.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void browsingAnEmptySelectionOpensWithNoPage() {
        BrowseImageActivity browse = Robolectric.buildActivity(BrowseImageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BrowseImageActivity.class)
                .putExtra(BrowseImageActivity.PARAM_IMAGE_INDEX, 0)).setup().get();
        // With the selection cleared in setUp and index 0 requested, the pager opens with no pages
        // instead of failing.
        assertEquals(0, ((ViewPager) browse.findViewById(R.id.fvp_zoom)).getAdapter().getCount());
    }
}
