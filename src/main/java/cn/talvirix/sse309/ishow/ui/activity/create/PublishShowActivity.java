/*
 * Final step of creating a show: collects a title, a description and channel, group and time
 * choices for the selected images, then uploads them or stores them as a local draft. When the
 * screen opens, initViews writes every selected bitmap to a file in a draft directory; publish
 * sends those files and saveDraft records their paths. The channel, group and time ids are static,
 * start at Integer.MIN_VALUE, and must all be set before validateInput lets publish run. saveDraft
 * ends in clearSelectedImages, which empties the shared selection, finishes this screen and the
 * album and processing screens, and broadcasts two refresh requests. A camera result can also add
 * an image and reopen ImageProcessActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.appconfig.AppPaths;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.model.ImageDraftItem;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.database.ImageDraftItemDao;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.PublishGridAdapter;
import cn.talvirix.sse309.ishow.util.BitmapDecoder;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.view.AutoExtendGridView;

import java.io.File;
import java.util.ArrayList;

public class PublishShowActivity extends BaseActivity
{
	private static final String TAG = "PublishShowActivity";
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * These views are static and package-visible, so code in this package can reach them without
     * an instance. Each initViews call points them at the newest screen's views.
     */
    static TextView groupText;
    static TextView channelText;
    private static TextView timeText;
    private AutoExtendGridView imageGrid;
    private PublishGridAdapter imageAdapter;
    private Button sendButton;
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    private final static int REQUEST_CAMERA = 1;

    PopupWindow popupWindow = null;
    /** 相机 */
    static final int ACTION_CAMERA = 1;
    /** 相册 */
    static final int ACTION_ALBUM = 2;
    /** 取消 */
    static final int ACTION_CANCEL = 3;
    public static final String IS_DRAFT_KEY = "is_draft";
    /**
     * Built with this activity at construction time; it is only registered between onResume and
     * onPause.
     */
    BroadcastReceiver imageDeleteReceiver = new ImageDeleteReceiver(this);
    boolean isDraft;
    /**
     * Set only when the intent marks a draft; otherwise it keeps its default of 0.
     */
    public long draftId;
    TextView letterLimitView;
    static int channelId;
    static int groupId;
    private static int timeId;
    private LinearLayout popupLayout;
    public static Handler handler;

    /**
     * 图片数据
     */
    ArrayList<File> imageFiles; // TODO 此处用静态方法传递参数比较好？
    /**
     * Kept parallel to imageFiles: the entry at a given index is the path of the File at that
     * index.
     */
    ArrayList<String> imagePaths;

    /**
     * Integer.MIN_VALUE means "not chosen yet", and validateInput refuses to publish while any of
     * the three ids still holds it. These fields are static; onCreate clears them, so each new
     * screen starts with none chosen.
     */
    static
    {
        channelId = Integer.MIN_VALUE;
        groupId = Integer.MIN_VALUE;
        timeId = Integer.MIN_VALUE;
        // Created once when the class loads and shared by every instance, because the field is
        // static.
        handler = new UiHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_show);
        channelId = groupId = timeId = Integer.MIN_VALUE;
        initViews();
        // Must run after initViews, because it attaches listeners to views that initViews looks
        // up; run earlier, those fields would still be null.
        bindListeners();
    }

    /**
     * 初始化页面元素
     */
    private void initViews()
    {
        // getBoolean returns false when the extra is absent, so a launch without it is treated as
        // a new show.
        isDraft = getIntentExtras().getBoolean(IS_DRAFT_KEY);

        if (isDraft)
            draftId = getIntentExtras().getLong("draft_id");

        titleEdit = (EditText) findViewById(R.id.et_title_publish_show);
        contentEdit = (EditText) findViewById(R.id.et_content_publish_show);
        imageGrid = (AutoExtendGridView) findViewById(R.id.gv_shows_publish_show);
        channelText = (TextView) findViewById(R.id.tv_join_channle);
        groupText = (TextView) findViewById(R.id.tv_join_group);
        timeText = (TextView) findViewById(R.id.tv_join_time);
        letterLimitView = (TextView) findViewById(R.id.tv_description_letter_limit);
        sendButton = getExtraButton2();
        sendButton.setText(getString(R.string.send));
        getTitleView().setText(getString(R.string.publish_show));

        imageAdapter = new PublishGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);

        initPopupWindow();
        // Runs on every open, so imageFiles and imagePaths are filled before either publish or
        // saveDraft can read them.
        copyImagesToDraft();
    }

    boolean isUploading = false;

    /**
     * 广播和其他界面的刷新
     */
    final void exitAndRefresh()
    {
        // finish only marks this activity as finishing, so the loop and broadcasts below still
        // run.
        finish();

        // Closes every album-browsing and image-processing screen still on the app's activity
        // stack, so none of them is shown after this screen closes.
        for (Activity activity : AppData.getInstance().getActivityStack())
        {
            if (activity instanceof AllAlbumsActivity
                    || activity instanceof AlbumActivity
                    || activity instanceof ImageProcessActivity)
                activity.finish();
        }

        /*
        将上传成功后的显示问题在其他activity中刷新
         */
        Intent mainRefresh = new Intent("data.broadcast.action.request_refresh_data");
        sendBroadcast(mainRefresh);

        Intent recommendRefresh = new Intent("data.broadcast.action.request_recommend_refresh_data");
        sendBroadcast(recommendRefresh);
    }

    /**
     * 图片上传
     */
    final void publish()
    {
		// Validation runs before the upload check, so an incomplete form shows its tip even while
		// an upload is running.
		if (!validateInput())
			return;

		if (isUploading)
			return;

		RequestTask requestTask = new RequestTask<>(new UploadCallback(this));
		// The flag is raised before the dialog and the task start, so any later call returns at
		// the check above until something clears it.
		isUploading = true;

		showMessageDialog(this, getString(R.string.is_uploading), getString(R.string.upload_success), getString(R.string.ensure));

		// Sends the two texts, the draft-area files from copyImagesToDraft, and the channel, group
		// and time ids chosen on this screen.
		requestTask.execute(new BaseRequest[]{new UploadShowRequest(1,
								titleEdit.getText().toString(),
								contentEdit.getText().toString(),
								"",
								imageFiles,
								channelId,
								groupId,
								timeId)});

	}

    /**
     * 将图片临时复制到草稿区
     */
    private void copyImagesToDraft()
    {
        String draftPath = AppPaths.filesPath + "draft/";
        File draftFile = new File(draftPath);

        // mkdir creates only the final "draft" directory, not any missing parent.
        if (!draftFile.exists())
            draftFile.mkdir();

        imagePaths = new ArrayList<String>();
        imageFiles = new ArrayList<File>();

        for (int index = 0; index < ImageSelection.selectedImages.size(); ++index)
        {
            // Example: with a time of 5000 ms and index 2, the path ends in "draft/50002". The
            // name has no extension, and the same string goes to both lists.
            String path = draftPath + System.currentTimeMillis() + index;
            BitmapDecoder.save(ImageSelection.selectedImages.get(index).getBitmap(), path);
            imagePaths.add(path);
            imageFiles.add(new File(path));
        }
    }

    /**
     * 保存草稿
     */
    final void saveDraft()
    {
        DraftDao draftDao = new DraftDao(this);
        Draft draft = new Draft(0L, "", 1, titleEdit.getText().toString(),
                                contentEdit.getText().toString());
        // An id of -1 is treated as a failed insert: the item rows are skipped and the save_error
        // toast is shown.
        long id = draftDao.insert(draft);

        if (id == -1)
        {
            ToastUtils.showToastResId(this, R.string.save_error);
        }
        else
        {
            ImageDraftItemDao draftItemDao = new ImageDraftItemDao(this);
            Log.i("Draft", imagePaths.toString());

            // Adds one ImageDraftItem per saved path, each carrying the new draft id and the
            // current title and content.
            for (int i = 0; i < imagePaths.size(); ++i)
            {
                Log.i("Draft", imagePaths.get(i));
                ImageDraftItem draftItem = new ImageDraftItem(id, titleEdit.getText().toString(),
                                                contentEdit.getText().toString(), imagePaths.get(i));
                draftItemDao.insert(draftItem);
            }
        }

        // Runs in both branches, so even after a failed insert the selection is cleared and the
        // screen exits.
        clearSelectedImages();
    }

    /**
     * 页面的监听器construction
     */
    private void bindListeners()
    {
        sendButton.setOnClickListener(new SendClickListener(this));      // 点击发表
        getBackButton().setOnClickListener(new PublishBackClickListener(this));
        channelText.setOnClickListener(new ChannelClickListener(this));   // 加入频道
        groupText.setOnClickListener(new GroupClickListener(this));       // 加入群组
        timeText.setOnClickListener(new TimeClickListener(this));  //  显示时间
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * 选择打开图片的方式
     */
    private void initPopupWindow()
    {
        View customView = getLayoutInflater().inflate(R.layout.popup_window_image, null);
        popupLayout = (LinearLayout) customView.findViewById(R.id.ll_popup);
        popupLayout.setOnClickListener(new PopupContainerClickListener(this));
        //调整大小
        popupWindow = new PopupWindow(customView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Focusable and outside-touchable together let a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        // 设置popupwindow外围可点击后消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        Button takeCamera = (Button) customView.findViewById(R.id.item_popupwindows_camera);
        Button takePhoto = (Button) customView.findViewById(R.id.item_popupwindows_Photo);
        Button takeCancel = (Button) customView.findViewById(R.id.item_popupwindows_cancel);

        // Camera, album and cancel each get their own listener, all holding this activity.
        takeCamera.setOnClickListener(new PopupCameraClickListener(this));
        takePhoto.setOnClickListener(new PopupPhotoClickListener(this));
        takeCancel.setOnClickListener(new PopupCancelClickListener(this));
    }

    /**
     * (照相)实现图片的选择和拍照
     */
    public void openCamera()
    {
        // No output location is given, so the camera returns only a small bitmap in the result's
        // "data" extra, which onActivityResult reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null result intent, for example from a cancelled camera, is ignored for every request
        // code.
        if (data != null)
        {
            switch(requestCode)
            {
            case REQUEST_CAMERA:
                // A camera photo is added only while the selection holds fewer than maxCount
                // images.
                if (ImageSelection.selectedImages.size() < ImageSelection.maxCount && resultCode == RESULT_OK)
                {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");

                    String filePath = AppPaths.filesPath + "draft/";
                    File file = new File(filePath);

                    if (!file.exists())
                        file.mkdir();

                    // Camera files are named by the current time alone, with no index, e.g.
                    // "draft/5000".
                    filePath += String.valueOf(System.currentTimeMillis());
                    BitmapDecoder.save(bitmap, filePath);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setBitmap(bitmap);
                    imageItem.setUri(filePath);
                    ImageSelection.selectedImages.add(imageItem);
                    // The new item is appended to the end of the shared selection before the
                    // processing screen opens.
                    startActivityByClass(ImageProcessActivity.class);
                }

                break;

            case ChooseTimeActivity.RESULT_TIME:
			    // Takes a Category from the "times" extra. Its id becomes timeId, and the label
			    // shows the start and end time joined by "--".
			    Category time = (Category) data.getSerializableExtra(ChooseTimeActivity.EXTRA_TIMES);
			    timeText.setText(time.getStartTime() + "--" + time.getEndTime());
                timeId = time.getId();
			    break;

            }
        }
    }

    /**
     * 验证内容是否完整
     */
    private boolean validateInput()
	{
		boolean flag = false;

		// Only the first failing check shows its tip. Example: a filled title with empty content
		// shows content_empty_tip, returns false, and never checks the ids.
		if (titleEdit.getText().toString().isEmpty())
			ToastUtils.showToastResId(this, R.string.title_empty_tip);
		else if (contentEdit.getText().toString().isEmpty())
			ToastUtils.showToastResId(this, R.string.content_empty_tip);
        else if (groupId == Integer.MIN_VALUE)
			ToastUtils.showToastResId(this, R.string.tip_group_not_selected);
		else if (channelId == Integer.MIN_VALUE)
			ToastUtils.showToastResId(this, R.string.tip_channle_not_selected);
		else if (timeId == Integer.MIN_VALUE)
			ToastUtils.showToastResId(this, R.string.tip_time_not_selected);
        else
		    flag = true;

		return flag;
	}

    /**
     * 清空选择的图片
     */
    final void clearSelectedImages()
    {
        // Clearing comes before exitAndRefresh, so the screens that exitAndRefresh closes or
        // refreshes see an empty selection.
        ImageSelection.selectedImages.clear();
        exitAndRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        // Back key presses are consumed and do nothing. Every other key returns false and is
        // reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return false;
    }

    @Override
    public String getPageName()
    {
        //TODO 是掉用超类的方法，还是在各个子类中重写该方法？
        return TAG;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        IntentFilter filter = new IntentFilter("data.broadcast.action.delete_selected_image");
        // Paired with the unregister call in onPause. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        registerReceiver(imageDeleteReceiver, filter);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterReceiver(imageDeleteReceiver);
    }

}
