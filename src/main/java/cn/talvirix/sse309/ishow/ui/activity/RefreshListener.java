package cn.talvirix.sse309.ishow.ui.activity;

/**
 * Routes the a() callback to submitLogin on the held activity.
 */
class RefreshListener implements android.support.v4.widget.ap.a_2 {
    final BaseActivity activity;

    RefreshListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.submitLogin();
    }
}
