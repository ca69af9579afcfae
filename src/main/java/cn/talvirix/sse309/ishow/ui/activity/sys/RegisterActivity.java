/*
 * Registration screen. The user enters a phone number and asks for a code, which first sends an
 * IsPhoneRegisteredQuery. sendVerifyCode then makes a six-digit code locally, keeps it in
 * verifyCode, sends it with SendVerifyCodeQuery and starts a 60-second VerifyCodeTimer that locks
 * the get-code button. The portrait flows from showPhotoPicker through the gallery or camera
 * result in onActivityResult, the system crop in cropImage and handleCropResult, which fills
 * portraitBitmap. On finish, validateInputs checks the form, including the typed code against
 * verifyCode. The portrait is then saved to a file and uploaded with a RegisterQuery.
 * getRealPathFromUri and its helpers turn content and document URIs into file paths for cropping.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppPaths;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.IsPhoneRegisteredQuery;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.query.SendVerifyCodeQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.BitmapDecoder;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.util.StringUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.ClearEditText;
import cn.talvirix.sse309.ishow.view.DialogUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册Activity
 * @description : 输入用户手机号，验证码，邮箱验证码注册用户
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 存放头像的文件名
     */
    static final String PORTRAIT_FILE_NAME = "face.jpg";

    /**
     * 打开图库获得头像的请求码
     */
    static final int PICK_FROM_GALLERY = 0;

    /**
     * 选择照片
     */
    private static final int PICK_FROM_GALLERY_CROP = 3;

    /**
     * 打开相机获得头像的请求码
     */
    static final int TAKE_PHOTO = 1;

    /**
     * 手机裁剪图片的请求码
     */
    private static final int CROP_PHOTO = 2;

    /**
     * 其它Activtity向RegisterActivity传递数据的关键字：手机号码
     */
    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    /**
     * 其它Activtity向RegisterActivity传递数据的关键字：密码
     */
    public static final String PASSWORD_KEY = "password";

    /**
     * 选择照片的方式
     */
    private String[] pickOptions = { "选择本地图片", "拍照" };
    /**
     * 照片来源的名称
     */
    private String[] sourceOptions = { "图库", "拍照" };
    /**
     * 对话框显示的内容：相机
     */
    static final int DIALOG_CAMERA = 1;
    /**
     * 对话框显示的内容：图库
     */
    static final int DIALOG_GALLERY = 0;


    /**
     *编辑用户手机号
     */
    ClearEditText phoneEdit;
    /**
     * 编辑验证码
     */
    private ClearEditText verificationCodeEdit;
    /**
     * Holds the plain password; on finish only its CacheKeys.encrypt form is kept, in
     * encryptedPassword.
     */
    private ClearEditText passwordEdit;
    /**
     * 确定密码
     */
    private ClearEditText confirmPasswordEdit;
    /**
     * 邮箱验证码
     */
    private ClearEditText emailCodeEdit;
    /**
     * 昵称
     */
    private ClearEditText nicknameEdit;
    /**
     * VerifyCodeTimer relabels and disables this button on every tick and re-enables it when it
     * finishes.
     */
    private Button getCodeButton;
    /**
     * 用户协议
     */
    private TextView userProtocolText;
    private Button finishButton;
    /**
     * Shows the cropped portrait that handleCropResult sets.
     */
    private ImageView portraitImage;
    /**
     * 头像
     */
    private Bitmap portraitBitmap;
    /**
     * 更新头像
     */
    private TextView updatePortraitText;

    /**
     * Holds the code last made by sendVerifyCode. It starts empty, so before any code is sent only
     * an empty typed code would match, and validateInputs rejects an empty code before it
     * compares.
     */
    private StringBuffer verifyCode = new StringBuffer();

    /**
     * The space-stripped number, refreshed on each finish or get-code click; sendVerifyCode sends
     * the value from the latest click.
     */
    private String phoneNumber;
    private String encryptedPassword;
    private String emailCode;
    /**
     * 验证码数字
     */
    private int verifyCodeDigit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        getBackButton().setText("返回");
        getTitleView().setText("注册");
        // INVISIBLE rather than GONE, so the extra title button is hidden but still takes up its
        // space.
        getExtraButton1().setVisibility(View.INVISIBLE);
        initViews();
    }

    /**
     * 初始化输入框
     */
    public void initViews() {
        portraitImage = (ImageView) findViewById(R.id.iv_portrait);
        updatePortraitText = (TextView) findViewById(R.id.tv_update_portrait);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phonenumber);
        verificationCodeEdit = (ClearEditText) findViewById(R.id.et_verification_code);
        nicknameEdit = (ClearEditText) findViewById(R.id.cet_nickname);
        getCodeButton = (Button) findViewById(R.id.btn_achieve);
        getCodeButton.setOnClickListener(this);
        passwordEdit = (ClearEditText) findViewById(R.id.et_password);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_confirm_password);
        emailCodeEdit = (ClearEditText) findViewById(R.id.et_email_code);
        userProtocolText = (TextView) findViewById(R.id.tv_userprotocol);
        userProtocolText.setOnClickListener(this);
        finishButton = (Button) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        updatePortraitText.setOnClickListener(new PortraitClickListener(this));
        phoneEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:

                // Read before validation, so checkPhoneNumber, called inside validateInputs, tests
                // this fresh value.
                phoneNumber = phoneEdit.getText().toString()
                        .replaceAll(" ", "");
                //加密算法获取加密后的密码
                encryptedPassword = CacheKeys.encrypt(passwordEdit.getText().toString());
                emailCode = emailCodeEdit.getText().toString();

                // A failing check shows its own toast, and no request or file write happens.
                if (validateInputs()) {
                    RequestTask registerTask = new RequestTask<>(new RegisterCallback(this));

                    //将用户头像存入存储器中
                    String portraitPath = AppPaths.filesPath + "/portrait";

                    // A portrait is required. Without one, the break leaves the switch before the
                    // request is executed, so nothing is sent. With one, a converted copy is
                    // written to AppPaths.filesPath + "/portrait", and that same file is uploaded.
                    if (portraitBitmap != null) {
                        Bitmap bitmap = BitmapDecoder.convert(portraitBitmap);
                        BitmapDecoder.saveBitmap(bitmap, portraitPath);
                    } else {
                        ToastUtils.showToast(this, "您还未选择头像");
                        break;
                    }

                    // A one-element list, because RegisterQuery takes a list of image files.
                    File portraitFile = new File(portraitPath);
                    List<File> imgFiles = new ArrayList<File>();
                    imgFiles.add(portraitFile);

                    registerTask.execute(new BaseRequest[]{new RegisterQuery(phoneNumber,
                            encryptedPassword, nicknameEdit.getText().toString(), emailCode, null, imgFiles)});
                    // Shown after execute with the registering, success and already-a-member
                    // strings, while the request runs.
                    showMessageDialog(this, getStringRes(R.string.is_registering), getString(R.string.register_success),getString(R.string.has_been_an_member));
                }
                break;
            //获取验证码
            case R.id.btn_achieve:
//保存用户输入的手机号
                phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
                //判断输入的手机号是否合法
                if (checkPhoneNumber()) {
                    // Only a number that passes checkPhoneNumber reaches the server. This click
                    // sends the registered-phone query, not a code.
                    RequestTask getCodeTask = new RequestTask<>(new PhoneRegisteredCallback(this));

                    getCodeTask.execute(new BaseRequest[]{new IsPhoneRegisteredQuery(phoneNumber)});
                }
                break;

            case R.id.tv_userprotocol:
                startActivityByClass(UserProtocolActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 判断输入的手机号是否合法（非空，格式）
     * @return
     */
    private Boolean checkPhoneNumber() {
        // The emptiness test uses the edit's raw length, but the format test uses the stored
        // phoneNumber, so phoneNumber must be set from the edit just before this call.
        Boolean isLegal;
        if (phoneEdit.length() <= 0) {
            isLegal = false;
            ToastUtils.showToast(this, "电话不能为空！！！");
        } else if (!StringUtil.isPhoneNumber(phoneNumber)) {
            isLegal = false;

            ToastUtils.showToast(this, "电话号码有误！！！");
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    //验证输入的数据是否合法
    private Boolean validateInputs() {
        // Checks stop at the first failure, and each failure shows one toast. The order is: phone,
        // code present, code match on trimmed input, password present, confirm length at least 6,
        // confirm present, then equality. For example, password "abc123" with confirm "abc12"
        // fails on length, while confirm "abc124" passes length and fails on equality.
        Boolean isLegal;
        if (!checkPhoneNumber()) {
            isLegal = false;
        } else if (TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
            isLegal = false;
            ToastUtils.showToast(this, "请输入验证码！！！");
        } else if (!verifyCode.toString().equals(verificationCodeEdit.getText().toString().trim())) {
            isLegal = false;
            ToastUtils.showToast(this, "验证码不正确！！！");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            isLegal = false;
            ToastUtils.showToast(this, "请输入密码！！！");
        } else if (confirmPasswordEdit.getText().toString().length() < 6) {
            isLegal = false;
            ToastUtils.showToast(this, "输入密码的长度不能小于6！！！");
        } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
            isLegal = false;
            ToastUtils.showToast(this, "请再次输入密码！！！");
        } else if (!passwordEdit.getText().toString()
                .equals(confirmPasswordEdit.getText().toString())) {
            isLegal = false;
            ToastUtils.showToast(this, "两次输入密码不一致，请重新输入！！！");
        } else {
            isLegal = true;
        }

        return isLegal;
    }

    /**
     * 发送验证短信
     */
    final void sendVerifyCode() {
        // A fresh buffer replaces the previous code, so only the latest code can match in
        // validateInputs.
        verifyCode = new StringBuffer();
		/*生成6位0-8之间的随机数字*/
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            // verifyCodeDigit keeps only the last digit drawn. For example, draws of 3, 0, 8, 1,
            // 5, 2 build the code "308152".
            verifyCodeDigit = random.nextInt(9);
            verifyCode.append(String.valueOf(verifyCodeDigit));
        }
        RequestTask verifyTask = new RequestTask<>(new RegisterVerifyCallback(this));
        // The code travels to the server with the phone number, while the local copy in verifyCode
        // is what the typed input is compared against.
        verifyTask.execute(new BaseRequest[]{new SendVerifyCodeQuery(phoneNumber, verifyCode.toString())});
        // 60000 ms in total with 1000 ms ticks, so the button stays locked for one minute and
        // counts the seconds down.
        new VerifyCodeTimer(60000, 1000).start();
    }

    @Override
    public String getPageName() {
        return null;
    }


    final void showPhotoPicker() {
        // Lists pickOptions as rows; PhotoSourceListener receives this activity to act on the
        // chosen row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.dialog_list_item, pickOptions);
        DialogUtils.createListDialog(this, "请选择方式", true, adapter, new PhotoSourceListener(this)).show();
    }

	/**
	 * 判断外部存储是否已挂载
	 */
	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts; any other state, read-only mounts included, is treated as
		// unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result except a cancel is handled; unknown request codes fall through to default.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				// 如果是直接从相册获取
				case PICK_FROM_GALLERY:
					// The picked image's URI goes straight to the crop step.
					cropImage(data.getData());
					break;

				// 如果是调用相机拍照时
				case TAKE_PHOTO:
					// Crops PORTRAIT_FILE_NAME in the external storage root, so this path only
					// works if the photo was written there.
					if(isExternalStorageMounted()) {

					cropImage(Uri.fromFile(new
							File(Environment.getExternalStorageDirectory(), PORTRAIT_FILE_NAME)));
					}else{

						ToastUtils.showToast(this,"未找到存储卡，无法存储照片！");
					}

					break;

				// 取得裁剪后的图片
				case CROP_PHOTO:
					// The crop returns the bitmap in the extras because cropImage asks for
					// return-data.
					if (data != null) {
						handleCropResult(data);
					}
					break;
				case PICK_FROM_GALLERY_CROP:
					cropImage(data.getData());
					break;
				default:
					break;
			}
		}
		// super runs for every result, cancelled ones included.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void cropImage(Uri uri)//进行图片加载
	{
		// A null URI is only logged; no crop starts and the current portrait stays.
		if(uri==null)
		{
			Log.i("tag", "The uri is not exist.");
		}else {
			Intent intent = new Intent("com.android.camera.action.CROP");
			// On API 19 and above, the URI is resolved to a file path and passed on as a file URI.
			// When no path is found, the original URI is used.
			if (Build.VERSION.SDK_INT>=19)
			{
				String path = getRealPathFromUri(this, uri);
				intent.setDataAndType(path != null ? Uri.fromFile(new File(path)) : uri, "image/*");
			}else
			{
				intent.setDataAndType(uri,"image/*");
			}
			intent.putExtra("crop", "true");// 使图片处于可裁剪状态
			// A 1:1 aspect with 200x200 output keeps the portrait square and small enough to
			// travel back inside the result Intent.
			intent.putExtra("aspectX", 1); // 裁剪框的比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 200); // 裁剪后输出图片的尺寸大小
			intent.putExtra("outputY", 200);
			intent.putExtra("return-data", true);
			// The result comes back in onActivityResult under CROP_PHOTO.
			startActivityForResult(intent, CROP_PHOTO); // 启动裁剪程序
		}

	}

	private void handleCropResult(Intent data){
		// Reads the "data" extra that the crop was asked to return. With no extras or no bitmap
		// nothing changes, so any earlier portrait is kept. Otherwise it saves a copy through
		// FileUtil as "/portrait.png" and shows a converted version.
		Bundle extras = data.getExtras();
		if (extras != null) {
			portraitBitmap = extras.getParcelable("data");
			if (portraitBitmap != null) {
				FileUtil.saveBitmapWithName(portraitBitmap,"/portrait.png");
				BitmapDrawable drawable = new BitmapDrawable(getResources(),BitmapDecoder.convert(portraitBitmap));
				portraitImage.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * 从Uri获取图片的路径
	 */
	@SuppressLint("NewApi")
	public static String getRealPathFromUri(Context context, Uri uri) {
		// Stays null when no branch finds a path, for example on a non-primary storage volume or
		// an unknown scheme; callers must handle a null result.
		Uri contentUri = null;
		String filePath = null;
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			// 如果是document类型的 uri, 则通过document id来进行处理
			if (isExternalStorageDocument(uri)) { // ExternalStorageProvider
				// 使用':'分割
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) { // DownloadsProvider
				String documentId = DocumentsContract.getDocumentId(uri);
				filePath = getDataColumn(context,
						ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(documentId).longValue()), null, null);
			} else if (isMediaDocument(uri)) { // MediaProvider
				// An id such as "image:42" picks the images table from "image" and the row _id 42.
				// For any other type, contentUri stays null.
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				String type = split[0];
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				filePath = getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// 如果是 content 类型的 Uri
			filePath = isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// 如果是 file 类型的 Uri,直接获取图片对应的路径
			filePath = uri.getPath();
		}
		return filePath;
	}

	/**
	 * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
	 */
	public static String getDataColumn(Context context, Uri uri,
									   String selection, String[] selectionArgs) {
		// Reads only the DATA column of the first row. It returns null when the resolver gives no
		// cursor or the cursor has no rows.
		String path = null;

		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			}
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
		} finally {
			// The finally block closes the cursor on every path, including the early return and
			// any exception from the query.
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return  Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}

	/**
	 * 计时器
	 *
	 */
	class VerifyCodeTimer extends CountDownTimer {

		/**
		 *构造函数
		 *@param millisInFuture  The number of millis in the future from the call
		 *   to {@link #start()} until the countdown is done and {@link #onFinish()}
		 *   is called.
		 */
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		//定时结束
		@Override
		public void onFinish() {
			// Unlocks the button once the minute ends, so a new code can be requested.
			getCodeButton.setText("点击重新获取");
			getCodeButton.setEnabled(true);
		}
		//每间隔一秒
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division turns 59400 ms into "59". onTick runs right after start, so the
			// button is disabled at once and stays disabled on every tick.
			getCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
			getCodeButton.setEnabled(false);
		}

	}

	/**
	 * Stores whatever UserSession.getInstance() holds when called, so it only has meaning once the
	 * session has been filled in.
	 */
	final void saveUserInfo() {
		UserPreferences.saveUserInfo(UserSession.getInstance());
	}



}
