package cn.talvirix.sse309.ishow.view;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.util.BitmapRotator;
import cn.talvirix.sse309.ishow.util.BitmapUtils;
import cn.talvirix.sse309.ishow.util.FileUtil;

/**
 * @Description 实现拍照的回调接口
 */
class CameraPictureCallback implements Camera.PictureCallback {


    final CameraManager manager;

    CameraPictureCallback(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // fileUrl stays null unless decoding and saving both succeed, which gates the selection
        // update below.
        String fileUrl = null;
        Log.i("CameraInterface", "myJpegCallback:onPictureTaken...");
        Bitmap bitmap = null;
        // With null data the preview is not stopped here, but it is still restarted at the end.
        if (null != data) {
            bitmap = BitmapUtils.decodeBitmap(data, 512);  // 将得到的JPG数据转化为Bitmap
            manager.camera.stopPreview();  // 停止预览
            manager.isPreviewing = false;
        }
        if (null != bitmap) {
            // 旋转图片
            Bitmap rotaBitmap = BitmapRotator.rotate(bitmap, 90.0f);
            // 保存修改后的图片
            fileUrl = FileUtil.saveBitmap(rotaBitmap);
            // From here bitmap is the rotated one, the same one that was saved to fileUrl.
            bitmap = rotaBitmap;
        }
        // On a decode or save failure the previous selection is kept and onCaptureFinished is not
        // called.
        if (bitmap != null && fileUrl != null) {
            // 拍照完成后将图片作为唯一的已选图片并通知回调
            ImageSelection.selectedImages.clear();
            ImageItem item = new ImageItem();
            item.setBitmap(bitmap);
            item.setUri(fileUrl);
            item.setSelected(true);
            ImageSelection.selectedImages.add(item);
            manager.callback.onCaptureFinished();
        }
        // Runs on every path, including failures, so the camera always returns to preview.
        manager.camera.startPreview();  // 拍照后重新开启预览
        manager.isPreviewing = true;
    }
}
