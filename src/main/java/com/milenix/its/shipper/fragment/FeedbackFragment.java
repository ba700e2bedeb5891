/*
 * Feedback screen: shows the logged-in user's name and phone from the local Realm store, and sends
 * the typed text through saveAdvise when the toolbar's commit item is tapped. The Realm instance
 * is opened in onCreate, before onCreateView reads it in initData, and closed in onDestroy
 * together with the request subscription. On success, a dialog thanks the user and closes the
 * activity. A rejected request shows the server's message, and a failure shows the network error
 * text.
 */
package com.milenix.its.shipper.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.AccountInfo;
import com.milenix.its.shipper.bean.BaseResponse;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * 反馈
 */
public class FeedbackFragment extends Fragment {

    private EditText mEditText;
    /**
     * Opened in onCreate and kept across view recreations until onDestroy closes it, so the query
     * in initData always has an open instance.
     */
    private Realm mRealm;
    private TextView mNicknameTv;
    private TextView mPhoneTv;
    /**
     * Subscription of the latest feedback request; onSubscribe overwrites it on each commit, so
     * onDestroy disposes only the most recent one.
     */
    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
        if (mDisposable != null) {
            // Disposing stops the observer from showing toasts or dialogs on an activity that is
            // going away.
            mDisposable.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView title = (TextView) view.findViewById(R.id.toolbar_title);
        mEditText = (EditText) view.findViewById(R.id.editText);
        mNicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
        mPhoneTv = (TextView) view.findViewById(R.id.phone_tv);
        title.setText(R.string.tab_me_column_feedback);
        toolbar.inflateMenu(R.menu.menu_commit);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item of the inflated menu leads to commit.
                commit();
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        initData();
        return view;
    }

    private void initData() {
        // Without a stored user id the lookup is skipped, and the name and phone views keep their
        // layout contents.
        String userId = SharePreferencesUtil.getLocalUserId(getContext());
        if (!TextUtils.isEmpty(userId)) {
            // findFirst returns null when no account has this id, and the guard below then leaves
            // the views unchanged.
            AccountInfo info = mRealm.where(AccountInfo.class).equalTo("id", userId).findFirst();
            if (info != null) {
                mNicknameTv.setText(info.getRealName());
                mPhoneTv.setText(info.formatPhone());
            }
        }
    }

    /**
     * One observer serves every commit, so repeated taps send separate requests that all report
     * here.
     */
    private Observer<BaseResponse> mResponseObserver = new Observer<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            mDisposable = d;
        }

        @Override
        public void onNext(BaseResponse baseResponse) {
            // A null response is ignored and nothing is shown.
            if (baseResponse != null) {
                if (baseResponse.resultSuccess()) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.thank_you_feedback)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The screen closes only after the user confirms the thank-you
                                    // dialog.
                                    getActivity().finish();
                                }
                            })
                            .create();
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any failure, network or otherwise, shows the same network error text.
            Toast.makeText(getActivity(), R.string.error_net2, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete() {

        }
    };

    private void commit() {
        String content = mEditText.getText().toString();
        // TextUtils.isEmpty only checks for zero length, so text of only spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), R.string.hint_feedback_content, Toast.LENGTH_LONG).show();
        } else {
            if (NetworkUtils.isConnected(getActivity())) {
                // The stored token goes with the request; offline attempts stop before any request
                // is made.
                String token = SharePreferencesUtil.getLocalToken(getActivity());
                HttpMethods.getInstance().saveAdvise(mResponseObserver, content, token);
            } else {
                Toast.makeText(getActivity(), R.string.error_net2, Toast.LENGTH_LONG).show();
            }
        }
    }
}
