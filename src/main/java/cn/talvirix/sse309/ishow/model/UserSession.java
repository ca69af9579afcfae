/*
 * Holds the logged-in user's state in one eagerly created instance. Response parsing writes to it
 * on background threads and the UI reads from it. Each field is volatile, so a single value
 * written on one thread is seen by the others. Volatility does not group fields together, so a
 * reader can see a new token alongside an old userId while a response is still being copied in.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * 当前用户（全局唯一）。enabled is the paid flag. Response classes fill it on a background thread.
 */
public class UserSession {

	/**
	 * The instance is created when the class loads, so getInstance needs no locking.
	 */
	private static final UserSession instance = new UserSession();

	private volatile String token;
	private volatile String userName;
	private volatile int userId;
	private volatile String email;
	private volatile String phone;
	private volatile int deviceChanged;
	private volatile boolean enabled;
	private volatile int userType;
	private volatile boolean loggedIn;
	/**
	 * It starts as an image with an empty prefix, so getCover().getUrlBySize returns an empty
	 * string instead of failing before a cover is set.
	 */
	private volatile ImageBean cover = new ImageBean("", "", 0.0);
	private volatile String wechatId;
	private volatile String callNumber;

	public static UserSession getInstance() {
		return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getDeviceChanged() {
		return deviceChanged;
	}

	public void setDeviceChanged(int deviceChanged) {
		this.deviceChanged = deviceChanged;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public ImageBean getCover() {
		return cover;
	}

	public void setCover(ImageBean cover) {
		this.cover = cover;
	}

	public String getWechatId() {
		return wechatId;
	}

	public void setWechatId(String wechatId) {
		this.wechatId = wechatId;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}
}
