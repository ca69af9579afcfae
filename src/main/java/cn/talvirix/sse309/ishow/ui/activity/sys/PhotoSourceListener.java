package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 选择头像来源：图库或相机
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    PhotoSourceListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case RegisterActivity.DIALOG_GALLERY:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(pick, RegisterActivity.PICK_FROM_GALLERY);
                break;
            case RegisterActivity.DIALOG_CAMERA:
                if (RegisterActivity.isExternalStorageMounted()) {
                    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                            Environment.getExternalStorageDirectory(), RegisterActivity.PORTRAIT_FILE_NAME)));
                    activity.startActivityForResult(capture, RegisterActivity.TAKE_PHOTO);
                } else {
                    ToastUtils.showToast(activity, "未找到存储卡，无法存储照片！");
                }
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
