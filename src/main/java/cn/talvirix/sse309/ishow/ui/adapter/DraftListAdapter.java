/*
 * Shows saved drafts as rows with an optional first-image thumbnail, a title, content text and a
 * delete button. For type 1 drafts, getView loads the image rows from ImageDraftItemDao. It then
 * plays a slide animation chosen from editMode and the static DraftListActivity.skipSlideOut flag.
 * ShowButtonListener or HideButtonListener shows or hides the delete button when that animation
 * ends. A delete tap goes through DeleteClickListener to deleteDraft, which clears the draft from
 * both DAOs and the list, then refreshes.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.database.ImageDraftItemDao;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.model.ImageDraftItem;
import cn.talvirix.sse309.ishow.ui.activity.mine.DraftListActivity;

import java.util.ArrayList;

/**
 * <b>草稿列表的适配器</b>
 */
public class DraftListAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read on every bind, so a change made through setEditMode shows only on rows that are bound
     * again.
     */
    private boolean editMode = false;
    /**
     * Each draft's getId() serves as its id in both DAOs.
     */
    private ArrayList<Draft> drafts;

    public DraftListAdapter(Context context, ArrayList<Draft> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.drafts = list;
    }

    @Override
    public int getCount() {
        return drafts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DraftViewHolder viewHolder =null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_draft_list, parent, false);
            viewHolder = new DraftViewHolder();

            viewHolder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_draft_first_image);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.draft_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.draft_content);
            viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete_draft_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DraftViewHolder) convertView.getTag();
        }

        // The same id keys this draft's image rows.
        long draftId = drafts.get(position).getId();
        // Only type 1 drafts query for images; other drafts hide the thumbnail.
        if (drafts.get(position).getType() == 1) {
            ImageDraftItemDao daoImage = new ImageDraftItemDao(context);
            ArrayList<ImageDraftItem> images = daoImage.getByDraftId(draftId);
            Log.i("DraftSize", images.size()+"");
            if (images.size()>0){
                viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                // The first image's file path comes from getImagePath(), and it is decoded on every
                // bind.
                Bitmap firstImage = BitmapFactory.decodeFile(images.get(0).getImagePath());
                viewHolder.thumbnailView.setImageBitmap(firstImage);
            } else {
                // A reused row drops the previous draft's picture and shows the empty box.
                viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                viewHolder.thumbnailView.setImageBitmap(null);
            }
            viewHolder.titleView.setText("");

        }else {
            viewHolder.thumbnailView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(drafts.get(position).getTitle());
        viewHolder.contentView.setText(drafts.get(position).getContent());

        // In edit mode each bind slides the row in and clears skipSlideOut, so the first binds
        // after leaving edit mode play the slide-out. While skipSlideOut is true, rows bind with
        // no animation and the delete button keeps whatever visibility it last had.
        if (editMode) {
            this.slideInButton(convertView,viewHolder.deleteButton);
            DraftListActivity.skipSlideOut = false;
        } else if (!DraftListActivity.skipSlideOut){
            this.slideOutButton(convertView,viewHolder.deleteButton);
        }
        // The listener captures this bind's position. It stays right because deleteDraft calls
        // notifyDataSetChanged, which binds the shown rows again with their new positions.
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,convertView,position));

        return convertView;
    }
    public void setEditMode(boolean mode) {
        editMode = mode;
    }
    public boolean getEditMode() {
        return editMode;
    }


    public class DraftViewHolder {
        public ImageView thumbnailView;
        public TextView contentView;
        public TextView titleView;
        public Button deleteButton;
    }

    private void slideInButton(View view, Button button) {
        //播放left_in动画，结束后显示删除按钮
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.left_in);
        slideIn.setAnimationListener(new ShowButtonListener(this,button));
        //开始动画
        view.startAnimation(slideIn);
    }

    private void slideOutButton(View view,Button button) {
        //播放left_out动画，结束后隐藏删除按钮
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.left_out);
        slideOut.setAnimationListener(new HideButtonListener(this,button));
        //开始动画
        view.startAnimation(slideOut);
    }

    /**
     * Both DAO deletes read the id before drafts.remove, because after removal the same position
     * holds the next draft. E.g. deleting position 2 of 5 clears draft 2's rows, then the drafts
     * at 3 and 4 move to 2 and 3.
     */
    void deleteDraft(View view, int position) {
        DraftDao dao = new DraftDao(context);
        ImageDraftItemDao daoImage = new ImageDraftItemDao(context);

        dao.deleteById(drafts.get(position).getId());
        // Removes every image row stored under this draft's id, not just the one shown as the
        // thumbnail.
        daoImage.deleteByDraftId(drafts.get(position).getId());
        drafts.remove(position);
        notifyDataSetChanged();
    }
}
