/*
 * Mutable bean linking one image file path to a draft through the draft's row id.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * A picture of an image draft, as saved with the draft.
 */
public class ImageDraftItem {

	private int draftId;
	private String imagePath;

	public ImageDraftItem() {
	}

	public ImageDraftItem(long draftId, String title, String content, String imagePath) {
		// The draft id is narrowed from long to int, in the same way as in Draft.
		setDraftId((int) draftId);
		setImagePath(imagePath);
	}

	public int getDraftId() {
		return draftId;
	}

	public void setDraftId(int draftId) {
		this.draftId = draftId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
