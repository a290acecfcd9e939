/*
 * Profile page that shows the logged-in user's name and avatar, or a login prompt, and opens the
 * about page, the privacy agreement or settings on tap. It re-renders from UserStore whenever a
 * login or logout event arrives on LiveEventBus. The events are observed with the view lifecycle,
 * so updates stop when the view is destroyed.
 */
package app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.UserStore;
import app.ui.binding.ScrollLayoutBinding;
import app.util.GlideLoader;
import app.util.UrlConfig;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.entity.LoginEntity;
import com.app.micai.zhichi.ui.activity.SettingActivity;
import com.app.micai.zhichi.ui.activity.WebActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MineFragment extends BaseFragment {
    public ScrollLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Observers are tied to getViewLifecycleOwner, so this must run from onViewCreated or later;
     * the direct updateLoginView call renders the current state without waiting for an event.
     */
    public final void initLoginObservers() {
        // The event payload is ignored; the view is rebuilt from UserStore instead.
        LiveEventBus.get("login", LoginEntity.class).observe(
                getViewLifecycleOwner(),
                data -> updateLoginView()
        );

        LiveEventBus.get("logout", Boolean.class).observe(
                getViewLifecycleOwner(), isLogOut -> {
                    // Only a true value re-renders; a false payload leaves the view as it is.
                    if (isLogOut) updateLoginView();
                }
        );

        updateLoginView();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.frameMiddle.setOnClickListener(v -> {
            String url = UrlConfig.getPrivateAgreementUrl();
            // An empty or null URL makes the tap a no-op.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        });
        binding.frameTop.setOnClickListener(v -> {
            String url = UrlConfig.getAboutUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        });
        binding.frameBottom.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            getContext().startActivity(intent);
        });
    }

    public final void updateLoginView() {
        // Each branch sets the visibility of both the content block and the subtitle, so repeated
        // calls on login and logout always leave exactly one of them shown.
        if (UserStore.getInstance().isLoggedIn()) {
            binding.linearContent.setVisibility(View.VISIBLE);
            binding.textSubtitle.setVisibility(View.GONE);
            binding.textTitle.setText(UserStore.getInstance().getUserName());
            // default avatar placeholder resource
            GlideLoader.loadWithPlaceholder(
                    binding.imageBanner,
                    UserStore.getInstance().getAvatar(),
                    R.drawable.ic_avatar_default
            );
        } else {
            binding.linearContent.setVisibility(View.GONE);
            binding.textSubtitle.setVisibility(View.VISIBLE);
            // The subtitle doubles as the login button only while logged out; the listener stays
            // attached after login, but the subtitle is then hidden.
            binding.textSubtitle.setOnClickListener(view ->
                    UserStore.getInstance().startLogin(getContext())
            );
            GlideLoader.loadResource(binding.imageBanner, R.drawable.ic_avatar_default);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLoginObservers();
    }

    @Override
    public void initData() {

    }
}
