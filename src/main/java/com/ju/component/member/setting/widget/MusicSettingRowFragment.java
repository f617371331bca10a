/*
 * Music settings page that keeps a bind-info card row, the adapter row whose card type is "9", in
 * step with account events. Listeners are registered in onCreateView and unregistered in
 * onDestroyView. A bind change with code "2012", or login status 1 or 3, triggers
 * updateKgBindInfo, which fetches bind info with type 1 when logged in and otherwise uses null.
 * updateKgBindInfoInternal then adds, refreshes or removes that row in mRowsAdapter. A new row is
 * built on a pool thread and added through mHandler.
 */
package com.ju.component.member.setting.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.setting.SettingRowFragment;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.card.presenters.MusicQualityRowPresenter;
import com.ju.component.member.setting.widget.rows.SettingPresenterSelector;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

public class MusicSettingRowFragment extends SettingRowFragment {

    private static final String TAG = "juui7-" + MusicSettingRowFragment.class.getSimpleName();

    /**
     * Result of findKgBindCard: the row's adapter index, its first card and the row itself, as
     * used later to replace or remove it.
     */
    public static class KgCardInfo {
        public int pos;
        public Card card;
        public CardListRow listRow;

        @Override
        public String toString() {
            return "ThirdBindInfo{" +
                    "pos=" + pos +
                    ", card=" + card +
                    ", listRow=" + listRow +
                    '}';
        }
    }


    /**
     * Events arrive on the handler returned by getCallbackHandler, so the adapter changes that
     * follow happen on mHandler's thread.
     */
    private final IBindInfoChangeListener mBindInfoChangeListener = new IBindInfoChangeListener() {
        @Override
        public void onBindChange(String bindCode) {
            LogUtil.i(TAG, "onBindChange = ", bindCode);
            // Bind changes with any other code are ignored.
            if (TextUtils.equals(bindCode, "2012")) {
                updateKgBindInfo();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private final IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int status) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange type = ", status);
            // Only statuses 1 and 3 refresh the row; every other status is logged and ignored.
            if (status == 1 || status == 3) {
                updateKgBindInfo();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ",resultCode:",
                resultCode, ",data:", data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens on every view creation and is paired with unregisterEvents in
        // onDestroyView, so a recreated view does not register twice.
        registerEvents();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The music-quality presenter holds its own registrations, so it is released here along
        // with this fragment's two listeners.
        if (mPresenterSelector instanceof SettingPresenterSelector) {
            MusicQualityRowPresenter musicPresenter = ((SettingPresenterSelector) mPresenterSelector).getMusicPresenter();
            if (musicPresenter != null) {
                musicPresenter.unregisterEvents();
            }
        }
        unregisterEvents();
    }

    /**
     * Both listeners are registered only when the account API and its listen ability exist;
     * otherwise no events reach this page.
     */
    private void registerEvents() {
        LogUtil.d(TAG, "registerEvents");
        if (PlatformContext.getInstance().getsAccountApi() != null
                && PlatformContext.getInstance().getsAccountApi().getListenAbility() != null) {
            PlatformContext.getInstance().getsAccountApi().getListenAbility().register(mBindInfoChangeListener);
            PlatformContext.getInstance().getsAccountApi().getListenAbility().register(mLoginStatusListener);
        }
    }

    private void unregisterEvents() {
        LogUtil.d(TAG, "unregisterEvents");
        if (PlatformContext.getInstance().getsAccountApi() != null
                && PlatformContext.getInstance().getsAccountApi().getListenAbility() != null) {
            PlatformContext.getInstance().getsAccountApi().getListenAbility().unRegister(mBindInfoChangeListener);
            PlatformContext.getInstance().getsAccountApi().getListenAbility().unRegister(mLoginStatusListener);
        }
    }

    private void updateKgBindInfo() {
        // A logged-out user skips the request and goes straight to the removal path with a null
        // reply.
        if (PlatformContext.getInstance().isHiLogin()){
            KugouBindDataSource.getThirdBindInfo(getContext(), 1, new ICallback<ThirdBindInfoReply>() {
                @Override
                public void onSuccess(ThirdBindInfoReply reply) {
                    updateKgBindInfoInternal(reply);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A failed request is treated like having no binding, which removes an
                    // existing row.
                    updateKgBindInfoInternal(null);
                }
            });
        } else {
            updateKgBindInfoInternal(null);
        }
    }

    /**
     * There are four outcomes. With no row and valid info, a row is built and appended. With no
     * row and invalid info, nothing happens. With an existing row, the card's extra is set to the
     * reply. The row is then removed when the reply is null, or otherwise replaced in place so it
     * redraws.
     */
    private void updateKgBindInfoInternal(ThirdBindInfoReply reply) {
        KgCardInfo card = findKgBindCard();
        if (null == card) {
            if (MemberUtils.isKgBindInfoValid(reply)) {
                buildKgBindListRow(reply, new ICallback<CardListRow>() {
                    @Override
                    public void onSuccess(CardListRow result) {
                        if (result != null) {
                            mRowsAdapter.add(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
            }
        } else {
            // Guards against a KgCardInfo with no card or no row. findKgBindCard always fills
            // both, so this only logs.
            if (card.card != null && card.listRow != null) {
                card.card.setExtra(reply);
                if (reply == null) {
                    mRowsAdapter.remove(card.listRow);
                } else {
                    // Replacing the row with the same object at the same index makes the adapter
                    // rebind it with the new extra.
                    mRowsAdapter.replace(card.pos, card.listRow);
                }
            } else {
                LogUtil.i(TAG, "updateKgBindInfo, invalid thirdBindInfo:", card);
            }
        }
    }

    /**
     * Runs on a pool thread and always posts its result to mHandler, where callback.onSuccess
     * receives either the built row or null. onFailure is never called.
     */
    private void buildKgBindListRow(ThirdBindInfoReply bindInfo, ICallback<CardListRow> callback) {
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                CardListRow cardListRow = null;
                SettingDataSource source = getDataSource();
                if (source != null) {
                    // Loads the music setting with defaults before building the row, so the row
                    // gets a setting to show.
                    SettingInfo oneSetting = source.getOneSettingWithDef("TVUserSetting", "music",
                            "Hisense", "9");
                    // Only the first widget is used to build the row. With no widgets the result
                    // stays null, and onSuccess at the caller then adds nothing.
                    if (mWidgetList != null && !mWidgetList.isEmpty()) {
                        cardListRow = source.addRow(mWidgetList.get(0), oneSetting, bindInfo);
                        if (cardListRow != null) {
                            // The new row is marked last and given the 72dp dimension as top
                            // margin, matching its place at the end of the adapter.
                            cardListRow.getCardRow().setLast(true);
                            Context context = getContext();
                            // The fragment may already be detached when the pool task runs; then
                            // the margin is skipped but the row is still delivered.
                            if (context != null) {
                                int margin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_72);
                                cardListRow.getCardRow().setTopMargin(margin);
                            }
                        }
                    }
                }
                // Copied into a local variable so the lambda can capture it.
                CardListRow result = cardListRow;
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Returns the first CardListRow whose card row type is "9" and whose first card is present.
     * Rows without a card row or with no cards are skipped, and null is returned when none
     * matches.
     */
    private KgCardInfo findKgBindCard() {
        int size = mRowsAdapter.size();
        for (int i = 0; i < size; i++) {
            Object item = mRowsAdapter.get(i);
            if (item instanceof CardListRow) {
                CardListRow listRow = ((CardListRow) item);
                if (listRow.getCardRow() == null || listRow.getCardRow().getCards() == null ||
                        listRow.getCardRow().getCards().isEmpty() || listRow.getCardRow().getCards().get(0) == null) {
                    continue;
                }
                if (TextUtils.equals(listRow.getCardRow().getType(), "9")) {
                    KgCardInfo result = new KgCardInfo();
                    result.card = listRow.getCardRow().getCards().get(0);
                    result.listRow = listRow;
                    result.pos = i;
                    return result;
                }
            }
        }
        return null;
    }
}
