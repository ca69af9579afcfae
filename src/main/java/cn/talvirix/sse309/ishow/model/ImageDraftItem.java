package cn.talvirix.sse309.ishow.model;

/**
 * A picture of an image draft, as saved with the draft.
 */
public class ImageDraftItem extends Message2 {

	public ImageDraftItem(long draftId, String title, String content, String imagePath) {
		setTime((int) draftId);
		setCategory(imagePath);
	}
}
