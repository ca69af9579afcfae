/*
 * Settings screen with entries for about, user protocol, login and logout. Clicks are routed by
 * view id: the first three open their activities, and logout sends a LogoutQuery carrying the
 * session token, with SystemExitCallback receiving the result. onResume shows either the login or
 * the logout entry, never both, according to UserSession's logged-in flag.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.LogoutQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * 系统管理的Activity
 *
 */
public class SystemManageActivity extends BaseActivity implements View.OnClickListener{

    private final String tag;

    private TextView aboutView;
    private TextView protocolView;
    private TextView loginView;
    private TextView logoutView;

    public SystemManageActivity() {
        tag = "SystemManageActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_manage);

        aboutView = (TextView)this.findViewById(R.id.tv_about_me);
        protocolView = (TextView)this.findViewById(R.id.tv_user_protcal);
        loginView = (TextView) this.findViewById(R.id.tv_login);
        logoutView = (TextView) this.findViewById(R.id.tv_logout);

        bindListeners();
    }

    /**
     * All four views share this activity as their listener, so onClick has to tell them apart by
     * view id.
     */
    private void bindListeners() {
        aboutView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_me:
                startActivityByClass(AboutActivity.class);
                break;
            case R.id.tv_user_protcal:
                startActivityByClass(UserProtocolActivity.class);
                break;
            case R.id.tv_login:
                startActivityByClass(LoginActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default: break;
        }
    }

    /**
     * Only the request is started here; this method itself changes no session state.
     */
    private void logout() {
        RequestTask task = new RequestTask<>(new SystemExitCallback(this));
        task.execute(new BaseRequest[]{new LogoutQuery(UserSession.getInstance().getToken())});
    }

    @Override
    public String getPageName() {
        return tag;
    }

    /**
     * This runs in onResume rather than onCreate so the entries update on returning from another
     * screen; after a successful login, for example, login is hidden and logout shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.getInstance().getLoggedIn()) {
            loginView.setVisibility(View.GONE);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            loginView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.GONE);
        }
    }
}
