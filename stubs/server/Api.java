// Working replacement of the app's backend: the API routes and the state they keep (in memory and in the data folder).
package server;

import static server.IShowServer.esc;
import static server.IShowServer.obj;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import cn.talvirix.sse309.ishow.AppConstants;
import server.IShowServer.Req;
import server.IShowServer.Upload;

/**
 * The routes of /iShow/index.php?r=... . A route identifies the user by the "token" parameter, the
 * token a login or register handed out (one live token per user: a new login ends the old one).
 * Replies are {"result":1|0,"message":...,"data":{...}}; lists page by "lastId" = the number of
 * items already shown, 10 at a time.
 */
class Api {
    private static final int PAGE = 10;
    /** Group id: all contacts (a show's audience) or all my shows (a filter). */
    private static final int ALL = -3;
    /** Time slot id: the built-in whole day. */
    private static final int ALL_DAY = -1;
    private static final Comparator<Show> NEWEST = Comparator.comparingInt(s -> -s.id);
    private static final Comparator<Show> HOT = Comparator.<Show>comparingInt(s -> -(s.views + s.shares)).thenComparing(NEWEST);
    private static final Pattern ITEM = Pattern.compile("\\{([^{}]*)\\}");
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,\\s}]+))");

    private final File dir;
    private final State st;
    /** Pay state, set only by a test's own call; kept in memory, so no start pays. */
    private final Set<String> paid = new HashSet<>();

    Api(File dir) throws IOException {
        this.dir = dir;
        File f = new File(dir, "state.bin");
        if (f.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                st = (State) in.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        } else {
            st = new State();
            File plates = new File("stubs/server/plates.txt");
            if (plates.isFile())
                for (String line : Files.readAllLines(plates.toPath()))
                    if (!line.trim().isEmpty()) st.plates.add(line.trim());
        }
        File apk = new File(dir, "uploads/AndroidApp/ishow.apk");
        if (!apk.isFile()) {
            apk.getParentFile().mkdirs();
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 'P';
            emptyZip[1] = 'K';
            emptyZip[2] = 5;
            emptyZip[3] = 6;
            Files.write(apk.toPath(), emptyZip);
        }
    }

    synchronized void setPaid(String userPhoneOrName, boolean on) {
        if (on) paid.add(userPhoneOrName);
        else paid.remove(userPhoneOrName);
    }

    synchronized String lastVerifyCode(String phone) {
        return st.codes.get(phone);
    }

    /** The reply of a route, or null when there is no such route. */
    synchronized Object call(String r, Req q) throws IOException {
        Object reply;
        try {
            reply = route(r, q);
        } catch (Fail f) {
            reply = obj("result", 0, "message", f.getMessage(), "data", obj());
        }
        if (reply != null) {
            File tmp = new File(dir, "state.tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(st);
            }
            Files.move(tmp.toPath(), new File(dir, "state.bin").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return reply;
    }

    private Object route(String r, Req q) throws IOException {
        User u;
        Show s;
        Group g;
        Slot t;
        switch (r) {
        case "AppInterfaceMain_jm/User/IfPhoneNumberRegisted":
            // result 1 means the phone is taken
            check(byPhone(q.param("phoneNum")) != null, "该手机号未注册");
            return ok("该手机号已注册", obj());
        case "AppInterfaceMain_jm/User/SendVerifyCode": {
            // no SMS can be sent: the code is printed and kept (sms.txt, lastVerifyCode)
            String phone = q.param("phoneNum"), code = q.param("verifyCode");
            check(!phone.isEmpty() && !code.isEmpty(), "手机号不能为空");
            st.codes.put(phone, code);
            String line = "verify code for " + phone + ": " + code;
            System.out.println(line);
            Files.write(new File(dir, "sms.txt").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return ok("验证码已发送", obj());
        }
        case "AppInterfaceMain_jm/User/register": {
            String wx = q.param("weixin");
            check(!q.param("phoneNum").isEmpty() && !q.param("password").isEmpty(), "手机号和密码不能为空");
            // with a known weixin id, the phone is bound to that WeChat account
            u = find(st.users, x -> !wx.isEmpty() && wx.equals(x.weixin));
            User owner = byPhone(q.param("phoneNum"));
            check(owner == null || owner == u, "该手机号已注册");
            if (u == null) u = add(st.users, new User());
            if (!wx.isEmpty()) u.weixin = wx;
            u.type = 1;
            u.phone = q.param("phoneNum");
            u.password = q.param("password");
            profile(u, q);
            return login(u, q, "注册成功");
        }
        case "AppInterfaceMain_jm/User/login":
            u = byPhone(q.param("phoneNum"));
            check(u != null, "用户不存在");
            check(u.password.equals(q.param("password")), "手机号或密码错误");
            return login(u, q, "登录成功");
        case "AppInterfaceMain_jm/User/WeiXinLogin": {
            String wx = q.param("weixin");
            check(!wx.isEmpty(), "微信登录失败");
            u = find(st.users, x -> wx.equals(x.weixin));
            if (u == null) {
                u = add(st.users, new User());
                u.weixin = wx;
                u.type = 2;
                u.name = q.param("userName");
                u.portrait = new Pic(q.param("portraitUrl"), "", 0);
            }
            return login(u, q, "登录成功");
        }
        case "AppInterfaceMain_jm/User/isLogin":
            check(user(q) != null, "您的账号已在其他设备登录");
            return ok("已登录", obj());
        case "AppInterfaceUser_wt/User/logout":
            u = user(q);
            if (u != null) u.token = null;
            return ok("已退出登录", obj());
        case "AppInterfaceMain_jm/User/modifyPassword":
            u = me(q);
            check(u.password.equals(q.param("oriPassword")), "原密码错误");
            check(!q.param("password").isEmpty(), "新密码不能为空");
            u.password = q.param("password");
            return ok("密码修改成功", obj());
        case "AppInterfaceUser_wt/User/ResetPassword":
            u = byPhone(q.param("phoneNum"));
            check(u != null, "该手机号未注册");
            check(!q.param("password").isEmpty(), "新密码不能为空");
            u.password = q.param("password");
            return ok("密码重置成功", obj());
        case "AppInterfaceMain_jm/User/ModifyUserInfo":
            u = me(q);
            profile(u, q);
            return ok("修改成功", obj("token", u.token, "isChangeDev", 0, "userInfo", info(u)));
        case "AppInterfaceMain_jm/User/isPay":
            return ok("查询成功", obj("pay", paid(me(q)) ? 1 : 0));
        case "AppInterfaceMain_jm/OnlineUser/ReceiveOnlineMsg":
            me(q).seen = System.currentTimeMillis();
            return ok("在线", obj());
        case "AppInterfaceMain_jm/Version/GetAndroidVersion": {
            File v = new File(dir, "version.txt");
            return ok("获取成功", obj("android_version", v.isFile()
                    ? new String(Files.readAllBytes(v.toPath()), StandardCharsets.UTF_8).trim() : AppConstants.versionName));
        }
        case "AppInterfaceMain_jm/Show/upLoadShow": {
            u = me(q);
            s = new Show();
            s.owner = u.id;
            s.type = q.intParam("type", 0);
            s.name = q.param("showName");
            s.describe = q.param("describe");
            s.text = q.param("text");
            s.plate = plate(q.intParam("plateId", 0));
            s.group = group(u, q.intParam("groupId", ALL));
            s.time = slot(u, q.intParam("timeId", ALL_DAY));
            check(!s.name.isEmpty(), "请输入展示标题");
            List<Upload> images = q.files("images[]");
            check(s.type != 1 || !images.isEmpty(), "请选择图片");
            for (Upload i : images) s.images.add(store(i));
            s.created = System.currentTimeMillis() / 1000;
            add(st.shows, s);
            return ok("发布成功", obj("id", s.id));
        }
        case "AppInterfaceMain_jm/Show/returnShow":
            s = show(q.intParam("id", 0));
            s.views++;
            return ok("获取成功", detail(s, q.host));
        case "AppInterfaceMain_jm/Show/deleteShow":
            s = myShow(q, "无权删除");
            st.shows.remove(s);
            for (Pic p : s.images) new File(dir, p.dir + "." + p.ext).delete();
            return ok("删除成功", obj());
        case "AppInterfaceMain_jm/Show/addShareNum":
            show(q.intParam("showId", 0)).shares++;
            return ok("分享成功", obj());
        case "AppInterfaceMain_jm/Show/updateShowPlate":
            s = myShow(q, "无权修改");
            s.plate = plate(q.intParam("plateId", 0));
            return ok("修改成功", obj());
        case "AppInterfaceMain_jm/Show/updateShowTime":
            s = myShow(q, "无权修改");
            s.time = slot(me(q), q.intParam("timeId", ALL_DAY));
            return ok("修改成功", obj());
        case "AppInterfaceMain_jm/Show/updateShowGroup":
            s = myShow(q, "无权修改");
            s.group = group(me(q), q.intParam("groupId", ALL));
            return ok("修改成功", obj());
        case "AppInterfaceMain_jm/Plate/getUserShows": {
            int id = me(q).id, gid = q.intParam("groupId", ALL);
            return shows(x -> x.owner == id && (gid == ALL || x.group == gid), NEWEST, q);
        }
        case "AppInterfaceMain_jm/Plate/getPlateShows": {
            int id = q.intParam("id", 0);
            return shows(x -> x.plate == id, NEWEST, q);
        }
        case "AppInterfaceMain_jm/Plate/getHotShows":
            return shows(x -> true, HOT, q);
        case "AppInterfaceMain_jm/OnlineUser/getPhoneShow": {
            // the newest show of the called/calling user (otherPhone) whose group holds myPhone
            // and whose time slot covers now
            User owner = byPhone(q.param("otherPhone"));
            String mine = phone(q.param("myPhone"));
            check(owner != null, "对方不是注册用户");
            int now = LocalTime.now().toSecondOfDay();
            s = null;
            for (Show x : st.shows)
                if (x.owner == owner.id && (s == null || x.id > s.id) && covers(x.time, now) && (x.group == ALL
                        || find(st.contacts, c -> phone(c.phone).equals(mine) && groupOf(x).members.contains(c.id)) != null))
                    s = x;
            check(s != null, "没有可展示的内容");
            s.views++;
            return ok("获取成功", detail(s, q.host));
        }
        case "AppInterfaceHome/Plate/GetPlate": {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < st.plates.size(); i++)
                l.add(obj("id", i + 1, "name", st.plates.get(i), "image", new Pic("", "", 0).json()));
            return ok("获取成功", obj("plateListInfo", l));
        }
        case "AppInterfaceMain_jm/Group/getGroupList":
            // type 1 (choosing a show's audience) offers "all contacts" too
            return ok("获取成功", obj("groups", groups(me(q), q.intParam("type", 0) == 1)));
        case "AppInterfaceMain_jm/Group/addGroup":
            u = me(q);
            check(!q.param("name").isEmpty(), "请输入群组名称");
            g = add(st.groups, new Group());
            g.owner = u.id;
            g.name = q.param("name");
            g.members = members(u, q);
            return ok("创建成功", obj("groupId", g.id));
        case "AppInterfaceMain_jm/Group/updateGroup":
            u = me(q);
            g = groupOf(u, q.intParam("groupId", 0));
            g.members = members(u, q);
            if (!q.param("name").isEmpty()) g.name = q.param("name");
            return ok("修改成功", obj());
        case "AppInterfaceMain_jm/Group/deleteGroup":
            u = me(q);
            g = groupOf(u, q.intParam("groupId", 0));
            st.groups.remove(g);
            for (Show x : st.shows) if (x.group == g.id) x.group = ALL;
            return ok("删除成功", obj());
        case "AppInterfaceHome/Home/GetHomepageInfo": {
            int id = (u = me(q)).id;
            List<Object> groups = groups(u, true);
            return ok("获取成功", obj("groupNum", groups.size() - 1, "myShow", count(st.shows, x -> x.owner == id),
                    "timeCount", count(st.slots, x -> x.owner == id), "group", groups));
        }
        case "AppInterfaceMain_jm/Show/getTimes": {
            int id = me(q).id;
            List<Object> l = new ArrayList<>();
            l.add(obj("timeId", ALL_DAY, "startTime", "0:00:00", "endTime", "23:59:00"));
            for (Slot x : st.slots)
                if (x.owner == id) l.add(obj("timeId", x.id, "startTime", x.start, "endTime", x.end));
            return ok("获取成功", obj("times", l));
        }
        case "AppInterfaceMain_jm/Show/addTimes":
            u = me(q);
            t = new Slot();
            t.owner = u.id;
            times(t, q);
            add(st.slots, t);
            return ok("添加成功", obj("timeId", t.id));
        case "AppInterfaceMain_jm/Show/updateTimes":
            check(q.intParam("timeId", 0) != ALL_DAY, "默认时间段不可修改");
            times(slotOf(me(q), q.intParam("timeId", 0)), q);
            return ok("修改成功", obj());
        case "AppInterfaceMain_jm/Show/deleteTimes":
            check(q.intParam("timeId", 0) != ALL_DAY, "默认时间段不可删除");
            t = slotOf(me(q), q.intParam("timeId", 0));
            st.slots.remove(t);
            for (Show x : st.shows) if (x.time == t.id) x.time = ALL_DAY;
            return ok("删除成功", obj());
        case "AppInterfaceMain_jm/Group/updateAddressList": {
            // upsert by phone, ids stay; isChangeDev=1 replaces the whole book
            int id = me(q).id;
            Set<Contact> kept = new HashSet<>();
            Matcher item = ITEM.matcher(q.param("list"));
            while (item.find()) {
                Map<String, String> e = new HashMap<>();
                for (Matcher m = PAIR.matcher(item.group(1)); m.find(); )
                    e.put(unescape(m.group(1)), m.group(2) != null ? unescape(m.group(2)) : m.group(3));
                String p = e.getOrDefault("phone", "");
                if (phone(p).isEmpty()) continue;
                Contact c = find(st.contacts, x -> x.owner == id && phone(x.phone).equals(phone(p)));
                if (c == null) (c = add(st.contacts, new Contact())).owner = id;
                c.phone = p;
                c.name = e.getOrDefault("name", p);
                kept.add(c);
            }
            if (q.intParam("isChangeDev", 0) == 1) {
                st.contacts.removeIf(c -> c.owner == id && !kept.contains(c));
                for (Group x : st.groups) x.members.removeIf(m -> find(st.contacts, c -> c.id == m) == null);
            }
            return ok("上传成功", obj());
        }
        case "AppInterfaceMain_jm/Group/getAddressList": {
            u = me(q);
            int gid = q.intParam("groupId", ALL), id = u.id;
            g = gid == ALL ? null : groupOf(u, gid);
            List<Object> l = new ArrayList<>();
            for (Contact c : st.contacts) {
                Group in = find(st.groups, x -> x.owner == id && x.members.contains(c.id));
                if (c.owner == id && (g == null || g.members.contains(c.id)))
                    l.add(obj("contactId", c.id, "contactPhone", c.phone, "contactName", c.name, "contactEmail", c.email,
                            "groupId", g != null ? g.id : in != null ? in.id : 0));
            }
            return ok("获取成功", obj("list", l));
        }
        case "test/Test/upLoadFile": {
            List<Upload> files = q.files(null);
            check(!files.isEmpty(), "没有文件");
            File crash = new File(dir, "uploads/crash");
            crash.mkdirs();
            for (Upload f : files)
                Files.write(new File(crash, ++st.seq + "_" + new File(f.fileName).getName()).toPath(), f.data);
            return ok("上传成功", obj());
        }
        default:
            return null;
        }
    }

    /** The show page that the app's web view opens: title, description, text and images. */
    synchronized String[] page(int id) {
        Show s = find(st.shows, x -> x.id == id);
        if (s == null) return null;
        StringBuilder b = new StringBuilder("<h3>" + esc(s.name) + "</h3><p>" + esc(s.describe) + "</p>");
        if (!s.text.isEmpty()) b.append("<p>").append(esc(s.text).replace("\n", "<br>")).append("</p>");
        for (Pic p : s.images) b.append("<img style=\"width:100%\" src=\"/iShow/").append(p.dir).append('.').append(p.ext).append("\">");
        return new String[] {s.name, b.toString()};
    }

    private static Map<String, Object> ok(String message, Map<String, Object> data) {
        return obj("result", 1, "message", message, "data", data);
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new Fail(message);
    }

    private static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    private static <T> int count(List<T> l, Predicate<T> p) {
        int n = 0;
        for (T t : l) if (p.test(t)) n++;
        return n;
    }

    private <T extends Item> T add(List<T> l, T item) {
        item.id = ++st.seq;
        l.add(item);
        return item;
    }

    /** A phone number for comparing: its digits, the last 11 (drops +86 and such). */
    private static String phone(String p) {
        String d = p == null ? "" : p.replaceAll("\\D", "");
        return d.length() > 11 ? d.substring(d.length() - 11) : d;
    }

    private User byPhone(String p) {
        return phone(p).isEmpty() ? null : find(st.users, x -> phone(x.phone).equals(phone(p)));
    }

    private User user(Req q) {
        String token = q.param("token");
        return token.isEmpty() ? null : find(st.users, x -> token.equals(x.token));
    }

    private User me(Req q) {
        User u = user(q);
        check(u != null, "请先登录");
        return u;
    }

    private boolean paid(User u) {
        return paid.contains(u.phone) || paid.contains(u.name);
    }

    private Map<String, Object> info(User u) {
        return obj("userId", u.id, "userName", u.name, "phoneNumber", u.phone, "email", u.email,
                "isPay", paid(u) ? 1 : 0, "userType", u.type, "portrait", u.portrait.json());
    }

    /** A new session for u: the old token stops working. */
    private Map<String, Object> login(User u, Req q, String message) {
        String device = q.param("deviceId");
        int changed = u.device != null && !u.device.equals(device) ? 1 : 0;
        u.device = device;
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(message, obj("token", u.token, "isChangeDev", changed, "userInfo", info(u)));
    }

    private void profile(User u, Req q) throws IOException {
        if (!q.param("userName").isEmpty()) u.name = q.param("userName");
        if (!q.param("email").isEmpty()) u.email = q.param("email");
        List<Upload> portrait = q.files("portrait[]");
        if (!portrait.isEmpty()) u.portrait = store(portrait.get(0));
    }

    /** Stores an uploaded image as uploads/img/<n>.<ext>. */
    private Pic store(Upload f) throws IOException {
        String ext = f.fileName.substring(f.fileName.lastIndexOf('.') + 1).toLowerCase();
        Pic p = new Pic("uploads/img/" + ++st.seq, ext.matches("[a-z0-9]{1,5}") ? ext : "jpg", 0);
        File file = new File(dir, p.dir + "." + p.ext);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), f.data);
        try {
            BufferedImage img = ImageIO.read(file);
            if (img != null) p.ratio = (double) img.getHeight() / img.getWidth();
        } catch (IOException e) {
            // not an image it can read: no ratio
        }
        return p;
    }

    private Show show(int id) {
        Show s = find(st.shows, x -> x.id == id);
        check(s != null, "展示不存在");
        return s;
    }

    private Show myShow(Req q, String notMine) {
        User u = me(q);
        Show s = show(q.intParam("showId", 0));
        check(s.owner == u.id, notMine);
        return s;
    }

    private int plate(int id) {
        check(id >= 0 && id <= st.plates.size(), "频道不存在");
        return id;
    }

    private String plateName(int id) {
        return id >= 1 && id <= st.plates.size() ? st.plates.get(id - 1) : "";
    }

    private Group groupOf(User u, int id) {
        Group g = find(st.groups, x -> x.id == id && x.owner == u.id);
        check(g != null, "群组不存在");
        return g;
    }

    private Group groupOf(Show s) {
        Group g = find(st.groups, x -> x.id == s.group);
        return g != null ? g : new Group();
    }

    private int group(User u, int id) {
        return id == ALL ? id : groupOf(u, id).id;
    }

    private List<Object> groups(User u, boolean withAll) {
        List<Object> l = new ArrayList<>();
        if (withAll) l.add(obj("groupId", ALL, "name", "全部"));
        for (Group g : st.groups) if (g.owner == u.id) l.add(obj("groupId", g.id, "name", g.name));
        return l;
    }

    /** The contact ids of phoneId[], each one of u's contacts. */
    private List<Integer> members(User u, Req q) {
        List<Integer> l = new ArrayList<>();
        for (String id : q.all("phoneId[]")) {
            Contact c = find(st.contacts, x -> x.owner == u.id && String.valueOf(x.id).equals(id.trim()));
            check(c != null, "联系人不存在");
            if (!l.contains(c.id)) l.add(c.id);
        }
        return l;
    }

    private Slot slotOf(User u, int id) {
        Slot t = find(st.slots, x -> x.id == id && x.owner == u.id);
        check(t != null, "时间段不存在");
        return t;
    }

    private int slot(User u, int id) {
        return id == ALL_DAY ? id : slotOf(u, id).id;
    }

    private void times(Slot t, Req q) {
        check(seconds(q.param("startTime")) < seconds(q.param("endTime")), "结束时间须晚于开始时间");
        t.start = q.param("startTime");
        t.end = q.param("endTime");
    }

    /** Seconds of the day of "H:M:S" (or "H:M"). */
    private static int seconds(String hms) {
        try {
            String[] p = hms.split(":");
            return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
        } catch (RuntimeException e) {
            throw new Fail("时间格式错误");
        }
    }

    private boolean covers(int slot, int now) {
        Slot t = find(st.slots, x -> x.id == slot);
        return t == null || seconds(t.start) <= now && now <= seconds(t.end);
    }

    private Map<String, Object> shows(Predicate<Show> p, Comparator<Show> order, Req q) {
        List<Show> l = new ArrayList<>();
        for (Show s : st.shows) if (p.test(s)) l.add(s);
        l.sort(order);
        int from = Math.max(0, Math.min(q.intParam("lastId", 0), l.size()));
        List<Object> out = new ArrayList<>();
        for (Show s : l.subList(from, Math.min(from + PAGE, l.size())))
            out.add(obj("id", s.id, "name", s.name, "type", s.type, "describe", s.describe, "viewCount", s.views,
                    "shareNum", s.shares, "createTime", String.valueOf(s.created),
                    "img", (s.images.isEmpty() ? new Pic("", "", 0) : s.images.get(0)).json(),
                    "plateId", s.plate, "plateName", plateName(s.plate), "groupId", s.group,
                    "groupName", s.group == ALL ? "全部" : groupOf(s).name));
        return ok("获取成功", obj("shows", out));
    }

    private Map<String, Object> detail(Show s, String host) {
        User o = find(st.users, x -> x.id == s.owner);
        String page = host + "/iShow/index.php?r=Show/page&id=" + s.id;
        return obj("type", s.type, "text", s.type == 1 ? page : s.text,
                "showImage", s.images.isEmpty() ? "" : host + "/iShow/" + s.images.get(0).dir + "." + s.images.get(0).ext,
                "ShareShow", page, "createTime", String.valueOf(s.created), "plateName", plateName(s.plate),
                "showName", s.name, "shareNum", s.shares, "viewCount", s.views, "describe", s.describe,
                "userInfo", obj("userId", o.id, "userName", o.name, "portrait", o.portrait.json()));
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                b.append(c);
                continue;
            }
            c = s.charAt(++i);
            if (c == 'u' && i + 4 < s.length()) {
                b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c);
            }
        }
        return b.toString();
    }

    /** A refusal: the route replies result 0 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message, null, false, false);
        }
    }

    private static class State implements Serializable {
        int seq;
        final List<String> plates = new ArrayList<>();
        final List<User> users = new ArrayList<>();
        final List<Show> shows = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final List<Slot> slots = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        final Map<String, String> codes = new HashMap<>();
    }

    private static class Item implements Serializable {
        int id;
    }

    /** An image: imageDir (a path under the data folder, or a full URL), ext and ratio (h/w). */
    private static class Pic implements Serializable {
        final String dir, ext;
        double ratio;

        Pic(String dir, String ext, double ratio) {
            this.dir = dir;
            this.ext = ext;
            this.ratio = ratio;
        }

        Map<String, Object> json() {
            return obj("imageDir", dir, "ext", ext, "ratio", ratio);
        }
    }

    private static class User extends Item {
        int type;
        String name = "", phone = "", password = "", email = "", weixin, token, device;
        Pic portrait = new Pic("", "", 0);
        long seen;
    }

    private static class Show extends Item {
        int owner, type, plate, group, time, views, shares;
        String name, describe, text;
        long created;
        final List<Pic> images = new ArrayList<>();
    }

    private static class Group extends Item {
        int owner;
        String name = "";
        List<Integer> members = new ArrayList<>();
    }

    private static class Slot extends Item {
        int owner;
        String start, end;
    }

    private static class Contact extends Item {
        int owner;
        String phone, name, email = "";
    }
}
