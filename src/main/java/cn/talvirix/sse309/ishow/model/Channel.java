/*
 * Mutable bean for a channel: a numeric id, a name and an ImageBean. The image stays null until
 * setImage is called.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * 频道（板块）。
 */
public class Channel {

	private int id;
	private String name;
	private ImageBean image;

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

	public ImageBean getImage() {
		return image;
	}

	public void setImage(ImageBean image) {
		this.image = image;
	}
}
