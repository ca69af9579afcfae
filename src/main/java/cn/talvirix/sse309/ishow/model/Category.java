package cn.talvirix.sse309.ishow.model;

import java.io.Serializable;

/**
 * 时间段：name 为开始时间，icon 为结束时间；id -1 为默认时间段。
 */
public class Category implements Serializable {

	private int id;
	private String name;
	private String icon;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
