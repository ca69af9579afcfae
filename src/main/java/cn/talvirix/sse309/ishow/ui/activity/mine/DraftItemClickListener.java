package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.database.ImageDraftItemDao;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.model.ImageDraftItem;
import cn.talvirix.sse309.ishow.ui.activity.create.ALLTextActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.PublishShowActivity;

import java.util.ArrayList;

/**
 * Reopens a draft in the editor that matches its status.
 */
class DraftItemClickListener implements AdapterView.OnItemClickListener {
    final DraftListActivity activity;

    DraftItemClickListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shared image selection is cleared first, so images from an earlier pick are not
        // mixed into this draft.
        ImageSelection.selectedImages.clear();
        // Status 1 reopens the image editor. Every other status goes to the text editor.
        if (activity.drafts.get(position).getType() == 1) {
            final ImageDraftItemDao dao = new ImageDraftItemDao(activity);
            // The draft's getId() value is used both for this lookup and in the extras
            // below.
            ArrayList<ImageDraftItem> draftImages = dao.getByDraftId(activity.drafts.get(position).getId());
            for (int i = 0; i < draftImages.size(); i++) {
                ImageItem item = new ImageItem();
                // getImagePath() serves as the image file path, both for decoding and as the item
                // uri. Items are named by their index: "0", "1", and so on.
                item.setBitmap(BitmapFactory.decodeFile(draftImages.get(i).getImagePath()));
                item.setSelected(true);
                item.setUri(draftImages.get(i).getImagePath());
                item.setName("" + i);
                ImageSelection.selectedImages.add(item);
            }
            Bundle bundle = new Bundle();
            bundle.putLong("draft_id", activity.drafts.get(position).getId());
            // is_draft tells the publish screen this is a draft, and draft_id says which one.
            bundle.putBoolean("is_draft", true);
            activity.startActivityWithExtras(PublishShowActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            // FROM_EDIT makes the editor prefill its fields: getTitle() as the title and
            // getContent() as the content.
            bundle.putInt("from", ALLTextActivity.FROM_EDIT);
            bundle.putString("title", activity.drafts.get(position).getTitle());
            bundle.putString("content", activity.drafts.get(position).getContent());
            activity.startActivityWithExtras(ALLTextActivity.class, bundle);
        }
    }
}
