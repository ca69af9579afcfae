/*
 * Lists the current user's shows from a list the caller passes in, each row with a cover, texts,
 * counts, channel, group and action labels. Each bind attaches listener objects that hold this
 * adapter and the row position and read its package-private activity and shows fields. Deleting
 * goes through confirmDelete and then deleteShow, which opens a progress dialog and runs a
 * DeleteShowRequest. DeleteShowCallback uses the reply to drop the row. The shows list is kept by
 * reference, so removals made here also change the caller's list.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.response.JsonPayloadResponse;
import cn.talvirix.sse309.ishow.query.DeleteShowRequest;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class MineShowAdapter extends BaseAdapter {

    /**
     * Package-private so the listeners and DeleteShowCallback can start activities and show toasts
     * with it.
     */
    Activity activity;
    private SweetAlertDialog dialog;
    private CountDownTimer countDownTimer;
    /**
     * Package-private; the listeners read show ids from it and DeleteShowCallback removes entries
     * from it.
     */
    ArrayList<Show> shows;
    private RequestQueue requestQueue;
    private ImageCache imageCache;
    private LayoutInflater inflater;
    int selectedIndex = -1;

    public MineShowAdapter(Activity activity, ArrayList<Show> shows) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.shows = shows;

        // The app's one image queue; the image cache is the shared singleton.
        requestQueue = FileUtil.imageQueue();
        imageCache = ImageCache.getInstance();
    }

    @Override
    public int getCount() {
        // The row count is the size of the shared list, so an empty list shows no rows.
        return shows.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is exposed; listeners read shows directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineShowViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row takes the list's layout
            // parameters.
            convertView = inflater.inflate(R.layout.item_mine_show_list, parent, false);
            holder = new MineShowViewHolder();
            holder.cover = (NetworkImageView) convertView.findViewById(R.id.iv_show_item);
            holder.name = (TextView) convertView.findViewById(R.id.tv_show_name_item);
            holder.content = (TextView) convertView.findViewById(R.id.tv_show_content_item);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_show_view_count);
            holder.shareCount = (TextView) convertView.findViewById(R.id.tv_show_share_count);
            holder.channel = (TextView) convertView.findViewById(R.id.tv_channle);
            holder.group = (TextView) convertView.findViewById(R.id.tv_group);
            holder.modifyGroup = (TextView) convertView.findViewById(R.id.tv_modify_group);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_show_delete);
            convertView.setTag(holder);
        } else {
            holder = (MineShowViewHolder) convertView.getTag();
        }
        // Type 0 hides the cover and channel, any other value shows them; both branches set
        // visibility because rows are recycled.
        if (shows.get(position).getType() == 0) {
            holder.cover.setVisibility(View.GONE);
            holder.channel.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            holder.channel.setVisibility(View.VISIBLE);
        }
        // Set on every bind: the default image shows while the URL loads and the error image shows
        // if loading fails.
        holder.cover.setDefaultImageResId(R.mipmap.default_image);
        holder.cover.setErrorImageResId(R.mipmap.default_image);
        // The URL comes from getImage().buildUrl(MAX_HEIGHT), and a new ImageLoader wraps the
        // shared queue and cache on every bind; type 0 rows still request it even though the cover
        // is hidden.
        holder.cover.setImageUrl(shows.get(position).getImage().
                buildUrl(ImageBean.MAX_HEIGHT), new ImageLoader(requestQueue, imageCache));
        holder.content.setText(shows.get(position).getDescription());
        // Counts become text through string concatenation, because setText with a bare int would
        // be read as a resource id.
        holder.viewCount.setText(shows.get(position).getViewCount() + "");
        holder.shareCount.setText(shows.get(position).getShareCount() + "");
        holder.name.setText(shows.get(position).getName());

        holder.channel.setText(shows.get(position).getChannelName());
        // Listeners are replaced on every bind so a recycled row acts on its current position.
        holder.deleteButton.setOnClickListener(new MineShowDeleteListener(this, position));


        // The group label shows getGroupName() and also opens the group chooser.
        holder.group.setText(shows.get(position).getGroupName());

        // The modifyGroup label opens UpdateTimeActivity through MineShowUpdateTimeListener.
        holder.modifyGroup.setOnClickListener(new MineShowUpdateTimeListener(this, position));

        holder.channel.setOnClickListener(new MineShowUpdateChannelListener(this, position));

        holder.group.setOnClickListener(new MineShowChooseGroupListener(this, position));

        return convertView;
    }

    /**
     * The progress dialog is opened before the task runs, and DeleteShowCallback closes it with
     * the result. The position is handed to the callback so that the same row is removed on
     * success.
     */
    final void deleteShow(int showId, int position) {
        RequestTask task = new RequestTask<JsonPayloadResponse>(new DeleteShowCallback(this, position));
        DialogUtils.showProgressDialog(activity, activity.getString(R.string.deleting), activity.getString(R.string.delete_success), activity.getString(R.string.ensure));
        // The request carries only the server's show id.
        task.execute(new BaseRequest[]{new DeleteShowRequest(showId)});
    }

    /**
     * Reached from MineShowDeleteListener. A warning dialog asks for confirmation and says the
     * show cannot be recovered. Only the confirm button goes on to deleteShow, while cancel just
     * closes the dialog.
     */
    protected void confirmDelete(final int position) {
        DialogUtils.showAlertDialog(activity, "确定要删除吗?",
                "您将要删除一条场景，删除后不可恢复！",
                SweetAlertDialog.WARNING_TYPE,
                activity.getString(R.string.ensure), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The show id sent to the server is read from getShowId() of the show at
                        // this position when the user confirms.
                        deleteShow(shows.get(position).getShowId(), position);
                        sDialog.dismiss();
                    }
                }, activity.getString(R.string.cancel), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                }, false);
    }

    /**
     * Caches one row's views so recycled rows skip findViewById.
     */
    public class MineShowViewHolder {
        public NetworkImageView cover;
        public TextView name;
        public TextView content;
        public TextView viewCount;
        public TextView shareCount;
        public TextView group;
        public TextView modifyGroup;
        public TextView channel;
        public TextView deleteButton;
    }

}
