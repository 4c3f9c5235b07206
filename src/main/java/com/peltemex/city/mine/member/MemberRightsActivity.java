/*
 * Shows the member rights table as a vertical RecyclerView with a header row and one row per
 * MemberRightsItemBean. Each row gives a feature name and its values for three member levels.
 * onCreate sets up an empty list, then asks ApiClient for the rights and passes the response to
 * RightsCallback. getRightsAdapter exposes the adapter to code outside the class.
 */
package com.peltemex.city.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.MemberRightsItemBean;

import app.city.core.mine.member.RightsCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;

public class MemberRightsActivity extends BaseActivity {

    public RightsAdapter rightsAdapter;

    // 权益表格
    public static final String[][] RIGHTS_TABLE = {
            {"群聊", "100条/天", "不限制", "不限制"},
            {"私聊", "10条/天", "不限制", "不限制"},
            {"建群", "0个群", "3个群", "9个群"},
            {"视频上传", "100个", "不限制", "不限制"},
            {"视频下载", "0个", "不限制", "不限制"},
            {"视频收藏", "10个", "不限制", "不限制"}

    };


    public static class RightsAdapter extends BaseQuickAdapter<MemberRightsItemBean, BaseViewHolder> {

        public RightsAdapter() {
            // Passing null data gives BaseQuickAdapter an empty list, so no data rows exist until
            // the adapter receives data.
            super(R.layout.member_rights_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, MemberRightsItemBean item) {

            // Columns from left to right: feature name, then the level values from getA, getM and
            // getY.
            helper.setText(R.id.name, item.getN());
            helper.setText(R.id.vip0, item.getA());
            helper.setText(R.id.vip1, item.getM());
            helper.setText(R.id.vip2, item.getY());

        }
    }


    private void fetchRights() {
        ApiClient.getMemberRights(this, new RightsCallback(this, getApplicationContext()));
    }


    public static RightsAdapter getRightsAdapter(MemberRightsActivity self) {
        return self.rightsAdapter;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_rights_activity);



        initStatusBar();
        initToolbar();


        ActivityHelper.attach(this);


        // setup recycler view
        rightsAdapter = new RightsAdapter();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rightsAdapter);

        View header = LayoutInflater.from(this).inflate(R.layout.member_rights_item_header, null);
        // The header is not a data item, so it stays above all rows as a fixed first entry.
        rightsAdapter.addHeaderView(header);


        // load rights
        fetchRights();

    }

}
