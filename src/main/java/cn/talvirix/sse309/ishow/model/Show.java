/*
 * Mutable bean for one show. HotShowListResponse fills it from a server reply. ShowMapper writes
 * it to and reads it from the local database. A freshly built Show has a null image, while every
 * Show that HotShowListResponse or ShowMapper produces carries one. All fields have plain getters
 * and setters without checks.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * 展览。type 为类型（0 文本，1 图片），createTime 为创建时间（秒），url 为图片展览的网页地址，
 * content 为文本展览的内容，image 为封面。
 */
public class Show {

	private int showId;
	private String name;
	private String description;
	private int viewCount;
	private int shareCount;
	private int type;
	private String channelName;
	/**
	 * The creation time is kept as text exactly as it arrives. ShowMapper stores it unchanged in
	 * its TEXT column.
	 */
	private String createTime;
	private String url;
	/**
	 * Neither HotShowListResponse nor ShowMapper sets this field, so a Show built by either has
	 * null content.
	 */
	private String content;
	/**
	 * ShowMapper.toContentValues dereferences this field, so it must be set before a Show is
	 * saved.
	 */
	private ImageBean image;
	/**
	 * For shows parsed from the hot list, only channelName is filled and channelId stays 0.
	 */
	private int channelId;
	private int groupId;
	private String groupName;

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ImageBean getImage() {
		return image;
	}

	public void setImage(ImageBean image) {
		this.image = image;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
