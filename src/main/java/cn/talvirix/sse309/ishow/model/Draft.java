package cn.talvirix.sse309.ishow.model;

/**
 * 草稿：time 为行 id，status 为类型（1 图片），path 为标题，thumbPath 为内容。
 */
public class Draft {

	private int time;
	private String name;
	private int status;
	private String path;
	private String thumbPath;

	public Draft() {
	}

	public Draft(long id, String name, int type, String title, String content) {
		this.time = (int) id;
		this.name = name;
		this.status = type;
		this.path = title;
		this.thumbPath = content;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}
}
