/*
 * Mutable bean for a saved draft: a row id, name, type, title and content. The long-taking
 * constructor suits ids returned by a database insert.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * 草稿：id 为行 id，type 为类型（1 图片）。
 */
public class Draft {

	private int id;
	private String name;
	private int type;
	private String title;
	private String content;

	public Draft() {
	}

	public Draft(long id, String name, int type, String title, String content) {
		// The id is narrowed from long to int, so ids beyond int range wrap around. For example,
		// 2147483648 becomes -2147483648.
		this.id = (int) id;
		this.name = name;
		this.type = type;
		this.title = title;
		this.content = content;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
