/*
 * Shows the account tab: a header with the cached user's name and avatar, rows that open other
 * pages through PageRouter, a contact row that pops up a QrCodeDialog, and a logout action.
 * initView binds the click listeners once and fills the header, and onVisibilityChanged fills it
 * again each time the tab becomes visible. The user data is read directly from the AccountManager
 * singleton rather than from the view model.
 */
package com.melritec.tj.pray.pages.main.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.MeTabBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.mvvm.view.AppBaseFragment;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;

public class MeFragment extends AppBaseFragment<MeViewModel, MeTabBinding> {
    @Override
    protected Class getViewModelClass() {
        return MeViewModel.class;
    }

    @Override
    public void initView(View mRootView) {
        // Filling the header here covers the first display, even if no visibility change is
        // reported before the tab appears.
        setupViews();
        refreshUserInfo();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Only the change to visible re-reads the account, so a name or avatar changed while the
        // tab was hidden appears when the user returns.
        if (visible) {
            refreshUserInfo();
        }
    }

    @Override
    protected MeTabBinding createViewBinding(LayoutInflater inflater) {
        return MeTabBinding.inflate(inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViews() {
        binding.header.hideBackLayout();
        binding.header.setHeaderBackground(R.color.c_transparent);
        // The whole header row, not only the avatar, opens the edit page.
        binding.llHeader.setOnClickListener(this::onEditClick);

        binding.myFuList.setTitle(getString(R.string.me_page_my_rune));
        binding.myFuList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.openNativePage(getContext(), "/native/page/my/rune/list");
            }
        });
        binding.aboutUs.setTitle(getString(R.string.me_page_about_app));
        binding.aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.openNativePage(getContext(), "/native/page/about/app");
            }
        });
        binding.tvLoginOut.setOnClickListener(this::onLogoutClick);

        binding.contact.setTitle(getString(R.string.me_contact));
        binding.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. showImage must run before show() because it
                // records the path that the dialog's save button later downloads.
                QrCodeDialog dialog = new QrCodeDialog(getActivity());
                dialog.showImage("file:///android_asset/wechat_code.jpg");
                dialog.show();
            }
        });
    }

    private void onEditClick(View view) {
        PageRouter.openNativePage(getContext(), "/native/page/edit/app");
    }

    private void onLogoutClick(View view) {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        // The confirm action sits in the negative-button slot: it dismisses the dialog, clears the
        // account through AccountManager.logout and then opens the mobile login page. The positive
        // slot only dismisses.
        new DialogBuilder().setMessage(R.string.logout_dialog_content).setNegativeButton(getResources().getString(R.string.logout_dialog_ensure), new DialogBuilder.ItemClickListener() {
            @Override
            public void onItemClick(Dialog dialog, View view, int pos) {
                dialog.dismiss();
                AccountManager.getInstance().logout();
                LoginMobileActivity.start(getActivity());
            }
        }).setPositiveButton(getResources().getString(R.string.logout_dialog_not), new DialogBuilder.ItemClickListener() {
            @Override
            public void onItemClick(Dialog dialog, View view, int pos) {
                dialog.dismiss();
            }
        }).createPositionedDialog(getActivity()).show();
    }

    private void refreshUserInfo() {
        // With no cached user the header keeps whatever it showed before, because nothing is
        // cleared.
        if (AccountManager.getInstance().getUserInfo() != null) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            binding.tvName.setText(userInfo.nickname);
            // The default avatar follows AccountManager.isMale: the man or woman drawable is
            // passed to loadImageRawDefault along with the portrait URL.
            int defaultId = AccountManager.getInstance().isMale() ? R.drawable.default_header_man : R.drawable.default_header_wanman;
            getImageLoader().loadImageRawDefault(userInfo.portrait, defaultId, binding.ivHeader);
        }
    }
}
