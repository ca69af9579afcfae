package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped time slot.
 */
class MineTimeItemClickListener implements AdapterView.OnItemClickListener {
    final MineTimeActivity activity;

    MineTimeItemClickListener(MineTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QueryTimeActivity.EXTRA_TIME, activity.times.get(position));
        activity.startActivityWithExtras(QueryTimeActivity.class, bundle);
    }
}
