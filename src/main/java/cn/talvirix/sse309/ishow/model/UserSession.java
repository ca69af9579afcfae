package cn.talvirix.sse309.ishow.model;

/**
 * 当前用户（全局唯一）。The slots keep the names the callers use: phone holds the login token,
 * token the user name, score the user id, address the e-mail, email the phone number, sortMode the
 * device-changed flag, enabled the paid flag, avatar the WeChat id and userName the other party of
 * a call. Response classes fill it on a background thread.
 */
public class UserSession {

	private static final UserSession instance = new UserSession();

	private volatile String phone;
	private volatile String token;
	private volatile int score;
	private volatile String address;
	private volatile String email;
	private volatile int sortMode;
	private volatile boolean enabled;
	private volatile int userType;
	private volatile boolean loggedIn;
	private volatile ImageBean cover = new ImageBean("", "", 0.0);
	private volatile String avatar;
	private volatile String userName;

	public static UserSession getInstance() {
		return instance;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getSortMode() {
		return sortMode;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
