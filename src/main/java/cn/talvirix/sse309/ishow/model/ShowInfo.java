package cn.talvirix.sse309.ishow.model;

import java.io.Serializable;

/**
 * 联系人。id 为本地行 id，name 为姓名，cover 为电话，subtitle 为服务器上的联系人 id，
 * title 为邮箱，count 为群组 id，thumbnail 为排序键。
 */
public class ShowInfo implements Serializable {

	private int id;
	private String name;
	private String cover;
	private String subtitle;
	private String title;
	private int count;
	private String thumbnail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
