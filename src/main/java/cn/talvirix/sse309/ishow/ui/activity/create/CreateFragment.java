/*
 * Inflates fragment_create and keeps its root view as the popup anchor. Each time the fragment
 * resumes while FragmentTabController reports index 1, it shows a CreatePopupWindow over that
 * view. The popup is created and measured only once, then reused, and a new TabDismissListener
 * wrapping this fragment is set after every show.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.ui.activity.CreatePopupWindow;
import cn.talvirix.sse309.ishow.ui.activity.FragmentTabController;

public class CreateFragment extends Fragment {

    private final String TAG = "CreateFragment";

    private CreatePopupWindow popupWindow;
    private View rootView;

    //lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create, container, false);
        return rootView;
    }

    /**
     * rootView is assigned in onCreateView, which runs before onResume, so the anchor exists
     * whenever onResume calls this.
     */
    private void showPopup(View view) {
        // measureScreen runs only on first creation, so later shows reuse the first measurement.
        if(popupWindow == null) {
            popupWindow = new CreatePopupWindow(getActivity());
            popupWindow.measureScreen();
        }
        popupWindow.showPopup(view, 100);
        popupWindow.setOnDismissListener(new TabDismissListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, FragmentTabController.getCurrentIndex()+"");
        // Any other index resumes the fragment without opening the popup.
        if(FragmentTabController.getCurrentIndex() == 1) {
            showPopup(rootView);
        }
    }
}
