/*
 * Screen for writing a text show with a title, body, group and time, then paying for it and
 * uploading it. onCreate resets the static group and time markers, wires the back, submit, group
 * and time controls, and prefills the fields when the screen is opened for editing. submit checks
 * each input in turn and stops at the first missing one. It then asks for payment while isPaid is
 * false, and otherwise uploads through an UploadShowRequest while isUploaded is false. Neither
 * flag is changed in this class. onResume asks for payment status through requestJoinInfo(0), and
 * a time picked on another screen comes back through onActivityResult.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.IsPayRequest;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.view.ClearEditText;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Text Create Activity
 * 
 */
public class ALLTextActivity extends BaseActivity {

	private Button backButton, submitButton;
	ClearEditText titleEdit;
	EditText contentEdit;
	/**
	 * Static and package-visible so code in this package can reach it without an instance; it
	 * holds the view of the most recently created screen.
	 */
	static TextView joinGroupView;

	private static TextView joinTimeView;

	final static int TYPE_NOTICE = 1;
	final static int TYPE_PAY = 3;
	boolean isPaid = false;
	boolean isUploaded = false;

	public final static String EXTRA_FROM = "from";
	public final static int FROM_EDIT = 1;
	public final static int FROM_CREATE = 2;

	public final static String EXTRA_TITLE = "title";
	public final static String EXTRA_CONTENT = "content";

	// 未选择时的标记值
	static int selectedGroupId = Integer.MIN_VALUE;
	/**
	 * Both markers are static; onCreate clears them, so each new screen starts with none chosen.
	 */
	private static int selectedTime = Integer.MIN_VALUE;

	/**
	 * One handler shared by the whole class, created when the class loads, not per activity.
	 */
	public static Handler handler = new ALLTextHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alltext);
		selectedGroupId = Integer.MIN_VALUE;
		selectedTime = Integer.MIN_VALUE;
		backButton = getBackButton();
		// Back goes through SaveDraftClickListener rather than closing directly.
		backButton.setOnClickListener(new SaveDraftClickListener(this));

		submitButton = getExtraButton2();
		submitButton.setText(getString(R.string.ensure));

		joinGroupView = (TextView) findViewById(R.id.tv_join_group);
		joinTimeView = (TextView) findViewById(R.id.tv_join_time);

		titleEdit = (ClearEditText) findViewById(R.id.cet_text_show_title);
		contentEdit = (EditText) findViewById(R.id.et_text_content);

		submitButton.setOnClickListener(new SubmitClickListener(this));
		joinGroupView.setOnClickListener(new JoinGroupClickListener(this));
		joinTimeView.setOnClickListener(new JoinTimeClickListener(this));
		
		// Only FROM_EDIT prefills the fields.
		if(getIntentExtras().getInt(EXTRA_FROM) == FROM_EDIT){
			titleEdit.setText(getIntentExtras().getString(EXTRA_TITLE));
			contentEdit.setText(getIntentExtras().getString(EXTRA_CONTENT));
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is reported. For example, with both
	 * title and content empty, only the title tip appears.
	 */
	final void submit() {
		String content = contentEdit.getText().toString();
		String title = titleEdit.getText().toString();
		if (title.isEmpty()) {
			ToastUtils.showToast(this, getString(R.string.title_empty_tip));
		} else if (content.isEmpty()) {
			ToastUtils.showToast(this, getString(R.string.content_empty_tip));
		} else if (selectedGroupId == Integer.MIN_VALUE) {
			ToastUtils.showToast(this, getString(R.string.tip_group_not_selected));
		} else if (selectedTime == Integer.MIN_VALUE) {
			ToastUtils.showToast(this, getString(R.string.tip_time_not_selected));
		} else if (!isPaid) {
			// Confirming hands off to PayConfirmClickListener; no upload happens on this pass.
			showSweetAlert("提示", "您还未为此功能付费，确认付费？（仅限电信用户）", SweetAlertDialog.WARNING_TYPE, getString(R.string.ensure),
					new PayConfirmClickListener(this), getString(R.string.cancel), null, false);
		} else if (!isUploaded) {
			// The progress dialog is shown before the task starts; UploadResponseCallback receives
			// the result.
			RequestTask uploadTask = new RequestTask<>(new UploadResponseCallback(this));
			showMessageDialog(this, getString(R.string.is_uploading), getString(R.string.upload_success),
					getString(R.string.ensure));
			// The chosen group id and time id go with the title and content; the time id is the
			// Category id stored by onActivityResult.
			uploadTask.execute(new BaseRequest[] { new UploadShowRequest(0, title, "", content, null,
					0, selectedGroupId, selectedTime) });
		}
	}

	/**
	 * The result is handled by JoinInfoCallback; onResume always passes 0.
	 */
	void requestJoinInfo(int type) {
		RequestTask task = new RequestTask<>(new JoinInfoCallback(this));
		task.execute(new BaseRequest[] { new IsPayRequest(type) });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result that is not RESULT_CANCELED is taken as a time choice, whatever the
		// requestCode. The "times" extra must be a Category.
		if (data != null) {
			if (resultCode != RESULT_CANCELED) {
				Category time = (Category) data.getSerializableExtra(ChooseTimeActivity.EXTRA_TIMES);
				// Shows the range as start and end joined by two dashes; for example, a start of 9
				// and an end of 10 shows as 9--10.
				joinTimeView.setText(time.getStartTime() + "--" + time.getEndTime());
				selectedTime = time.getId();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the time picker or the payment dialog, so
		// the payment state is queried again each time.
		requestJoinInfo(0);
	}

	@Override
	public String getPageName() {
		return null;
	}
}
