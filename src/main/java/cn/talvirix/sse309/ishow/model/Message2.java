package cn.talvirix.sse309.ishow.model;

/**
 * 草稿中的一张图片：time 为草稿 id，category 为图片路径。
 */
public class Message2 {

	private int time;
	private String category;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
