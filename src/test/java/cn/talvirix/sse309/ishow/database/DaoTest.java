/*
 * Robolectric tests of the database DAOs. Some tests insert rows and read them back directly.
 * Others construct a response from a JSON string and poll until its data shows up in the matching
 * cache table, checking that old rows are replaced and that JSON fields land in the right model
 * getters.
 */
package cn.talvirix.sse309.ishow.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.ImageDraftItem;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.response.HomePageInfoResponse;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;
import cn.talvirix.sse309.ishow.net.response.HotShowListResponse;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // the helper is a singleton; bind it to this test's application
        DbHelper.closeInstance();
    }

    @Test
    public void plateListReplacesCachedChannels() throws Exception {
        final ChannelDao dao = new ChannelDao(context);
        Channel stale = new Channel();
        stale.setId(1);
        stale.setImage(new ImageBean("", "", 0.0));
        // A stale row with id 1 is inserted first, so the test can tell replacing from appending.
        dao.insert(stale);

        // The test makes no further call before polling, so building the response is what writes
        // the table, and the write may finish later.
        new PlateListResponse("{\"result\":1,\"data\":{\"plateListInfo\":[{\"id\":3,\"name\":\"美食\","
                + "\"image\":{\"imageDir\":\"uploads/img/1\",\"ext\":\"jpg\",\"ratio\":1}}]}}");
        // one read per check: the writer empties the table before it refills it
        TestHttp.await(() -> {
            ArrayList<Channel> all = dao.getAll();
            // Size alone would also pass on the stale row, so the id check waits for the new one;
            // a single getAll keeps both checks on the same read.
            return all.size() == 1 && all.get(0).getId() == 3;
        });

        ArrayList<Channel> channels = dao.getAll();
        assertEquals(1, channels.size());
        assertEquals("美食", channels.get(0).getName());
        assertEquals("uploads/img/1", channels.get(0).getImage().getPrefix());
        // imageDir becomes the image prefix and ext becomes its suffix.
        assertEquals("jpg", channels.get(0).getImage().getSuffix());
    }

    @Test
    public void recommendedShowsAreCachedForOfflineReading() throws Exception {
        final TableDao dao = new TableDao(context, DbSchema.TABLE_RECOMMEND_SHOW);
        // The JSON names differ from the getters: describe, shareNum and plateName read back as
        // description, shareCount and channelName, and createTime stays a string.
        new HotShowListResponse("{\"result\":1,\"data\":{\"shows\":[{\"id\":7,\"name\":\"春游\",\"describe\":\"公园\","
                + "\"viewCount\":5,\"shareNum\":2,\"type\":1,\"plateName\":\"旅行\",\"createTime\":\"1700000000\","
                + "\"img\":{\"imageDir\":\"uploads/img/7\",\"ext\":\"png\",\"ratio\":1}}]}}");
        // Only the size is polled, because no stale row was inserted in this test.
        TestHttp.await(() -> dao.getAll().size() == 1);

        Show show = dao.getAll().get(0);
        assertEquals(7, show.getShowId());
        assertEquals("春游", show.getName());
        assertEquals("公园", show.getDescription());
        assertEquals(5, show.getViewCount());
        assertEquals(2, show.getShareCount());
        assertEquals(1, show.getType());
        assertEquals("旅行", show.getChannelName());
        assertEquals("1700000000", show.getCreateTime());
        assertEquals("uploads/img/7", show.getImage().getPrefix());
        assertEquals("png", show.getImage().getSuffix());
    }

    @Test
    public void homepageInfoReplacesCachedGroups() throws Exception {
        final ContactGroupDao dao = new ContactGroupDao(context);
        // The stale group 9 must be gone once group 4 arrives.
        dao.insert(new Response(9, "旧"));
        new HomePageInfoResponse("{\"result\":1,\"data\":{\"groupNum\":1,\"myShow\":0,\"timeCount\":0,"
                + "\"group\":[{\"groupId\":4,\"name\":\"家人\"}]}}");
        TestHttp.await(() -> {
            ArrayList<Response> all = dao.getAll();
            return all.size() == 1 && all.get(0).getGroupId() == 4;
        });

        assertEquals(1, dao.getAll().size());
        assertEquals("家人", dao.getAll().get(0).getGroupName());
    }

    @Test
    public void contactsAreFoundByPhoneAndGroupThenDeleted() {
        ContactDao dao = new ContactDao(context);
        ShowInfo contact = new ShowInfo();
        contact.setId(11);
        contact.setName("王五");
        contact.setPhone("13312345678");
        contact.setSortKey("wangwu");
        contact.setGroupId(4);
        dao.insert(contact);

        assertEquals("王五", dao.getByPhone("13312345678").getName());
        ArrayList<Response> groups = new ArrayList<Response>();
        groups.add(new Response(4, "家人"));
        groups.add(new Response(5, "同事"));
        // One list per group, in the order the groups were given: group 4 holds the contact and
        // group 5 gets an empty list.
        ArrayList<ArrayList<ShowInfo>> members = dao.getByGroups(groups);
        assertEquals(1, members.get(0).size());
        assertTrue(members.get(1).isEmpty());

        dao.deleteById(11);
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void draftKeepsItsImagesUntilDeleted() {
        DraftDao drafts = new DraftDao(context);
        ImageDraftItemDao images = new ImageDraftItemDao(context);
        // insert returns the draft's id, which links the image row and is the id that getAll reads
        // back.
        long id = drafts.insert(new Draft(0L, "", 1, "标题", "内容"));
        images.insert(new ImageDraftItem(id, "标题", "内容", "/data/draft/1"));

        Draft draft = drafts.getAll().get(0);
        assertEquals(id, draft.getId());
        assertEquals(1, draft.getType());
        assertEquals("标题", draft.getTitle());
        assertEquals("内容", draft.getContent());
        assertEquals("/data/draft/1", images.getByDraftId(draft.getId()).get(0).getImagePath());

        drafts.deleteById(id);
        // Images are removed by their own call on the draft id, and after both deletes both tables
        // read empty.
        images.deleteByDraftId(id);
        assertTrue(drafts.getAll().isEmpty());
        assertTrue(images.getAll().isEmpty());
    }

    @Test
    public void aLandlineNumberKeepsItsLeadingZero() {
        ShowInfo contact = new ShowInfo();
        contact.setId(12);
        contact.setPhone("01012345678");
        ContactDao dao = new ContactDao(context);
        dao.insert(contact);
        // The phone comes back as text; read as a number, 01012345678 would lose its leading zero.
        assertEquals("01012345678", dao.getById(12).getPhone());
    }
}
