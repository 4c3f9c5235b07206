/*
 * Builds tag views for a FlowLayout on PersonalCenterCityActivity. Each string is inflated into a
 * new item_home_tag view and shown in its tag TextView.
 */
package app.mine.personalcenter.callback;

import android.view.View;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<String> {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造适配器
     *
     * @param activity 宿主 Activity
     */
    public TagFlowAdapter(PersonalCenterCityActivity activity, List data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A new view is inflated for every position, with no reuse; the activity is the inflation
        // context, so its theme applies.
        View view = View.inflate(activity, R.layout.item_home_tag, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tag);
        // getItem(position) returns the same string as s, so either could be used here.
        tvTag.setText(getItem(position));
        return view;
    }
}
