/*
 * Collects the contacts whose check state is set and passes them to AddGroupActivity as a
 * serializable list under "selected_contacts", then finishes the chooser.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import java.util.ArrayList;

class ChooseContactConfirmClickListener implements View.OnClickListener {
    final ChooseContactActivity activity;

    ChooseContactConfirmClickListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedCount is kept by the activity. At zero or below, nothing is collected and a tip
        // is shown instead.
        if (activity.selectedCount <= 0) {
            ToastUtils.showToastResId(activity, R.string.no_contact);
        } else {
            ArrayList<ShowInfo> selectedContacts = new ArrayList<>();
            // checkedStates and contactItems are paired by index, so checkedStates must not be
            // longer than contactItems. With states [false, true, true], items 1 and 2 are sent,
            // in list order.
            for (int i = 0; i < activity.checkedStates.size(); i++) {
                if (activity.checkedStates.get(i))
                    selectedContacts.add(activity.contactItems.get(i).getValue());
                Log.i("Postion", "" + activity.checkedStates.get(i));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_contacts", selectedContacts);
            activity.startActivityWithExtras(AddGroupActivity.class, bundle);
            activity.finish();
        }
    }
}
