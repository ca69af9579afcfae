/*
 * Drives the request classes against a local JDK HttpServer, one started for each test, and checks
 * what goes over the wire. The server records the method with the URI, the content type and the
 * body of the last request. It answers with whatever status and reply the test has set. setUp
 * points BaseRequest.HOST_PROPERTY at the server and seeds the shared UserSession with a token and
 * a user name, which requests then send as the token field. Tests check urlencoded forms with
 * repeated array keys and multipart uploads, that a bad status, a bad body or a refused connection
 * comes back as null, and that sparse success replies still parse. One test swaps in IShowServer
 * for a full round trip.
 */
package cn.talvirix.sse309.ishow.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.IShowServer;

import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.AndroidVersionResponse;
import cn.talvirix.sse309.ishow.net.response.PlainResponse;
import cn.talvirix.sse309.ishow.net.response.UserProfileResponse;
import cn.talvirix.sse309.ishow.net.response.LoginResponse;
import cn.talvirix.sse309.ishow.net.response.LoginResponse2;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;
import cn.talvirix.sse309.ishow.net.response.SessionResponse;
import cn.talvirix.sse309.ishow.net.response.ShowListResponse;
import cn.talvirix.sse309.ishow.net.response.HotShowListResponse;
import cn.talvirix.sse309.ishow.net.response.UserSessionResponse;
import cn.talvirix.sse309.ishow.query.AddGroupRequest;
import cn.talvirix.sse309.ishow.query.GetAndroidVersionRequest;
import cn.talvirix.sse309.ishow.query.GetHotShowsQuery;
import cn.talvirix.sse309.ishow.query.GetPlateRequest;
import cn.talvirix.sse309.ishow.query.GetUserShowsQuery;
import cn.talvirix.sse309.ishow.query.LoginQuery;
import cn.talvirix.sse309.ishow.query.ModifyUserInfoRequest;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.query.WeiXinLoginRequest;

// the net package needs no application of its own
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    /**
     * Gives each test a fresh directory, which JUnit deletes when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * The handler reads status and reply on every request, so a test can change them between
     * sends. setUp sets status to 200, but reply has no default, so a test must set it before its
     * first send because the handler calls getBytes on it.
     */
    private int status;
    private String reply;
    /**
     * Holds the method and the path with its query, for example "POST
     * /iShow/index.php?r=AppInterfaceMain_jm/Group/addGroup".
     */
    private String uri;
    private String contentType;
    private String body;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uri = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The whole body is read before the reply goes out, decoded as UTF-8 so that Chinese
            // field values compare as text.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte length sends a fixed-length response rather than a chunked
            // one.
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // getAddress gives the port actually bound, since 0 was asked for.
        System.setProperty(BaseRequest.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The form tests expect this token to appear as token=tok1 in the request body.
        UserSession.getInstance().setToken("tok1");
        UserSession.getInstance().setUserName("alice");
        status = 200;
    }

    @After
    public void tearDown() {
        // stop(0) closes at once, and clearing the property keeps later tests from using a server
        // that no longer runs.
        server.stop(0);
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    @Test
    public void roundTripWithServerReplacement() throws Exception {
        File data = tmp.newFolder();
        Files.write(new File(data, "version.txt").toPath(), "2.0.1".getBytes(StandardCharsets.UTF_8));
        // The data folder holds the version.txt written just above, which the test expects back as
        // the Android version.
        IShowServer real = IShowServer.start(0, data);
        // This overrides the property set in setUp, and tearDown clears it either way.
        System.setProperty(BaseRequest.HOST_PROPERTY, real.baseUrl());
        try {
            AndroidVersionResponse response = TestHttp.send(new GetAndroidVersionRequest());
            assertEquals(1, response.getCode());
            assertEquals("2.0.1", response.getAndroidVersion());
        } finally {
            // Runs in finally so the real server stops even when an assertion fails.
            real.stop();
        }
    }

    @Test
    public void postsFormWithTokenAndRepeatedKeysAndParsesReply() {
        reply = "{\"result\":1,\"message\":\"创建成功\",\"data\":{}}";
        UserProfileResponse response = TestHttp.send(new AddGroupRequest("家人", new String[] {"3", "5"}));

        assertEquals("POST /iShow/index.php?r=AppInterfaceMain_jm/Group/addGroup", uri);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        // The whole body is compared, so field order matters: the token first, then the name, then
        // one phoneId[] pair for each id in array order. The name 家人 is six UTF-8 bytes, which
        // gives six %XX escapes, and the brackets become %5B%5D.
        assertEquals("token=tok1&name=%E5%AE%B6%E4%BA%BA&phoneId%5B%5D=3&phoneId%5B%5D=5", body);
        assertEquals(1, response.getCode());
        assertEquals("创建成功", response.getMessage());
    }

    @Test
    public void failuresReachTheCallbackAsNull() throws Exception {
        reply = "{\"result\":1,\"message\":\"ok\"}";
        // The reply is valid JSON, so the null here can come only from the 500 status.
        status = 500;
        assertNull(TestHttp.send(new AddGroupRequest("g", new String[0])));
        status = 200;
        // A 200 status with a body that is not JSON also yields null.
        reply = "<html>busy</html>";
        assertNull(TestHttp.send(new AddGroupRequest("g", new String[0])));

        int closedPort;
        // The socket takes a free loopback port and is closed when the try block ends, so the
        // request below goes to a port with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(BaseRequest.HOST_PROPERTY, "http://127.0.0.1:" + closedPort);
        assertNull(TestHttp.send(new AddGroupRequest("g", new String[0])));
    }

    @Test
    public void uploadsImagesAsMultipart() throws Exception {
        reply = "{\"result\":1,\"message\":\"ok\"}";
        File a = tmp.newFile("a.jpg");
        File b = tmp.newFile("b.png");
        Files.write(a.toPath(), "AAAA".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "BBBB".getBytes(StandardCharsets.UTF_8));
        PlainResponse response = TestHttp.send(
                new UploadShowRequest(1, "秀", "d", "", Arrays.asList(a, b), 2, 3, -1));

        assertEquals(1, response.getCode());
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // Takes the text after the first '=' and adds "--" to form the delimiter line, so
        // "multipart/form-data; boundary=XYZ" gives "--XYZ".
        String boundary = "--" + contentType.substring(contentType.indexOf('=') + 1);
        // Every text field is sent as its own part with a text/plain UTF-8 header.
        assertTrue(body, body.contains("name=\"token\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\ntok1\r\n"));
        assertTrue(body, body.contains("name=\"showName\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n秀\r\n"));
        // a.jpg is followed by another delimiter, so it is not the last part.
        assertTrue(body, body.contains("name=\"images[]\"; filename=\"a.jpg\"\r\nContent-Type: application/octet-stream\r\n\r\nAAAA\r\n" + boundary));
        // The closing delimiter (boundary plus "--") follows b.png, so the files go out in list
        // order and b.png ends the body.
        assertTrue(body, body.contains("name=\"images[]\"; filename=\"b.png\"\r\nContent-Type: application/octet-stream\r\n\r\nBBBB\r\n" + boundary + "--"));
    }

    @Test
    public void successRepliesWithoutUserInfoOrListsStillParse() {
        // a session reply may carry only the token: it still lands in the session
        reply = "{\"result\":1,\"data\":{\"token\":\"t2\"}}";
        LoginResponse2 login = TestHttp.send(new LoginQuery("13800000000", "md5", "alice"));
        assertEquals(1, login.getCode());
        assertEquals("t2", UserSession.getInstance().getToken());
        // The reply keeps the same shape with a new token, so each check shows that this request
        // wrote its own token into the session.
        reply = reply.replace("t2", "t3");
        assertEquals(1, ((SessionResponse) TestHttp.send(new RegisterQuery("13800000000", "md5", "alice", "",
                "", new ArrayList<File>()))).getCode());
        assertEquals("t3", UserSession.getInstance().getToken());
        reply = reply.replace("t3", "t4");
        assertEquals(1, ((UserSessionResponse) TestHttp.send(new WeiXinLoginRequest("wx", "alice", ""))).getCode());
        assertEquals("t4", UserSession.getInstance().getToken());
        reply = reply.replace("t4", "t5");
        assertEquals(1, ((LoginResponse) TestHttp.send(new ModifyUserInfoRequest("a@b.c", "alice"))).getCode());
        assertEquals("t5", UserSession.getInstance().getToken());

        // a success with no list gives an empty one
        reply = "{\"result\":1}";
        // "{\"result\":1}" carries no data at all, yet each list getter returns an empty list
        // rather than null.
        assertTrue(((HotShowListResponse) TestHttp.send(new GetHotShowsQuery(0))).getShows().isEmpty());
        assertTrue(((ShowListResponse) TestHttp.send(new GetUserShowsQuery(0, 0))).getShows().isEmpty());
        assertTrue(((PlateListResponse) TestHttp.send(new GetPlateRequest())).getPlates().isEmpty());
    }
}
