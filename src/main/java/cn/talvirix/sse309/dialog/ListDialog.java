package cn.talvirix.sse309.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表式弹出框
 */
public class ListDialog extends BaseDialog {

	private String title;
	private boolean cancelable;
	private int layoutId;
	private BaseAdapter adapter;

	/**
	 * Package-private so that ItemClickListener can read it.
	 */
	DialogInterface.OnClickListener itemClickListener;

	public ListDialog(Context context, String title, boolean cancelable, BaseAdapter adapter,
			DialogInterface.OnClickListener listener) {
		super(context);
		this.title = title;
		this.cancelable = cancelable;
		this.layoutId = ResourceIds.LayoutRes.custom_list_dialog;
		this.adapter = adapter;
		this.itemClickListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);		
		
		// Width and height are changed to WRAP_CONTENT after the content is set, so the window
		// sizes to the list.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(params);
		
		// The layout must contain the title text view and the list view.
		TextView titleTextView = (TextView) findViewById(ResourceIds.IdRes.alert_title_text);
		titleTextView.setText(title);

		ListView listView = (ListView) this.findViewById(ResourceIds.IdRes.alert_listView);
		listView.setAdapter(adapter);
		// Tapping an item does not close the dialog; the listener decides.
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
}
