package cn.talvirix.sse309.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Internal listener to handle dialog list item clicks.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final ListDialog dialog;

	ItemClickListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the dialog itself and the tapped position. The dialog is not dismissed here.
		if (this.dialog.itemClickListener != null) {
			this.dialog.itemClickListener.onClick(this.dialog, position);
		}
	}
}
