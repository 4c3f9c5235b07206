/*
 * Lists conversations found for a keyword. onCreateView builds the list and its adapter, which
 * binds each session's other user's name, last message and avatar. search asks for page 1 with 20
 * items and replaces the adapter's data with the result. The adapter field is set only in
 * onCreateView, so a search whose result arrives before the view exists throws
 * NullPointerException.
 */
package com.app.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.SessionItemBean;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import oss.upload.ImageLoader;

import java.util.ArrayList;

/**
 * Finds the user's conversations by the other user's name (/msg/sessionSearch, first 20); a tap
 * opens the conversation.
 */
public class SessionSearchFragment extends SearchFragment {
    public BaseQuickAdapter<SessionItemBean, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.session_search_fragment, container, false);
        // The adapter starts with an empty list, so nothing shows until the first result arrives.
        adapter = new BaseQuickAdapter<SessionItemBean, BaseViewHolder>(R.layout.session_search_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SessionItemBean item) {
                helper.setText(R.id.name, item.target.getUsername()).setText(R.id.msg, item.msg);
                ImageLoader.loadAvatar(mContext, item.target.avatar, helper.getView(R.id.avatar));
            }
        };
        // The tapped position is looked up in the adapter's current data, which gives the session
        // id and the other user for the chat screen.
        adapter.setOnItemClickListener((a, view, position) -> {
            SessionItemBean item = adapter.getItem(position);
            ChatActivity.start(getContext(), item.sid, item.target);
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public String getSearchHint() {
        return "搜索聊天";
    }

    @Override
    public void search(String keyword) {
        // Page and size go as the strings "1" and "20", and no load-more is attached, so at most
        // the first 20 matches are shown.
        ApiClient.searchSessions(getAppContext(), keyword, "1", "20", new HttpCallback<BaseListBean<SessionItemBean>>(getAppContext()) {
            @Override
            public void onSuccess(BaseListBean<SessionItemBean> result) {
                // The empty view is attached only when a result arrives, so before the first
                // search the list stays blank instead of saying nothing was found.
                adapter.setEmptyView(ImageLoader.createEmptyView(getContext(), "没有找到相关聊天"));
                adapter.setNewData(result.getList());
            }

            @Override
            public void onError(Throwable e, String msg) {
                // A null message falls back to a generic failure text, and the list keeps its
                // previous results.
                showToast(msg != null ? msg : "搜索失败");
            }
        });
    }
}
