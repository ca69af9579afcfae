/*
 * Lists the device's image albums through AlbumHelper and offers a camera shortcut. initViews
 * fills the static albumList before creating the AlbumAdapter. Both the back button and the back
 * key clear ImageSelection.selectedImages and finish. A photo is written to a fixed file on
 * external storage when it is mounted. When the camera returns, that file is decoded, its
 * orientation corrected, it becomes the only selected image, and ImageProcessActivity opens.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.Album;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.AlbumAdapter;
import cn.talvirix.sse309.ishow.util.AlbumHelper;
import cn.talvirix.sse309.ishow.util.BitmapDecoder;
import cn.talvirix.sse309.ishow.util.BitmapUtils;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * directory Selection Activity
 * 
 */
public class AllAlbumsActivity extends BaseActivity {
    public static List<Album> albumList;	//相册
    private GridView albumGrid;     		//相册列表
    private Button backButton, takePicButton;
    /**
     * Used both as the log tag and as the page name.
     */
    private static String TAG = "AllAlbumsActivity";
    private AlbumAdapter albumAdapter;
    /**
     * Every capture uses this one name in the storage root, so each new photo replaces the last.
     */
    private static final String CAPTURE_FILE_NAME = "image.png";
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_albums);
        getTitleView().setText(R.string.all_album);

        initViews(); // 初始化相册
    }

    private void initViews() {
        AlbumHelper helper = AlbumHelper.getInstance();
        // The helper is initialised with the application context before the album list is read.
        helper.init(getApplicationContext());

        albumList = helper.getAlbumList(false);

        backButton = getBackButton();
        backButton.setOnClickListener(new BackClickListener());

        albumGrid = (GridView) findViewById(R.id.gv_albums);
        albumAdapter = new AlbumAdapter(this);

        albumGrid.setAdapter(albumAdapter);
        getBackButton().setOnClickListener(new BackClickListener());
        takePicButton = getExtraButton2();
        takePicButton.setText(R.string.take_pic);
        takePicButton.setOnClickListener(new TakePictureClickListener(this));
    }

    private void clearAndFinish() {
        ImageSelection.selectedImages.clear();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and returns true; every other key returns false without
        // reaching the superclass.
        boolean retValue = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearAndFinish();
            retValue = true;
        }
        return retValue;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 照相功能
     */
    final void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without mounted storage no output file is set, and onActivityResult then only shows a
        // toast.
        if (isExternalStorageMounted()) {
            Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    CAPTURE_FILE_NAME));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled capture returns early, so the existing selection is left as it was.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // 判断是否存在存储卡，然后查找图片，如果存在的话
                if (isExternalStorageMounted()) {
                    // Built from the same directory and file name as in takePicture, so both refer
                    // to the same file.
                    String fileUri = Environment.getExternalStorageDirectory() + "/"
                            + CAPTURE_FILE_NAME;
                    Bitmap bitmap = BitmapUtils.decodeFile(fileUri, 1024);
                    try {
                        bitmap = BitmapDecoder.correctOrientation(bitmap,fileUri);
                        // The photo replaces whatever was selected before, leaving exactly one
                        // selected image.
                        ImageSelection.selectedImages.clear();
                        ImageItem item = new ImageItem();
                        item.setUri(fileUri);
                        item.setSelected(true);
                        item.setBitmap(bitmap);
                        ImageSelection.selectedImages.add(item);

                        Intent newIntent = new Intent(AllAlbumsActivity.this,
                                ImageProcessActivity.class);//进入图片处理界面
                        startActivity(newIntent);

                    } catch (Exception e) {
                        Log.i(TAG, e.toString());
                    } finally {
                        // Runs after both success and failure.
                        System.gc();//强制释放内存
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
        }
    }

    /*判断有无存储设备*/
    public static boolean isExternalStorageMounted() {
        // Only a fully mounted volume passes; a read-only mount reports a different state and
        // counts as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearAndFinish();
        }
    }
}
